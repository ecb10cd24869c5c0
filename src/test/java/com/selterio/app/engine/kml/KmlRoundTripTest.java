package com.selterio.app.engine.kml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.selterio.app.Host;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.KmlLineString;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.KmlPoint;
import org.osmdroid.bonuspack.kml.KmlPolygon;
import org.osmdroid.bonuspack.kml.KmlTrack;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Reading and writing KML: the OSMBonusPack stand-in, MyKmlDocument, KMLExportHelper and KMLStyler. */
@RunWith(RobolectricTestRunner.class)
public class KmlRoundTripTest {
    private Activity activity;
    private MapView savedMap;
    private String savedProjection;
    private File dir;

    @Before
    public void setUp() throws Exception {
        activity = Host.start(Activity.class, new android.content.Intent());
        savedMap = Global.osmMapView;
        savedProjection = Global.currentMapProjection;
        Global.osmMapView = new MapView(activity);
        dir = Files.createTempDirectory("kml").toFile();
    }

    @After
    public void tearDown() {
        Global.osmMapView = savedMap;
        Global.currentMapProjection = savedProjection;
        Host.finishAll();
    }

    private static MyKmlDocument parse(String kml) {
        MyKmlDocument doc = new MyKmlDocument();
        assertTrue(doc.parseKMLStream(new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8))));
        return doc;
    }

    private static KmlPlacemark placemark(KmlFolder folder, int i) {
        return (KmlPlacemark) folder.mItems.get(i);
    }

    private static void assertPoint(double lat, double lon, GeoPoint p) {
        assertEquals(lat, p.getLatitude(), 1e-9);
        assertEquals(lon, p.getLongitude(), 1e-9);
    }

    @Test
    public void parsesPlacemarksFoldersAndSharedStyles() throws Exception {
        MyKmlDocument doc = new MyKmlDocument();
        try (InputStream in = getClass().getResourceAsStream("/kml/places.kml")) {
            assertTrue(doc.parseKMLStream(in));
        }
        KmlFolder root = doc.mKmlRoot;
        assertEquals("场地", root.mName);
        assertEquals(3, root.mItems.size());

        KmlPlacemark well = placemark(root, 0);
        assertEquals("水井", well.mName);
        assertTrue(well.mGeometry instanceof KmlPoint);
        assertPoint(50.25, 10.5, well.mGeometry.mCoordinates.get(0));
        assertEquals("http://maps.google.com/mapfiles/kml/paddle/red-circle.png", ((Style) doc.getStyles().get(well.mStyle)).mIconStyle.mHref);

        KmlFolder roads = (KmlFolder) root.mItems.get(1);
        assertEquals("道路", roads.mName);
        KmlPlacemark road = placemark(roads, 0);
        assertTrue(road.mGeometry instanceof KmlLineString);
        assertEquals(3, road.mGeometry.mCoordinates.size());
        // KML colours are aabbggrr
        Style roadStyle = (Style) doc.getStyles().get("road");
        assertEquals(Color.RED, roadStyle.mLineStyle.mColor);
        assertEquals(5f, roadStyle.mLineStyle.mWidth, 0);

        KmlPlacemark field = placemark(root, 2);
        assertTrue(field.mGeometry instanceof KmlPolygon);
        assertEquals(4, field.mGeometry.mCoordinates.size());
        Style normal = ((StyleMap) doc.getStyles().get(field.mStyle)).getNormalStyle(doc);
        assertEquals(Color.GREEN, normal.mLineStyle.mColor);
        assertEquals(0x7f0000ff, normal.mPolyStyle.mColor);

        BoundingBox box = root.getBoundingBox();
        assertEquals(51, box.getLatNorth(), 1e-9);
        assertEquals(50, box.getLatSouth(), 1e-9);
        assertEquals(11, box.getLonEast(), 1e-9);
        assertEquals(10, box.getLonWest(), 1e-9);
    }

    @Test
    public void readsLooseCoordinatesHolesMultiGeometryTracksAndInlineStyles() {
        MyKmlDocument doc = parse("<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\">"
                + "<Placemark><name>湖</name><Style><PolyStyle><color>800000ff</color></PolyStyle></Style><Polygon>"
                + "<outerBoundaryIs><LinearRing><coordinates>\n  10,50,5\n 12 , 50  12,52 10,50,5 </coordinates></LinearRing></outerBoundaryIs>"
                + "<innerBoundaryIs><LinearRing><coordinates>11,51 11.5,51 11.5,51.5 11,51</coordinates></LinearRing></innerBoundaryIs>"
                + "</Polygon></Placemark>"
                + "<Placemark><name>两点</name><MultiGeometry><Point><coordinates>1,2</coordinates></Point>"
                + "<Point><coordinates>3,4</coordinates></Point></MultiGeometry></Placemark>"
                + "<Placemark><name>轨迹</name><gx:Track><when>2024-05-01T08:00:00Z</when><when>2024-05-01T08:01:00Z</when>"
                + "<gx:coord>116.1 39.1 40</gx:coord><gx:coord>116.2 39.2 41</gx:coord></gx:Track></Placemark></kml>");
        KmlFolder root = doc.mKmlRoot;
        assertEquals(4, root.mItems.size());

        KmlPolygon lake = (KmlPolygon) placemark(root, 0).mGeometry;
        assertEquals(4, lake.mCoordinates.size());
        assertEquals(5, lake.mCoordinates.get(0).getAltitude(), 0);
        assertPoint(50, 12, lake.mCoordinates.get(1));
        assertEquals(1, lake.mHoles.size());
        assertEquals(4, lake.mHoles.get(0).size());
        assertEquals(0x80ff0000, doc.getStyle(placemark(root, 0).mStyle).mPolyStyle.mColor);

        assertEquals("两点", placemark(root, 1).mName);
        assertEquals("两点", placemark(root, 2).mName);
        assertPoint(4, 3, placemark(root, 2).mGeometry.mCoordinates.get(0));

        KmlTrack track = (KmlTrack) placemark(root, 3).mGeometry;
        assertEquals(Arrays.asList("2024-05-01T08:00:00Z", "2024-05-01T08:01:00Z"), track.mWhen);
        assertPoint(39.2, 116.2, track.mCoordinates.get(1));
        assertEquals(41, track.mCoordinates.get(1).getAltitude(), 0);
    }

    private File zip(String entry, String kml) throws Exception {
        File file = new File(dir, "f.kmz");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(kml.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void readsKmzAndRejectsWhatIsNotKml() throws Exception {
        MyKmlDocument doc = new MyKmlDocument();
        assertTrue(doc.parseKMZFile(zip("files/a.kml", "<kml><Placemark><name>点</name><Point><coordinates>1,2</coordinates></Point></Placemark></kml>")));
        assertEquals("点", doc.mKmlRoot.mItems.get(0).mName);

        assertFalse(doc.parseKMZFile(zip("readme.txt", "no kml here")));
        assertNull(doc.mKmlRoot);
        File text = new File(dir, "a.kml");
        Files.write(text.toPath(), "just text".getBytes(StandardCharsets.UTF_8));
        assertFalse(doc.parseKMLFile(text));
        assertNull(doc.mKmlRoot);
        Files.write(text.toPath(), "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8));
        assertFalse(doc.parseKMLFile(text));
        assertFalse(doc.parseKMLFile(new File(dir, "missing.kml")));
        assertNull(doc.mKmlRoot);
    }

    @Test
    public void writesOverlaysThatReadBackTheSame() throws Exception {
        MyKmlDocument doc = new MyKmlDocument();
        Marker marker = new Marker(Global.osmMapView);
        marker.setTitle("A & <B> \"C\"");
        marker.setSnippet("说明");
        marker.setPosition(new GeoPoint(39.123456789, 116.987654321));
        doc.mKmlRoot.addOverlay(marker, doc);
        Polyline line = new Polyline();
        line.setTitle("线");
        line.getOutlinePaint().setColor(0xff112233);
        line.getOutlinePaint().setStrokeWidth(7f);
        line.setPoints(Arrays.asList(new GeoPoint(1.5, 2.5), new GeoPoint(3.5, 4.5)));
        doc.mKmlRoot.addOverlay(line, doc);
        Polygon polygon = new Polygon();
        polygon.setTitle("面");
        polygon.getFillPaint().setColor(0x64ffffff);
        polygon.setPoints(Arrays.asList(new GeoPoint(0, 0), new GeoPoint(0, 1), new GeoPoint(1, 1)));
        polygon.setHoles(Collections.singletonList(Arrays.asList(new GeoPoint(0.1, 0.5), new GeoPoint(0.2, 0.6), new GeoPoint(0.1, 0.6))));
        doc.mKmlRoot.addOverlay(polygon, doc);

        // the folder of the path is made when missing
        String path = doc.getDefaultPathForAndroid(new File(dir, "new/folder/out.kml").getPath());
        assertTrue(doc.saveAsKML(path));

        MyKmlDocument back = new MyKmlDocument();
        assertTrue(back.parseKMLFile(new File(path)));
        KmlPlacemark p = placemark(back.mKmlRoot, 0);
        assertEquals("A & <B> \"C\"", p.mName);
        assertEquals("说明", p.mDescription);
        assertPoint(39.123456789, 116.987654321, p.mGeometry.mCoordinates.get(0));
        KmlPlacemark l = placemark(back.mKmlRoot, 1);
        assertEquals(0xff112233, back.getStyle(l.mStyle).mLineStyle.mColor);
        assertEquals(7f, back.getStyle(l.mStyle).mLineStyle.mWidth, 0);
        assertPoint(3.5, 4.5, l.mGeometry.mCoordinates.get(1));
        KmlPolygon g = (KmlPolygon) placemark(back.mKmlRoot, 2).mGeometry;
        assertEquals(0x64ffffff, back.getStyle(placemark(back.mKmlRoot, 2).mStyle).mPolyStyle.mColor);
        // rings are closed on writing
        assertEquals(4, g.mCoordinates.size());
        assertEquals(g.mCoordinates.get(0), g.mCoordinates.get(3));
        assertEquals(4, g.mHoles.get(0).size());
    }

    private static UserLabelPostBen.Point point(double lat, double lng, String label) {
        UserLabelPostBen.Point p = new UserLabelPostBen.Point();
        p.setLat(lat);
        p.setLng(lng);
        p.setLabel(label);
        return p;
    }

    @Test
    public void exportedLabelsReturnToTheirPointsOnlyOnAGcjMap() throws Exception {
        UserLabelPostBen.Line line = new UserLabelPostBen.Line();
        line.setTitle("长安街");
        List<UserLabelPostBen.LineBean> beans = new ArrayList<>();
        for (double[] d : new double[][]{{39.9, 116.3}, {39.91, 116.5}}) {
            UserLabelPostBen.LineBean b = new UserLabelPostBen.LineBean();
            b.setLat(d[0]);
            b.setLng(d[1]);
            beans.add(b);
        }
        line.setLineBeans(beans);
        File file = new File(dir, "labels/导出.kml");
        // a point in China is written as WGS-84, one outside China as it is
        assertTrue(KMLExportHelper.getInstance().exportKML(activity, new MyKmlDocument(), file.getPath(),
                Arrays.asList(point(39.9, 116.4, "天安门"), point(48.85, 2.35, "巴黎")), Collections.singletonList(line), null));
        MyKmlDocument doc = new MyKmlDocument();
        assertTrue(doc.parseKMLFile(file));
        GeoPoint wgs = GPSConverterUtils.gcj_To_Gps84(39.9, 116.4);
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), placemark(doc.mKmlRoot, 0).mGeometry.mCoordinates.get(0));
        assertTrue(Math.abs(wgs.getLongitude() - 116.4) > 1e-3);
        assertPoint(48.85, 2.35, placemark(doc.mKmlRoot, 1).mGeometry.mCoordinates.get(0));

        // on a GCJ-02 map the styler moves them back (within a few metres); on other maps they stay as in the file
        Global.currentMapProjection = "EPSG:3857";
        FolderOverlay gcj = (FolderOverlay) doc.mKmlRoot.buildOverlay(Global.osmMapView, null, new KMLStyler(activity, doc, true), doc);
        Marker tam = (Marker) gcj.getItems().get(0);
        assertEquals("天安门", tam.getTitle());
        assertEquals(39.9, tam.getPosition().getLatitude(), 5e-5);
        assertEquals(116.4, tam.getPosition().getLongitude(), 5e-5);
        Polyline road = (Polyline) gcj.getItems().get(2);
        assertEquals("长安街", road.getTitle());
        assertEquals(116.5, road.getActualPoints().get(1).getLongitude(), 5e-5);
        assertEquals(Color.RED, road.getOutlinePaint().getColor());

        Global.currentMapProjection = "EPSG:900913";
        FolderOverlay plain = (FolderOverlay) doc.mKmlRoot.buildOverlay(Global.osmMapView, null, new KMLStyler(activity, doc, true), doc);
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), ((Marker) plain.getItems().get(0)).getPosition());
        // the document keeps the file's points whatever the styler did
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), placemark(doc.mKmlRoot, 0).mGeometry.mCoordinates.get(0));
    }
}
