/*
 * Robolectric tests that drive the app's offline-map flow against the stub server from Host. They
 * pick areas in a tree list or by hand-drawn taps, hand the picker's result back to MainActivity,
 * download tiles into SQLite archives under Constant.downLoadTilePath, and then list, preview and
 * delete those archives. The map tab is also shown again with its tile server unreachable.
 * Expected tile sets come from the server's stored rings, pass through a Web-Mercator cover, and
 * are compared with the keys in each archive's tiles table. Each test starts through startMap,
 * which waits for the map's tile source. setUp empties the download folder, and tearDown resets
 * singleton and Global state that would otherwise carry into the next test.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.multilevel.treelist.Node;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MyOfflineMapActivity;
import com.selterio.app.activity.OfflineMapAreaSelectActivity;
import com.selterio.app.activity.OfflineMapPreviewActivity;
import com.selterio.app.bean.AreaSelectBound;
import com.selterio.app.bean.City;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.engine.OfflineMapEngine;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.FileUtil;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Offline maps: choosing areas, downloading their tiles, the kept downloads and showing them with no network. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
    /**
     * The tile source name the map must report, and the provider value that tiles() filters on;
     * tiles written under any other provider name read back as an empty set.
     */
    private static final String SOURCE = "first_tile:标准地图_1";
    /**
     * Taken from Host in setUp. Tests read its tile request counter before and after an action,
     * and its offline area data supplies the rings used for expected polygons and tiles.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Tests compare tile request counts only within one test, never across tests.
        server = Host.server();
        // Constant keeps the first test's folder; each test has its own (see Constant's note)
        Constant.downLoadTilePath = Global.baseFilePath + "/ttdt/download/";
        // Deleting and recreating the folder leaves archives() with only this test's files, which
        // the exact archive counts below depend on.
        FileUtil.delete(Constant.downLoadTilePath);
        new File(Constant.downLoadTilePath).mkdirs();
    }

    @After
    public void tearDown() throws Exception {
        // Activities are finished first, before the fragment's dialog field is cleared below.
        Host.finishAll();
        // the map tab is one fragment for the JVM: drop its download dialog, built on a finished screen
        Field dialog = OnlineMapFragment.class.getDeclaredField("offlineMapDownLoadDialog");
        // The field is private, so reflection must open it before it can be set to null.
        dialog.setAccessible(true);
        dialog.set(OnlineMapFragment.getInstance(), null);
        // The engine is a singleton, so polygons left from one test would break the next test's
        // size checks and its waits for an empty list.
        OfflineMapEngine.getInstance().getAreaSelectPolygon().clear();
        Global.offlineMapIsOpen = false;
        // -1 is the neutral value; the first test expects 0 after an area is picked.
        Global.downloadType = -1;
    }

    @Test
    public void choosingADistrictReturnsItsBoundsToTheMap() throws Exception {
        MainActivity main = startMap();
        OfflineMapAreaSelectActivity picker = openPicker(main);
        ListView list = picker.findViewById(R.id.listview);
        // Only the three provinces show at first; child rows appear only after a row is tapped and
        // its children arrive.
        assertEquals("[北京市, 上海市, 广东省]", names(list).toString());
        // nothing checked: the picker stays open
        confirm(picker);
        assertFalse(picker.isFinishing());

        tap(list, "广东省");
        tap(list, "广州市");
        // Expanded children are inserted right after their parent, so 广州市's districts come before
        // 深圳市.
        assertEquals("[北京市, 上海市, 广东省, 广州市, 天河区, 越秀区, 深圳市]", names(list).toString());
        check(list, "天河区");
        confirm(picker);
        // The picker sets this result code when it confirms with a checked area.
        assertEquals(Global.Result_Download_Area_Select_Activity, shadowOf(picker).getResultCode());
        // Robolectric does not pass a finished activity's result back on its own, so deliver()
        // does it.
        deliver(main, picker);

        MapView map = main.findViewById(R.id.map_view);
        List<Polygon> areas = OfflineMapEngine.getInstance().getAreaSelectPolygon();
        assertEquals(1, areas.size());
        assertTrue(map.getOverlays().contains(areas.get(0)));
        // The drawn polygon holds exactly the points of ring 0 of area 301, the district that was
        // checked.
        assertEquals(ring(301, 0), areas.get(0).getActualPoints());
        assertEquals(0, Global.downloadType);
        // a district (zoom code 3) is shown at zoom 10, centred on it
        idleFor(1500);
        // The 0.01 tolerance allows for rounding in the animated zoom and centre once the looper
        // clock has moved 1.5 s.
        assertEquals(10.0, map.getZoomLevelDouble(), 0.01);
        assertEquals(23.1248, map.getMapCenter().getLatitude(), 0.01);
        assertEquals(113.3612, map.getMapCenter().getLongitude(), 0.01);
    }

    @Test
    public void pickerReturnsTheCheckedLeavesAndEveryRing() throws Exception {
        MainActivity main = startMap();
        OfflineMapAreaSelectActivity picker = openPicker(main);
        ListView list = picker.findViewById(R.id.listview);
        // a checked province with nothing loaded under it comes back whole
        check(list, "北京市");
        check(list, "上海市");
        // under 广东省: 广州市 (nothing loaded) whole, and of 深圳市's loaded districts the checked one
        tap(list, "广东省");
        tap(list, "深圳市");
        check(list, "广州市");
        // checking a city checks its loaded districts; unchecking one leaves the city checked
        check(list, "深圳市");
        // Checking the city cascades down to every district already loaded under it.
        assertTrue(node(list, "福田区").isChecked());
        check(list, "南山区");
        // check() clicks the box again, so 南山区, checked by the cascade, is now unchecked while its
        // parents stay checked.
        assertFalse(node(list, "南山区").isChecked());
        assertTrue(node(list, "深圳市").isChecked());
        assertTrue(node(list, "广东省").isChecked());
        confirm(picker);

        // The result comes back as a serializable AreaSelectBound under the key "area_select".
        AreaSelectBound bound = (AreaSelectBound) shadowOf(picker).getResultIntent().getSerializableExtra("area_select");
        List<String> chosen = new ArrayList<>();
        for (City city : bound.getData()) {
            chosen.add(city.getName());
        }
        // Only the highest fully chosen nodes come back, in list order: provinces and cities with
        // nothing loaded under them, and the single checked district.
        assertEquals("[北京市, 上海市, 广州市, 福田区]", chosen.toString());
        deliver(main, picker);
        // 上海市 has two rings (the mainland and 崇明岛): five polygons in all
        List<Polygon> areas = OfflineMapEngine.getInstance().getAreaSelectPolygon();
        assertEquals(5, areas.size());
        // Polygons follow the chosen order and each area's rings in turn: index 0 is 北京市, 1 and 2
        // are area 2's two rings, so index 2 is area 2's second ring.
        assertEquals(ring(2, 1), areas.get(2).getActualPoints());
    }

    @Test
    public void hotCityListsItsAreasFromTheTree() throws Exception {
        MainActivity main = startMap();
        View root = main.getWindow().getDecorView();
        Host.click(root, R.id.ll_hot_address);
        // The hot-address button opens a popup, which Robolectric records as the latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ViewGroup hot = content.findViewById(R.id.tfl_hotcitys);
        assertEquals("北京", ((TextView) hot.getChildAt(0)).getText().toString());
        hot.getChildAt(0).performClick();
        ViewGroup strip = content.findViewById(R.id.tfl_area_select);
        // The districts load asynchronously, so the strip is polled until both are shown.
        assertTrue(Host.waitFor(() -> strip.getChildCount() == 2));
        assertEquals("东城区", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("朝阳区", ((TextView) strip.getChildAt(1)).getText().toString());

        // a district draws its boundary on the map
        strip.getChildAt(0).performClick();
        Host.idle();
        MapView map = main.findViewById(R.id.map_view);
        boolean drawn = false;
        for (Overlay o : map.getOverlays()) {
            // The flag accumulates over every overlay, so any one polygon whose points equal ring
            // 0 of area 101 passes.
            drawn |= o instanceof Polygon && ((Polygon) o).getActualPoints().equals(ring(101, 0));
        }
        assertTrue(drawn);
        // back goes one level up, to the provinces
        View back = content.findViewById(R.id.tv_back_pre);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // One level up shows the three provinces, and the back button hides again at the top.
        assertTrue(Host.waitFor(() -> strip.getChildCount() == 3));
        assertEquals("广东省", ((TextView) strip.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void downloadingAreasKeepsAnArchiveForEach() throws Exception {
        MainActivity main = startMap();
        OfflineMapAreaSelectActivity picker = openPicker(main);
        ListView list = picker.findViewById(R.id.listview);
        tap(list, "广东省");
        tap(list, "广州市");
        check(list, "天河区");
        check(list, "越秀区");
        confirm(picker);
        deliver(main, picker);
        // This advances the main looper by 1.5 s so that delayed work posted after the result runs
        // before the done button is pressed.
        idleFor(1500);

        Host.click(main.getWindow().getDecorView(), R.id.ll_offline_map_done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The level label reads 0-10 before the seek bar is moved.
        assertEquals("0-10", ((TextView) dialog.findViewById(R.id.tv_level)).getText().toString());
        // no title: the dialog stays open
        Host.click(dialog.getWindow().getDecorView(), R.id.tv_download);
        assertEquals("请输入下载标题", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Snapshot of the counter, so the check below proves the download asked the server for
        // tiles.
        int before = server.tileRequests();
        download(dialog, "广州");
        // With several areas, the progress title numbers the area being downloaded.
        assertEquals("正在下载离线地图（第1个）", title(ShadowDialog.getLatestDialog()));
        // The engine's list empties once all areas are downloaded; await lets the looper clock run
        // so the one-second gap before the next area passes.
        assertTrue(await(() -> OfflineMapEngine.getInstance().getAreaSelectPolygon().isEmpty()));
        assertEquals("正在下载离线地图（第2个）", title(ShadowDialog.getLatestDialog()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertTrue(server.tileRequests() > before);

        // the kept list: one entry per area, each with its own archive
        MyOfflineMapActivity mine = Host.start(MyOfflineMapActivity.class, new Intent());
        ListView kept = mine.findViewById(R.id.listview);
        // Two checked districts give two kept rows and two archives.
        assertEquals(2, kept.getAdapter().getCount());
        View row = kept.getAdapter().getView(0, null, kept);
        // The row name joins the tile source's display name with the typed title.
        assertEquals("标准地图(广州)", ((TextView) row.findViewById(R.id.tv_offline_map_category_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_offline_map_des)).getText().toString().startsWith("创建时间："));
        assertEquals(2, archives().size());
        for (String path : archives()) {
            assertFalse(tiles(path).isEmpty());
        }
    }

    @Test
    public void archiveHoldsEveryTileOfTheBoundsInTheZoomRange() throws Exception {
        MainActivity main = startMap();
        chooseTianhe(main);
        Host.click(main.getWindow().getDecorView(), R.id.ll_offline_map_done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the bar runs 0-100 over zoom 0-maxZoom (18): 67 gives level 12
        ((SeekBar) dialog.findViewById(R.id.seekbar_map_level)).setProgress(67);
        // 67 × 18 / 100 = 12.06, which truncates to level 12.
        assertEquals("0-12", ((TextView) dialog.findViewById(R.id.tv_level)).getText().toString());
        download(dialog, "天河");

        // the tiles covering the district's bounds, from the map's least zoom (2) to 12
        Set<Long> expected = cover(ring(301, 0), 2, 12);
        // The progress dialog's maximum is one step per tile, so it equals the number of tiles in
        // the cover.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected.size(), progress.getMax());
        assertTrue(await(() -> OfflineMapEngine.getInstance().getAreaSelectPolygon().isEmpty()));
        assertFalse(progress.isShowing());
        assertEquals(1, archives().size());
        // Archive keys use osmdroid's SQLite encoding, so the expected set is converted with
        // keys() before comparing.
        assertEquals(keys(expected), tiles(archives().get(0)));
    }

    @Test
    public void myOfflineMapsPreviewWithoutNetworkAndDelete() throws Exception {
        // The test logs in first, so the user centre later shows the offline-map entry.
        Host.login(RuntimeEnvironment.getApplication(), "13800000008");
        MainActivity main = startMap();
        MapView map = main.findViewById(R.id.map_view);
        map.getController().setZoom(12.0);
        // A fixed zoom and centre make the tapped pixel offsets map to repeatable points.
        map.getController().setCenter(new GeoPoint(23.13, 113.32));
        Host.idle();
        View root = main.getWindow().getDecorView();
        Host.click(root, R.id.rl_offline_map);
        // Opens the offline panel and switches it to hand-drawn mode, where map taps add points.
        Host.click(root, R.id.ll_hand_draw);
        // two points are too few
        tapMap(map, -20, -20);
        tapMap(map, 20, -20);
        Host.click(root, R.id.ll_offline_map_done);
        assertEquals("至少3个点", ShadowToast.getTextOfLatestToast());
        tapMap(map, 20, 20);
        // The points are copied now because the engine's download polygon becomes null once the
        // download ends.
        List<GeoPoint> drawn = new ArrayList<>(OfflineMapEngine.getInstance().getDownloadPolygon().getActualPoints());
        Host.click(root, R.id.ll_offline_map_done);
        download(ShadowDialog.getLatestDialog(), "手绘");
        // A single drawn area gets a title with no count.
        assertEquals("正在下载离线地图", title(ShadowDialog.getLatestDialog()));
        assertTrue(await(() -> OfflineMapEngine.getInstance().getDownloadPolygon() == null));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // from the user centre
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // Tab index 2 is the user centre, which holds the offline-map entry.
        nav.setCurrentItem(2);
        Host.idle();
        Host.click(root, R.id.rl_offLine_map);
        // Host.follow returns the activity that main started.
        MyOfflineMapActivity mine = Host.follow(main);
        ListView kept = mine.findViewById(R.id.listview);
        assertEquals(1, kept.getAdapter().getCount());
        String path = archives().get(0);

        // the preview reads the archive alone: no tile is asked of the server
        int before = server.tileRequests();
        kept.performItemClick(null, 0, 0);
        OfflineMapPreviewActivity preview = Host.follow(mine);
        MapView offline = preview.findViewById(R.id.map_view);
        // The preview uses an OfflineTileProvider but keeps the same source name as the live map.
        assertTrue(offline.getTileProvider() instanceof OfflineTileProvider);
        assertEquals(SOURCE, offline.getTileProvider().getTileSource().name());
        // With the map at zoom 12 and the bar left untouched, the expected range is zoom 2 to 12.
        Set<Long> area = cover(drawn, 2, 12);
        assertEquals(keys(area), tiles(path));
        for (long tile : area) {
            // Each tile of the area must load from the archive; tiles load asynchronously, so each
            // is polled.
            assertTrue(Host.waitFor(() -> offline.getTileProvider().getMapTile(tile) != null));
        }
        // An unchanged counter shows that no tile was fetched over the network.
        assertEquals(before, server.tileRequests());
        // The preview draws the same polygon that was drawn by hand.
        assertEquals(drawn, OfflineMapEngine.getInstance().getOfflineActivityPolygon().getActualPoints());

        // deleting asks first, then the row and its file go
        View row = kept.getAdapter().getView(0, null, kept);
        row.findViewById(R.id.rl_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog runs the delete; idling lets the toast and the list refresh
        // happen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept.getAdapter().getCount());
        // The archive file itself is removed, not just its row.
        assertFalse(new File(path).exists());
    }

    @Test
    public void mapTabShowsDownloadedTilesWithoutNetwork() throws Exception {
        MainActivity main = startMap();
        chooseTianhe(main);
        Host.click(main.getWindow().getDecorView(), R.id.ll_offline_map_done);
        download(ShadowDialog.getLatestDialog(), "离线");
        assertTrue(await(() -> OfflineMapEngine.getInstance().getAreaSelectPolygon().isEmpty()));
        // With the bar untouched after a district pick, the range ends at zoom 10.
        Set<Long> kept = cover(ring(301, 0), 2, 10);
        assertEquals(keys(kept), tiles(archives().get(0)));

        // the map tab opened again, its map's tile server out of reach
        MapInfo info = (MapInfo) SPManager.getInstance(main).getObject(main, "googlemapinfo");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding to port 0 gets a free port, and closing the socket leaves a port that
            // nothing listens on.
            closed = socket.getLocalPort();
        }
        String base = server.baseUrl();
        String port = base.substring(base.lastIndexOf(':') + 1, base.length() - 1);
        info.setUrlTemplate(info.getUrlTemplate().replace(":" + port + "/", ":" + closed + "/"));
        SPManager.getInstance(main).setObject(main, "googlemapinfo", info);
        // Finishing everything makes the new MainActivity build its map from the edited
        // preferences.
        Host.finishAll();
        int before = server.tileRequests();
        MainActivity again = Host.start(MainActivity.class, new Intent());
        MapView map = again.findViewById(R.id.map_view);
        assertEquals(SOURCE, map.getTileProvider().getTileSource().name());
        for (long tile : kept) {
            // The message names the tile that failed to load.
            assertTrue(MapTileIndex.toString(tile), Host.waitFor(() -> map.getTileProvider().getMapTile(tile) != null));
        }
        assertEquals(before, server.tileRequests());
    }

    // ---- helpers ----

    private MainActivity startMap() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        MapView map = main.findViewById(R.id.map_view);
        // The map is ready for the tests once its tile source carries the expected name.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().equals(SOURCE)));
        return main;
    }

    private OfflineMapAreaSelectActivity openPicker(MainActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        Host.click(root, R.id.rl_offline_map);
        Host.click(root, R.id.ll_area_select);
        OfflineMapAreaSelectActivity picker = Host.follow(main);
        ListView list = picker.findViewById(R.id.listview);
        // The tree data loads asynchronously, and the adapter is set only once it is there.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null));
        return picker;
    }

    private void chooseTianhe(MainActivity main) throws Exception {
        OfflineMapAreaSelectActivity picker = openPicker(main);
        ListView list = picker.findViewById(R.id.listview);
        tap(list, "广东省");
        tap(list, "广州市");
        check(list, "天河区");
        confirm(picker);
        deliver(main, picker);
        // Same looper advance as in the download tests, so the map has settled before the caller
        // goes on.
        idleFor(1500);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is a Node, and only rows currently expanded into the list are
            // counted.
            names.add(((Node) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static Node node(ListView list, String name) {
        // A missing name gives index -1, which makes getItem fail rather than return a wrong row.
        return (Node) list.getAdapter().getItem(names(list).indexOf(name));
    }

    /** taps a row and waits for its children from the server */
    private static void tap(ListView list, String name) throws InterruptedException {
        int i = names(list).indexOf(name);
        Node node = node(list, name);
        // The position is passed as both position and id, matching a row click.
        list.performItemClick(null, i, i);
        // The wait ends when children exist and the first of them is visible in the list, which
        // means the row has expanded.
        assertTrue(Host.waitFor(() -> !node.getChildren().isEmpty() && names(list).contains(node.getChildren().get(0).getName())));
    }

    private static void check(ListView list, String name) {
        int i = names(list).indexOf(name);
        // getView builds a fresh row for the position; clicking its box runs the adapter's
        // listener on that node.
        CheckBox box = list.getAdapter().getView(i, null, list).findViewById(R.id.cb_area);
        box.performClick();
        // Idling runs the list refresh posted after the change.
        Host.idle();
    }

    private static void confirm(OfflineMapAreaSelectActivity picker) {
        ViewGroup bar = picker.findViewById(R.id.titleBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The cast assumes every child of the title bar is a TextView; the button is found by
            // its text.
            if ("确定".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        Host.idle();
    }

    /** hands the picker's result to MainActivity, as Android does when it finishes */
    private static void deliver(MainActivity main, OfflineMapAreaSelectActivity picker) {
        // The request MainActivity started is needed to match the result to it.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idle();
    }

    private static void download(Dialog dialog, String title) {
        ((EditText) dialog.findViewById(R.id.et_download_title)).setText(title);
        Host.click(dialog.getWindow().getDecorView(), R.id.tv_download);
    }

    private static String title(Dialog dialog) {
        // valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /** a tap on the map at this offset from its centre, in pixels */
    private static void tapMap(MapView map, int dx, int dy) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof MapEventsOverlay) {
                // For example, on a 400 × 400 map the offset (-20, -20) taps pixel (180, 180).
                MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0);
                // The tap goes straight to each MapEventsOverlay, skipping touch dispatch.
                o.onSingleTapConfirmed(tap, map);
            }
        }
        Host.idle();
    }

    private static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** like Host.waitFor, but the main looper's clock runs on (the dialog starts each next area a second later) */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idleFor(100);
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** the stored ring of an area, as points */
    @SuppressWarnings("unchecked")
    private List<GeoPoint> ring(int areaId, int index) {
        // The server's area data keeps "coordinates" as a list of rings, each a list of points
        // whose lat and lng are strings.
        List<List<Map<String, String>>> rings = (List<List<Map<String, String>>>) server.offline.area(areaId).get("coordinates");
        List<GeoPoint> points = new ArrayList<>();
        for (Map<String, String> p : rings.get(index)) {
            points.add(new GeoPoint(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng"))));
        }
        return points;
    }

    /** web-mercator tiles covering the points' bounds at each zoom */
    private static Set<Long> cover(List<GeoPoint> points, int minZoom, int maxZoom) {
        // The bounds start inverted, so the first point sets all four. With no points, the x loop
        // runs from n down to 0 and no tiles are added.
        double north = -90, south = 90, east = -180, west = 180;
        for (GeoPoint p : points) {
            north = Math.max(north, p.getLatitude());
            south = Math.min(south, p.getLatitude());
            east = Math.max(east, p.getLongitude());
            west = Math.min(west, p.getLongitude());
        }
        Set<Long> tiles = new HashSet<>();
        for (int z = minZoom; z <= maxZoom; z++) {
            int n = 1 << z;
            // Tile x is floor((lon + 180) / 360 × 2^z); for example, lon 113.36 at z 10 gives
            // 293.36 / 360 × 1024 = 834.4, so x is 834.
            for (int x = (int) ((west + 180) / 360 * n); x <= (int) ((east + 180) / 360 * n); x++) {
                // Tile y grows southward, so the loop runs from the north edge to the south edge.
                for (int y = tileY(north, n); y <= tileY(south, n); y++) {
                    tiles.add(MapTileIndex.getTileIndex(z, x, y));
                }
            }
        }
        return tiles;
    }

    /** the keys an osmdroid archive stores these tiles under */
    private static Set<Long> keys(Set<Long> tiles) {
        Set<Long> keys = new HashSet<>();
        for (long t : tiles) {
            // MapTileIndex and the archive use different encodings, so each tile is unpacked and
            // re-encoded with SqlTileWriter's index.
            keys.add(SqlTileWriter.getIndex(MapTileIndex.getX(t), MapTileIndex.getY(t), MapTileIndex.getZoom(t)));
        }
        return keys;
    }

    private static int tileY(double lat, int n) {
        double r = Math.toRadians(lat);
        // Web-Mercator row: for lat 23.12 at n = 1024, ln(tan + sec) = 0.4149, which gives (1 −
        // 0.1321) / 2 × 1024 = 444.4, so the row is 444.
        return (int) ((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n);
    }

    private static List<String> archives() {
        List<String> list = new ArrayList<>();
        for (String path : FileUtil.getFilesAllName(Constant.downLoadTilePath)) {
            // Only files ending in the archive suffix count, so other files in the folder are
            // ignored.
            if (path.endsWith(Constant.downLoadTilePathEnd)) {
                list.add(path);
            }
        }
        return list;
    }

    /** the tiles of the map's source kept in an archive */
    private static Set<Long> tiles(String path) {
        Set<Long> tiles = new HashSet<>();
        // Read-only access leaves the archive unchanged for later checks such as preview and
        // delete.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Only rows of the map's source count; the cursor closes through try-with-resources and
        // the database in finally.
        try (Cursor c = db.rawQuery("SELECT key FROM tiles WHERE provider = ?", new String[]{SOURCE})) {
            while (c.moveToNext()) {
                tiles.add(c.getLong(0));
            }
        } finally {
            db.close();
        }
        return tiles;
    }
}
