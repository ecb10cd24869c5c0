/*
 * Drives the app's collection list, own tile maps and map finds through real activities under
 * Robolectric, while a stub server from Host answers every request. Each test signs in a new user
 * and builds its data by working the screens that create it. It then opens the screen under test,
 * follows each activity that screen starts with Host.follow, and passes finished screens' results
 * back by hand with returnResult. Network answers arrive on the main looper, so assertions wait
 * with Host.waitFor or waitForRows before they read views.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.hjq.bar.TitleBar;
import com.selterio.app.activity.AddInterestPointActivity;
import com.selterio.app.activity.DiyMapActivity;
import com.selterio.app.activity.HandleDiyMapActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MyCollectionActivity;
import com.selterio.app.activity.MyFoundActivity;
import com.selterio.app.activity.OsmMapActivity;
import com.selterio.app.activity.ScanQRCodeActivity;
import com.selterio.app.utils.ZxingBitmapUtils;
import com.selterio.server.StubServer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** My collection, my finds and own maps, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
    /**
     * Static, so the count carries across tests in the JVM and each login asks the server for a
     * user name no earlier test used.
     */
    private static int users;
    /**
     * Host.server creates the server once for all tests, so earlier tests' data stays on it; a
     * fresh user per test keeps the lists apart.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        // The latest dialog is dismissed before the activities are destroyed, so a dialog a test
        // left open does not outlive its activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Host.finishAll();
    }

    private String login() throws Exception {
        // The fixed prefix is followed by the counter padded to four digits, so the first call
        // ends in 0001 and the twelfth in 0012; past 9999 the suffix grows to five digits.
        String name = "1390010" + String.format("%04d", ++users);
        Host.login(RuntimeEnvironment.getApplication(), name);
        return name;
    }

    private static View root(Activity activity) {
        // The decor view is the root of the whole window, title bar included, so ids anywhere on
        // the screen can be found from it.
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** the texts of one view id in every row of the list */
    private static List<String> rows(ListView list, int id) {
        // Reads only the rows currently attached as children, in display order, not the adapter's
        // items, so call it after the list has been laid out.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static boolean waitForRows(ListView list, int count) throws InterruptedException {
        // Waits until the adapter reports exactly the expected count; a count of 0 passes as soon
        // as any adapter is set. The extra idle lets the list lay out its rows for rows and
        // getChildAt, and the wait's result is returned even though the idle always runs.
        boolean done = Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        Host.idle();
        return done;
    }

    private static void clickDialog(int which) {
        // Acts on the most recently shown AlertDialog; which is one of the DialogInterface.BUTTON_
        // constants, and the idle runs the work the click posted.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        Host.idle();
    }

    /** An interest point as the long-press dialog adds one (AddInterestPointActivity). */
    private void addInterest(String title, double lat, double lon) throws Exception {
        // The coordinates travel to the screen as double extras named lat and lon.
        AddInterestPointActivity add = Host.start(AddInterestPointActivity.class,
                new Intent().putExtra("lat", lat).putExtra("lon", lon));
        RecyclerView types = add.findViewById(R.id.recycler);
        // The type list fills asynchronously, so the wait ensures it has items before the title is
        // typed and the add is pressed.
        assertTrue(Host.waitFor(() -> types.getAdapter().getItemCount() > 0));
        type(add, R.id.et_collect_title, title);
        Host.click(root(add), R.id.btn_add);
        // Finishing marks the add as done; if the screen stays open, the assert fails after
        // Host.waitFor's time limit.
        assertTrue(Host.waitFor(add::isFinishing));
    }

    private MainActivity mainAtUserCentre() {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Bottom tab 2 was selected, and the idle lets that tab's views attach before callers
        // click them.
        Host.idle();
        return main;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        // from.getIntent() is the intent the finished screen was started with, and Robolectric
        // uses it to pair the result with the starting screen's request; the code and data are
        // whatever the finished screen set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Host.idle();
    }

    private static List<String> collectMarkers(MapView map) {
        List<String> titles = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Only markers with this exact title count as collection markers, and their
            // sub-description holds the shown text, such as 标题：西湖断桥 below.
            if (o instanceof Marker && "点击图标查看".equals(((Marker) o).getTitle())) {
                titles.add(((Marker) o).getSubDescription());
            }
        }
        return titles;
    }

    @Test
    public void collectionListDeletesAndShowsOneOnTheMap() throws Exception {
        login();
        addInterest("西湖断桥", 30.259, 120.151);
        addInterest("外滩观景台", 31.240, 121.490);
        addInterest("黄鹤楼", 30.545, 114.302);
        MainActivity main = mainAtUserCentre();
        Host.click(root(main), R.id.ll_collect);
        MyCollectionActivity collection = Host.follow(main);
        ListView list = collection.findViewById(R.id.listview);
        assertTrue(waitForRows(list, 3));
        // Rows come newest first: 黄鹤楼 was added last and heads the list, and 西湖断桥, added first,
        // ends it.
        assertEquals(List.of("黄鹤楼", "外滩观景台", "西湖断桥"), rows(list, R.id.tv_collect_name));

        // 算了 keeps it; 确定 deletes it, and then another one
        list.getChildAt(1).findViewById(R.id.rl_delete).performClick();
        // The idle lets the delete confirmation appear before clickDialog looks for it.
        Host.idle();
        // On this screen the positive button keeps the row, so the adapter still holds all 3
        // items.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, list.getAdapter().getCount());
        list.getChildAt(1).findViewById(R.id.rl_delete).performClick();
        Host.idle();
        // The negative button deletes: the middle row 外滩观景台 goes and 2 remain; the next delete
        // removes row 0, 黄鹤楼, and only 西湖断桥 is left.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(waitForRows(list, 2));
        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        Host.idle();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(waitForRows(list, 1));
        assertEquals(List.of("西湖断桥"), rows(list, R.id.tv_collect_name));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping the remaining row finishes the list with result code 101, which returnResult
        // below delivers to the main screen.
        assertEquals(101, shadowOf(collection).getResultCode());
        returnResult(collection, main);
        MapView map = main.findViewById(R.id.map_view);
        // Three seconds of virtual time let the map move and add its marker before the centre is
        // read; Host.idle only runs tasks due now and does not advance the clock.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        IGeoPoint centre = map.getMapCenter();
        // a pixel is some km wide at this zoom
        assertEquals(30.259, centre.getLatitude(), 0.05);
        assertEquals(120.151, centre.getLongitude(), 0.05);
        assertEquals(List.of("标题：西湖断桥"), collectMarkers(map));

        // with the last one deleted, leaving the list takes it off the map
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Tab 2 was selected again so ll_collect is on screen; the main activity from the first
        // half is reused, so its map still holds the marker.
        Host.click(root(main), R.id.ll_collect);
        MyCollectionActivity again = Host.follow(main);
        ListView rest = again.findViewById(R.id.listview);
        assertTrue(waitForRows(rest, 1));
        rest.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        Host.idle();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // The empty-state view appearing marks the list as empty after the last delete.
        assertTrue(Host.waitFor(() -> again.findViewById(R.id.no_content).getVisibility() == View.VISIBLE));
        // Back ends the list, and handing its result to the main screen is what the final wait
        // expects to clear the marker.
        again.onBackPressed();
        returnResult(again, main);
        assertTrue(Host.waitFor(() -> collectMarkers(map).isEmpty()));
    }

    @Test
    public void leavingTheListRedrawsTheShownCollections() throws Exception {
        login();
        addInterest("颐和园", 39.999, 116.275);
        addInterest("中山陵", 32.064, 118.848);
        MainActivity main = mainAtUserCentre();
        Host.click(root(main), R.id.ll_collect);
        MyCollectionActivity collection = Host.follow(main);
        ListView list = collection.findViewById(R.id.listview);
        assertTrue(waitForRows(list, 2));
        // hide 中山陵 from the map
        ShadowToast.reset();
        // Row 0 is 中山陵, the newer of the two points.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue(Host.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));

        // the title bar's left (返回)
        ((TitleBar) collection.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        // Leaving through the title bar gives result code 505, not the 101 that a row tap gives.
        assertEquals(505, shadowOf(collection).getResultCode());
        returnResult(collection, main);
        MapView map = main.findViewById(R.id.map_view);
        // The markers are redrawn asynchronously, so the test waits for any collection marker
        // before checking that only the still-shown 颐和园 is drawn.
        assertTrue(Host.waitFor(() -> !collectMarkers(map).isEmpty()));
        assertEquals(List.of("标题：颐和园"), collectMarkers(map));
    }

    /** the map tab's map-list dialog, whose header opens the own maps (or the login) */
    private static Dialog openMapList(MainActivity main) {
        // The dialog is returned still open: callers that only want the started screen dismiss it,
        // and ownMapIsUsedAsTheMap keeps it to watch it reload.
        Host.click(root(main), R.id.rl_cengji);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.listView)).getChildAt(0).performClick();
        Host.idle();
        return dialog;
    }

    /** the text the QR code in the image holds, read as the album path of the scan screen reads it */
    private static String qrText(Bitmap bitmap) {
        return ZxingBitmapUtils.setZxingResult(bitmap).getText();
    }

    @Test
    public void ownMapsNeedLoginAndAreAddedEditedSharedAndDeleted() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        openMapList(main).dismiss();
        // Signed out, the header starts LoginActivity; getNextStartedActivity also removes that
        // intent, so a later follow does not pick it up.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        openMapList(main).dismiss();
        // Once signed in, the same header starts DiyMapActivity instead.
        DiyMapActivity diy = Host.follow(main);
        ListView list = diy.findViewById(R.id.listview);
        assertTrue(waitForRows(list, 0));

        Host.click(root(diy), R.id.ll_hand);
        HandleDiyMapActivity hand = Host.follow(diy);
        Host.click(root(hand), R.id.tv_sure);
        // Fields are checked one at a time: with both empty the name message shows first, and the
        // address message shows only after a name is typed.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(hand, R.id.et_name, "我的红色地图");
        Host.click(root(hand), R.id.tv_sure);
        assertEquals("请输入瓦片地址", ShadowToast.getTextOfLatestToast());
        // The template points at the stub server's tile path 1, leaving {z}, {x} and {y} for the
        // map to fill in.
        type(hand, R.id.et_url, server.baseUrl() + "tiles/1/{z}/{x}/{y}.png");
        Host.click(root(hand), R.id.rl_location_system);
        // The coordinate-system row opens a PopupWindow, and Robolectric records the latest one on
        // the application's shadow, which is how its WGS84 option is reached.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_wgs84).performClick();
        Host.click(root(hand), R.id.tv_sure);
        assertTrue(Host.waitFor(hand::isFinishing));
        // A successful save finishes with result code 100, and handing it back makes the list
        // reload.
        assertEquals(100, shadowOf(hand).getResultCode());
        returnResult(hand, diy);
        assertTrue(waitForRows(list, 1));
        assertEquals(List.of("我的红色地图"), rows(list, R.id.tv_map_name));
        // The levels were never typed, yet the row shows 1 to 18.
        assertEquals(List.of("层级：1-18级"), rows(list, R.id.tv_level));

        // editing shows the stored map, projection included, and saves it under its id
        list.getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Host.idle();
        HandleDiyMapActivity edit = Host.follow(diy);
        // text casts to TextView, and EditText is one, so it also reads et_url.
        assertEquals("WGS84", text(root(edit), R.id.tv_system));
        assertEquals(server.baseUrl() + "tiles/1/{z}/{x}/{y}.png", text(root(edit), R.id.et_url));
        type(edit, R.id.et_name, "红色底图");
        Host.click(root(edit), R.id.tv_sure);
        assertTrue(Host.waitFor(edit::isFinishing));
        returnResult(edit, diy);
        // The row count stays at 1 through the edit, so the test polls the row texts until the new
        // name shows.
        assertTrue(Host.waitFor(() -> rows(list, R.id.tv_map_name).equals(List.of("红色底图"))));

        // sharing draws the map as a QR code
        list.getChildAt(0).findViewById(R.id.rl_share).performClick();
        Host.idle();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The QR code is a BitmapDrawable in the share popup's ImageView, and its bitmap is
        // decoded back to text.
        Bitmap code = ((BitmapDrawable) ((ImageView) popup.getContentView().findViewById(R.id.image)).getDrawable()).getBitmap();
        // The decoded text is the map as JSON, so a name field holding the edited name is expected
        // inside it.
        assertTrue(qrText(code).contains("\"name\":\"红色底图\""));
        popup.dismiss();

        list.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        Host.idle();
        // Unlike the collection list, this screen deletes on the positive button.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRows(list, 0));
    }

    /** one scan: the camera stand-in is handed the frame, and the result goes back to the list */
    private static void scan(DiyMapActivity diy, Bitmap frame) throws Exception {
        // ll_saoyisao starts the scan screen, whose CaptureFragment sits in fl_my_container.
        Host.click(root(diy), R.id.ll_saoyisao);
        ScanQRCodeActivity scan = Host.follow(diy);
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // analyzeFrame receives the bitmap directly, with no camera, and the screen must already
        // be finishing when the call returns, whether the read worked or not.
        camera.analyzeFrame(frame);
        assertTrue(scan.isFinishing());
        // The scan result goes back to the list, which then shows the toast or dialog the test
        // checks.
        returnResult(scan, diy);
    }

    @Test
    public void ownMapIsAddedByQrCode() throws Exception {
        login();
        MainActivity main = Host.start(MainActivity.class, new Intent());
        openMapList(main).dismiss();
        DiyMapActivity diy = Host.follow(main);
        ListView list = diy.findViewById(R.id.listview);
        assertTrue(waitForRows(list, 0));
        // The camera permission is granted before the first scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A plain white 200 by 200 bitmap holds no code, so decoding fails and the list reports
        // 扫描失败.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        scan(diy, blank);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        // A readable code that is not map JSON gives the second message instead.
        scan(diy, CodeUtils.createImage("https://www.example.com/app", 300, 300, null));
        assertEquals("请使用地图专用二维码", ShadowToast.getTextOfLatestToast());

        // Zoom 3 to 16 here comes out as 层级：3-16级 in the added row; the tiles come from the stub
        // server's path 3.
        String json = "{\"id\":7,\"name\":\"朋友的地图\",\"minzoom\":3,\"maxzoom\":16,\"projection\":\"EPSG:3857\","
                + "\"urlTemplate\":\"" + server.baseUrl() + "tiles/3/{z}/{x}/{y}.png\",\"subdomains\":\"\","
                + "\"urlTemplate_road\":\"\",\"subdomains_road\":\"\"}";
        scan(diy, CodeUtils.createImage(json, 400, 400, null));
        // A valid map code asks for confirmation first, and the positive button accepts it.
        assertEquals("识别成功，确定要上传使用吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRows(list, 1));
        assertEquals(List.of("朋友的地图"), rows(list, R.id.tv_map_name));
        assertEquals(List.of("层级：3-16级"), rows(list, R.id.tv_level));
    }

    @Test
    public void ownMapIsUsedAsTheMap() throws Exception {
        login();
        MainActivity main = Host.start(MainActivity.class, new Intent());
        // The map-list dialog stays open so that its reload after the save can be seen.
        Dialog maps = openMapList(main);
        DiyMapActivity diy = Host.follow(main);
        Host.click(root(diy), R.id.ll_hand);
        HandleDiyMapActivity hand = Host.follow(diy);
        type(hand, R.id.et_name, "绿色底图");
        type(hand, R.id.et_url, server.baseUrl() + "tiles/2/{z}/{x}/{y}.png");
        Host.click(root(hand), R.id.tv_sure);
        // No result is passed back to the own-maps list here; the checks below read only the
        // still-open dialog.
        assertTrue(Host.waitFor(hand::isFinishing));

        // the save tells the map tab to reload its map list, where the own maps are a group
        ListView groups = maps.findViewById(R.id.listView);
        // With the own maps included there are three group rows, and the own-maps group is the
        // last, at index 2.
        assertTrue(Host.waitFor(() -> groups.getChildCount() == 3));
        assertEquals("我的地图", text(groups.getChildAt(2), R.id.tv_map_title));
        GridView grid = groups.getChildAt(2).findViewById(R.id.mgv_map_my);
        assertEquals("绿色底图", text(grid.getChildAt(0), R.id.tv_map_name));
        // Picking the map in the grid changes the main map's tile source.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.idle();
        MapView map = main.findViewById(R.id.map_view);
        // Tile index zoom 5, x 26, y 12 fills tiles/2/{z}/{x}/{y}.png as tiles/2/5/26/12.png,
        // which shows that the chosen map's template is in use.
        String url = ((OnlineTileSourceBase) map.getTileProvider().getTileSource())
                .getTileURLString(MapTileIndex.getTileIndex(5, 26, 12));
        assertEquals(server.baseUrl() + "tiles/2/5/26/12.png", url);
    }

    /** A map find, committed with the find dialog of a discovery's map screen (截图). */
    private static void commitFind(String description) throws Exception {
        OsmMapActivity osm = Host.start(OsmMapActivity.class, new Intent());
        // ll_jietu opens the find dialog; the find is committed as whichever user is signed in.
        Host.click(root(osm), R.id.ll_jietu);
        Dialog find = ShadowDialog.getLatestDialog();
        ((EditText) find.findViewById(R.id.et_edit_find)).setText(description);
        find.findViewById(R.id.tv_commit_found).performClick();
        // Waiting for the dialog to close and then idling lets the confirmation alert appear
        // before its message is read.
        assertTrue(Host.waitFor(() -> !find.isShowing()));
        Host.idle();
        assertEquals("提交成功，审核完成后就可以展示啦!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void myFindsAreListedAndOpenOnTheirMap() throws Exception {
        // The score of 100 is put into the user's server record before any screen loads it.
        Map<String, Object> user = server.user(login());
        user.put("score", 100);
        MainActivity main = mainAtUserCentre();
        Host.click(root(main), R.id.ll_discovery);
        MyFoundActivity found = Host.follow(main);
        // With no finds yet, the empty-state view is shown.
        assertTrue(Host.waitFor(() -> found.findViewById(R.id.no_content).getVisibility() == View.VISIBLE));

        commitFind("湖边的日落");
        commitFind("山顶云海");
        // The first MyFoundActivity stays open; a new one is followed, and it loads the two new
        // finds.
        Host.click(root(main), R.id.ll_discovery);
        MyFoundActivity again = Host.follow(main);
        ListView list = again.findViewById(R.id.listview);
        assertTrue(waitForRows(list, 2));
        // Newest first: 山顶云海 was committed second and heads the list.
        assertEquals(List.of("山顶云海", "湖边的日落"), rows(list, R.id.tv_found_name));
        assertEquals("城市风貌", text(list.getChildAt(0), R.id.tv_found_type));
        ImageView review = list.getChildAt(0).findViewById(R.id.niv_pic);
        // A find still under review shows the shenhezhong drawable, identified by the resource it
        // was created from.
        assertEquals(R.drawable.shenhezhong, shadowOf(review.getDrawable()).getCreatedFromResId());

        // Row 1 is 湖边的日落, the first find committed.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(OsmMapActivity.class.getName(), open.getComponent().getClassName());
        // Finds are appended in commit order, so size minus 2 is the earlier of this test's two,
        // the one behind row 1.
        Map<String, Object> first = server.map.finds.get(server.map.finds.size() - 2);
        // Only the find's id travels in the intent; the default of -1 would mean it is absent.
        assertEquals(first.get("id"), open.getIntExtra("id", -1));
        // Starting the map screen with that intent fills in title, author and position for that
        // find.
        OsmMapActivity shown = Host.start(OsmMapActivity.class, open);
        assertTrue(Host.waitFor(() -> "湖边的日落".equals(text(root(shown), R.id.tv_title))));
        assertEquals(user.get("user_nickname"), text(root(shown), R.id.tv_author));
        assertEquals(first.get("address"), text(root(shown), R.id.tv_position));
    }
}
