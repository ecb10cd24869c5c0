/*
 * Writes labels to a KML file with KMLExportHelper, parses it back with MyKmlDocument, and builds
 * map overlays with KMLStyler to check where the points land. A point in China is converted from
 * GCJ-02 to WGS-84 on export, and one outside China is written unchanged. Building under
 * projection EPSG:3857 converts back, and under EPSG:900913 it does not. setUp swaps
 * Global.osmMapView for a fresh MapView and tearDown restores the saved map and projection, since
 * other tests share these statics.
 */
package com.selterio.app.engine.kml;

import static org.junit.Assert.assertEquals;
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
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Labels exported by KMLExportHelper and drawn back by KMLStyler. */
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
        // A fresh temp directory for each test keeps exported files apart.
        dir = Files.createTempDirectory("kml").toFile();
    }

    @After
    public void tearDown() {
        Global.osmMapView = savedMap;
        Global.currentMapProjection = savedProjection;
        Host.finishAll();
    }

    private static KmlPlacemark placemark(KmlFolder folder, int i) {
        // Items follow export order, points before lines: 0 is 天安门, 1 is 巴黎 and 2 is the line.
        return (KmlPlacemark) folder.mItems.get(i);
    }

    private static void assertPoint(double lat, double lon, GeoPoint p) {
        assertEquals(lat, p.getLatitude(), 1e-9);
        assertEquals(lon, p.getLongitude(), 1e-9);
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
        // The expected value uses the same converter as the export.
        GeoPoint wgs = GPSConverterUtils.gcj_To_Gps84(39.9, 116.4);
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), placemark(doc.mKmlRoot, 0).mGeometry.mCoordinates.get(0));
        // Requires the conversion to move the point by more than 1e-3°, so the check above cannot
        // pass on unchanged coordinates.
        assertTrue(Math.abs(wgs.getLongitude() - 116.4) > 1e-3);
        assertPoint(48.85, 2.35, placemark(doc.mKmlRoot, 1).mGeometry.mCoordinates.get(0));

        // on a GCJ-02 map the styler moves them back (within a few metres); on other maps they stay as in the file
        Global.currentMapProjection = "EPSG:3857";
        FolderOverlay gcj = (FolderOverlay) doc.mKmlRoot.buildOverlay(Global.osmMapView, null, new KMLStyler(activity, doc, true), doc);
        Marker tam = (Marker) gcj.getItems().get(0);
        assertEquals("天安门", tam.getTitle());
        // A tolerance of 5e-5° is a few metres, since the round trip through both conversions is
        // not exact.
        assertEquals(39.9, tam.getPosition().getLatitude(), 5e-5);
        assertEquals(116.4, tam.getPosition().getLongitude(), 5e-5);
        Polyline road = (Polyline) gcj.getItems().get(2);
        assertEquals("长安街", road.getTitle());
        assertEquals(116.5, road.getActualPoints().get(1).getLongitude(), 5e-5);
        // The line is drawn in red and keeps its title from the export.
        assertEquals(Color.RED, road.getOutlinePaint().getColor());

        Global.currentMapProjection = "EPSG:900913";
        FolderOverlay plain = (FolderOverlay) doc.mKmlRoot.buildOverlay(Global.osmMapView, null, new KMLStyler(activity, doc, true), doc);
        // Under EPSG:900913 the marker stays at the WGS-84 point read from the file.
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), ((Marker) plain.getItems().get(0)).getPosition());
        // the document keeps the file's points whatever the styler did
        assertPoint(wgs.getLatitude(), wgs.getLongitude(), placemark(doc.mKmlRoot, 0).mGeometry.mCoordinates.get(0));
    }
}
