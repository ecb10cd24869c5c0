/*
 * Tests the KML features end to end. A KML or KMZ file is picked into ImportDataActivity, copied
 * to the import folder, recorded in the preferences list that kept reads, and drawn as osmdroid
 * overlays on the global map view. onMap finds those overlays by placemark title through nested
 * folder overlays, and each test starts MainActivity first so that map exists. The detail screen
 * lists a file's placemarks and sends one back to the map, and a label in a native folder is
 * exported as KML and imported again to compare names, shapes and points.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selterio.app.activity.ImportDataActivity;
import com.selterio.app.activity.KmlDetailActivity;
import com.selterio.app.activity.LablesNativeListActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.fragment.lable_files.NativeFileFragment;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.helper.LableFolderSpHelper;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** KML: import from the user centre, a file's details, and a native folder's label exported and imported back. */
@RunWith(RobolectricTestRunner.class)
public class KmlJobsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the shared server if needed, before any screen can send a request.
        Host.server();
        Context app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Destroys this test's activities and resets the shared singletons, so the next test
        // builds its own map.
        Host.finishAll();
    }

    private MainActivity startMain() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        // Drawn points are compared with the file's, so the test waits until the app has set the
        // current map projection after start.
        assertTrue(Host.waitFor(() -> Global.currentMapProjection != null));
        return main;
    }

    /** A file in a download folder, outside the import folder, as a file picker would give it. */
    private static File download(String name, byte[] content) throws Exception {
        // Creates the Download folder under the app's base path if missing; an existing file with
        // the same name is overwritten.
        File dir = new File(Global.baseFilePath, "Download");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return file;
    }

    private static byte[] places() throws Exception {
        // Read from the test classpath; if the resource is missing, the stream is null and the
        // read throws.
        try (InputStream in = KmlJobsTest.class.getResourceAsStream("/kml/places.kml")) {
            return in.readAllBytes();
        }
    }

    private static byte[] kmz(String kml) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // One entry named doc.kml holds the UTF-8 text; the zip is closed before toByteArray so
        // its trailing directory is written.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            zip.write(kml.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The title bar's 导入, then the picker answers with the file. */
    private static void pick(ImportDataActivity imp, File file) {
        ((ViewGroup) imp.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // Child 2 of the title bar was clicked, and the intent it started must be a GET_CONTENT
        // picker.
        Intent picker = shadowOf(imp).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer arrives directly as RESULT_OK with a file URI, as if the user had
        // chosen that file.
        shadowOf(imp).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void importFile(ImportDataActivity imp, File file) throws Exception {
        // Clearing old toasts keeps a success toast from an earlier import from passing the wait.
        ShadowToast.reset();
        pick(imp, file);
        assertTrue(Host.waitFor(() -> "导入成功!".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static List<KMLInfoBean.KmlInfo> kept(Context context) {
        // The stored list is in import order, oldest first, while the screen lists files newest
        // first, so row 1 matches kept index 0 once there are two files.
        return ((KMLInfoBean) SPManager.getInstance(context).getObject(context, Constant.KMLSpName)).getKmlInfos();
    }

    /** Every placemark drawn on the map (inside folder overlays), by title. */
    private static List<OverlayWithIW> onMap(String title) {
        List<OverlayWithIW> found = new ArrayList<>();
        // The test walks a copy of the top-level list, so overlays the map adds or removes while
        // the test polls do not disturb the loop.
        collect(new ArrayList<>(Global.osmMapView.getOverlays()), title, found);
        return found;
    }

    private static void collect(List<Overlay> overlays, String title, List<OverlayWithIW> found) {
        for (Overlay o : overlays) {
            if (o instanceof FolderOverlay) {
                // Folder overlays are searched recursively; the folder itself is never matched,
                // only the placemark overlays inside it.
                collect(((FolderOverlay) o).getItems(), title, found);
            } else if (o instanceof OverlayWithIW && title.equals(((OverlayWithIW) o).getTitle())) {
                found.add((OverlayWithIW) o);
            }
        }
    }

    private static <T> T first(String title, Class<T> cls) throws Exception {
        // Waits for at least one match, with the title as the failure message, then casts the
        // first; a different overlay type throws ClassCastException.
        assertTrue(title, Host.waitFor(() -> !onMap(title).isEmpty()));
        return cls.cast(onMap(title).get(0));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int background(View v) {
        // Icons such as pwd_hide are told apart by the resource id their background drawable was
        // created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void importFromUserCentreDrawsFilesAndKeepsShowing() throws Exception {
        MainActivity main = startMain();
        Host.login(main, "kmlimport");
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        Host.idle();
        Host.click(main.getWindow().getDecorView(), R.id.rl_upload_file);
        ImportDataActivity imp = Host.follow(main);
        // Before any import, the empty-state view is showing.
        assertEquals(View.VISIBLE, imp.findViewById(R.id.no_content).getVisibility());

        importFile(imp, download("places.kml", places()));
        File copied = new File(Constant.dateImportPath, "places.kml");
        // The file is copied byte for byte into Constant.dateImportPath under its own name.
        assertTrue(Arrays.equals(places(), Files.readAllBytes(copied.toPath())));
        KMLInfoBean.KmlInfo info = kept(imp).get(0);
        assertEquals("places.kml", info.getKmlName());
        assertEquals(copied.getAbsolutePath(), info.getKmlFilePath());
        assertTrue(info.isShow());
        // A successful import also starts MainActivity, where the file is drawn.
        assertEquals(MainActivity.class.getName(), shadowOf(imp).getNextStartedActivity().getComponent().getClassName());

        // drawn with the file's styles; the server's map is not GCJ-02, so points stay as in the file
        Marker well = first("水井", Marker.class);
        // 50.25 and 10.5 are the well's coordinates as written in places.kml.
        assertEquals(50.25, well.getPosition().getLatitude(), 1e-9);
        assertEquals(10.5, well.getPosition().getLongitude(), 1e-9);
        Polyline road = first("村道", Polyline.class);
        assertEquals(3, road.getActualPoints().size());
        // The red width-5 line and the polygon's green outline with a fill of alpha 0x7f over pure
        // blue come from the file's styles.
        assertEquals(Color.RED, road.getOutlinePaint().getColor());
        assertEquals(5f, road.getOutlinePaint().getStrokeWidth(), 0);
        Polygon field = first("麦田", Polygon.class);
        assertEquals(Color.GREEN, field.getOutlinePaint().getColor());
        assertEquals(0x7f0000ff, field.getFillPaint().getColor());
        // the icon's Google host is swapped for the map vendor's
        assertTrue(Host.waitFor(() -> Host.outsideUrls.contains("http://oss.mapvendor.example/mapfiles/kml/paddle/red-circle.png")));

        // a second file, a KMZ, is listed first and drawn beside the first
        importFile(imp, download("river.kmz", kmz("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>河道</name>"
                + "<LineString><coordinates>10,50 10.2,50.1</coordinates></LineString></Placemark></kml>")));
        // The KMZ was imported last, so it becomes row 0 and the empty-state view is hidden.
        ListView rows = imp.findViewById(R.id.listview);
        assertEquals(View.GONE, imp.findViewById(R.id.no_content).getVisibility());
        assertEquals("river.kmz", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("places.kml", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_file_name)).getText().toString());
        // The KMZ's line is drawn alongside the first file's placemarks.
        first("河道", Polyline.class);

        // hiding places.kml is kept and takes it off the map; showing it draws it again
        rows.getChildAt(1).findViewById(R.id.iv_show).performClick();
        Host.idle();
        assertEquals(R.drawable.pwd_hide, background(rows.getChildAt(1).findViewById(R.id.iv_show)));
        assertFalse(kept(imp).get(0).isShow());
        assertTrue(kept(imp).get(1).isShow());
        // Only places.kml's overlays go, so 麦田 disappears while 河道 stays.
        assertTrue(Host.waitFor(() -> onMap("麦田").isEmpty() && !onMap("河道").isEmpty()));
        rows.getChildAt(1).findViewById(R.id.iv_show).performClick();
        Host.idle();
        assertTrue(kept(imp).get(0).isShow());
        first("麦田", Polygon.class);
    }

    @Test
    public void importRejectsOtherFilesAndReportsBrokenKml() throws Exception {
        startMain();
        ImportDataActivity imp = Host.start(ImportDataActivity.class, new Intent());
        // The .txt file is refused before anything is copied or stored.
        pick(imp, download("notes.txt", "买菜".getBytes(StandardCharsets.UTF_8)));
        Host.idle();
        assertEquals("请导入kml或者kmz格式文件", ShadowToast.getTextOfLatestToast());
        assertTrue(kept(imp).isEmpty());
        // Nothing was copied into the import folder either.
        assertFalse(new File(Constant.dateImportPath, "notes.txt").exists());

        // named .kml but not KML: kept as the code keeps any copied file, but drawing it only reports the fault
        importFile(imp, download("broken.kml", "not xml at all".getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, kept(imp).size());
        // The error toast comes from the drawing step, after the file is already stored.
        assertTrue(Host.waitFor(() -> "数据可能有问题".equals(ShadowToast.getTextOfLatestToast())));

        ShadowToast.reset();
        ListView rows = imp.findViewById(R.id.listview);
        // A row click opens a popup whose rl_file_edit entry starts the detail screen.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Host.click(popup().getContentView(), R.id.rl_file_edit);
        Activity detail = Host.follow(imp);
        assertTrue(Host.waitFor(() -> "数据可能有问题".equals(ShadowToast.getTextOfLatestToast())));
        // The detail screen shows the same error and its list has no adapter.
        assertNull(((ListView) detail.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void detailListsFeaturesTogglesThemAndGoesToOneOnTheMap() throws Exception {
        startMain();
        ImportDataActivity imp = Host.start(ImportDataActivity.class, new Intent());
        importFile(imp, download("places.kml", places()));
        ListView rows = imp.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Host.click(popup().getContentView(), R.id.rl_file_edit);
        KmlDetailActivity detail = Host.follow(imp);
        ListView features = detail.findViewById(R.id.listview);
        // The feature list is filled asynchronously, and a non-null adapter marks it as ready.
        assertTrue(Host.waitFor(() -> features.getAdapter() != null));
        // Host.screen wraps texts in quotes, so this matches a view whose whole text is the file
        // name.
        assertTrue(Host.screen(detail).contains("\"places.kml\""));
        // The loading view is hidden, not gone, once the list is ready.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.loadView).getVisibility());

        // depth-first: the folder's line sits between the point and the polygon
        String[] titles = {"水井", "村道", "麦田"};
        // Point, line and surface icons, in the same order as the titles.
        int[] types = {R.drawable.kml_lable_point, R.drawable.kml_lable_line, R.drawable.kml_lable_suface};
        assertEquals(3, features.getCount());
        for (int i = 0; i < 3; i++) {
            View row = features.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(types[i], background(row.findViewById(R.id.iv_type)));
        }
        View eye = features.getChildAt(0).findViewById(R.id.iv_visiable);
        // Each eye click switches between the pwd_hide and pwd_show backgrounds, so two clicks
        // bring row 0 back to shown.
        eye.performClick();
        assertEquals(R.drawable.pwd_hide, background(eye));
        eye.performClick();
        assertEquals(R.drawable.pwd_show, background(eye));
        View lineEye = features.getChildAt(1).findViewById(R.id.iv_visiable);
        lineEye.performClick();
        assertEquals(R.drawable.pwd_hide, background(lineEye));

        // the polygon: back to the map, where a fresh copy of the file is drawn and the polygon flashes
        int before = onMap("麦田").size();
        features.performItemClick(features.getChildAt(2), 2, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Host.waitFor(() -> onMap("麦田").size() > before));
        assertTrue(Host.waitFor(() -> {
            for (OverlayWithIW o : onMap("麦田")) {
                int c = ((Polygon) o).getOutlinePaint().getColor();
                // The file draws 麦田 with a green outline, so a blue or red outline at any poll
                // marks the flash.
                if (c == Color.BLUE || c == Color.RED) {
                    return true;
                }
            }
            return false;
        }));
    }

    private static UserLabelPostBen label() {
        // One point, one two-point line and one three-corner surface; the later checks treat these
        // coordinates as GCJ-02 and expect them back converted to WGS-84.
        UserLabelPostBen label = new UserLabelPostBen();
        label.setTitle("故宫一游");
        UserLabelPostBen.Point point = new UserLabelPostBen.Point();
        point.setLat(39.9);
        point.setLng(116.4);
        point.setLabel("天安门");
        point.setLocationIconUrlType(Constant.defaultLableIconUrl);
        label.setPoints(new ArrayList<>(Collections.singletonList(point)));
        UserLabelPostBen.Line line = new UserLabelPostBen.Line();
        line.setTitle("长安街");
        line.setLineColor("#0000ff");
        line.setLineWidth(4);
        List<UserLabelPostBen.LineBean> linePoints = new ArrayList<>();
        for (double[] p : new double[][]{{39.9, 116.3}, {39.91, 116.5}}) {
            UserLabelPostBen.LineBean b = new UserLabelPostBen.LineBean();
            b.setLat(p[0]);
            b.setLng(p[1]);
            linePoints.add(b);
        }
        line.setLineBeans(linePoints);
        label.setLines(new ArrayList<>(Collections.singletonList(line)));
        UserLabelPostBen.Suface suface = new UserLabelPostBen.Suface();
        suface.setTitle("故宫");
        suface.setLineColor("#00ff00");
        suface.setLineWidth(3);
        suface.setFaceClore("#ffffff");
        suface.setAlpha(100);
        List<UserLabelPostBen.SufaceBean> ring = new ArrayList<>();
        // The ring has three corners and is not closed; the imported polygon has 4 points.
        for (double[] p : new double[][]{{39.91, 116.39}, {39.92, 116.39}, {39.92, 116.40}}) {
            UserLabelPostBen.SufaceBean b = new UserLabelPostBen.SufaceBean();
            b.setLat(p[0]);
            b.setLng(p[1]);
            ring.add(b);
        }
        suface.setSufaceBeans(ring);
        label.setSufaces(new ArrayList<>(Collections.singletonList(suface)));
        return label;
    }

    @Test
    public void exportFromNativeFolderImportsBackWithSameNamesAndShapes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The native folders are created in preferences, the label is added to the first folder,
        // and the whole set is saved again before MainActivity starts, so the folder tab reads it.
        LableFolderSpHelper.getInstance().createNativeLableFolder(app);
        NativeLablesBean folders = (NativeLablesBean) SPManager.getInstance(app).getObject(app, Constant.NativeLableName);
        folders.getLists().get(0).getFileLists().add(label());
        LableFolderSpHelper.getInstance().reSave(app, folders);

        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // Tab 1 was selected, and the idle lets NativeFileFragment show its folder list.
        Host.idle();
        ListView folderRows = NativeFileFragment.getInstance().getView().findViewById(R.id.listview);
        folderRows.performItemClick(folderRows.getChildAt(0), 0, 0);
        Host.idle();
        LablesNativeListActivity labels = Host.follow(main);
        ListView labelRows = labels.findViewById(R.id.listview);
        // A tap on the label opens a popup, and its ll_export entry opens the export dialog.
        labelRows.performItemClick(labelRows.getChildAt(0), 0, 0);
        Host.click(popup().getContentView(), R.id.ll_export);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String folder = Constant.lableNativeFolderPath + "/默认";
        // The dialog shows the target folder: the native label path plus /默认.
        assertEquals(folder, ((TextView) dialog.findViewById(R.id.tv_file_path)).getText().toString());

        // no name: asked for one, the dialog stays
        Host.click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("北京");
        Host.click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        // The file name is the typed name plus .kml, inside that folder.
        File exported = new File(folder, "北京.kml");
        assertEquals("导出成功,路径：" + exported.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(exported.exists());

        // imported back: the same names and shapes, at the file's WGS-84 points (the server's map is not GCJ-02)
        ImportDataActivity imp = Host.start(ImportDataActivity.class, new Intent());
        // The exported file is imported directly from the label folder rather than from Download.
        importFile(imp, exported);
        Marker point = first("天安门", Marker.class);
        // The label's point converted with gcj_To_Gps84 is the position the imported marker must
        // have.
        GeoPoint wgs = GPSConverterUtils.gcj_To_Gps84(39.9, 116.4);
        assertEquals(wgs.getLatitude(), point.getPosition().getLatitude(), 1e-9);
        assertEquals(wgs.getLongitude(), point.getPosition().getLongitude(), 1e-9);
        Polyline line = first("长安街", Polyline.class);
        assertEquals(2, line.getActualPoints().size());
        // The line's second point, 39.91 and 116.5, is checked the same way.
        assertEquals(GPSConverterUtils.gcj_To_Gps84(39.91, 116.5).getLatitude(), line.getActualPoints().get(1).getLatitude(), 1e-9);
        // exported lines are always red, 6 wide
        assertEquals(Color.RED, line.getOutlinePaint().getColor());
        assertEquals(6f, line.getOutlinePaint().getStrokeWidth(), 0);
        Polygon surface = first("故宫", Polygon.class);
        // The three-corner ring comes back as 4 points, one more than it was built with.
        assertEquals(4, surface.getActualPoints().size());
        assertEquals(Color.GREEN, surface.getOutlinePaint().getColor());
        // The surface keeps its own green outline and width 3, unlike the line.
        assertEquals(3f, surface.getOutlinePaint().getStrokeWidth(), 0);
    }
}
