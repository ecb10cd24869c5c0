/*
 * Drives the app's label features end to end under Robolectric. Each test seeds label data either
 * as native folders in SPManager or as cloud folders through form posts to the server from Host.
 * It then starts real activities, taps map overlays, title bars and list rows, and checks toasts,
 * the stored NativeLablesBean, the server's JSON and the overlays left on the MapView. setUp gives
 * every test fresh static label fragments and a freshly logged-in token. The helpers end with
 * Host.idle so posted work is done before the next assertion, and asynchronous server replies are
 * polled with Host.waitFor.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterio.app.activity.LableIconChooseActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MyLableFolderActivity;
import com.selterio.app.activity.SaveLableActivity;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.fragment.MapLableFragment;
import com.selterio.app.fragment.lable_files.CloudFileFragment;
import com.selterio.app.fragment.lable_files.NativeFileFragment;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Labels: saving from the map, the labels tab's folders and lists, a label's sheet, drawing at start. */
@RunWith(RobolectricTestRunner.class)
public class LabelJobsTest {
    /**
     * Handle from Host.server(); its label store is read back with server.label.labels(token) to
     * see what the app uploaded.
     */
    private StubServer server;
    /**
     * Token of the user logged in by setUp, passed to server reads and direct posts so they act as
     * the same user as the app.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // the labels tab's fragments are static: new ones, as a new process has
        MapLableFragment.mapUseFragment = new MapLableFragment();
        NativeFileFragment.nativeFileFragment = new NativeFileFragment();
        CloudFileFragment.cloudFileFragment = new CloudFileFragment();
        // The phone is "139" plus nanoTime modulo 100000000, e.g. nanoTime 1234567890123 gives
        // "13967890123", so each test normally logs in as a new user with an empty cloud. A
        // remainder with fewer digits gives a shorter number, e.g. 5 gives "1395".
        token = Host.login(RuntimeEnvironment.getApplication(), "139" + System.nanoTime() % 100000000).getToken();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so screens from one test don't stay
        // open into the next.
        Host.finishAll();
    }

    /** the main screen, once the map from the server is shown (and the labels kept natively drawn) */
    private MainActivity startMain() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        MapView map = main.findViewById(R.id.map_view);
        // LableEngine is a getInstance singleton, so drawings held from an earlier test would
        // otherwise show up in this one's point, line and surface lists.
        LableEngine.getInstance().clear(map);
        // The "first_tile" source name is taken as the sign that the server's map was applied; if
        // waitFor gives up, assertTrue fails the test here.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().startsWith("first_tile")));
        return main;
    }

    /**
     * Both root overloads return the decor view, the top of the window's tree, so findViewById
     * reaches title bars and dialog content alike.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    private static void tap(MapView map, float x, float y) {
        // Sends a confirmed single tap straight to each MapEventsOverlay instead of dispatching a
        // touch through the MapView's gesture handling; x and y are view pixels that the overlay
        // turns into a map position.
        long t = SystemClock.uptimeMillis();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof MapEventsOverlay) {
                o.onSingleTapConfirmed(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0), map);
            }
        }
        // Idling lets whatever the tap posted, such as a new marker or info window, appear before
        // the caller asserts.
        Host.idle();
    }

    /** the title bar's left (0) or right (2) text */
    private static void bar(View root, int which) {
        ((ViewGroup) root.findViewById(R.id.titleBar)).getChildAt(which).performClick();
        Host.idle();
    }

    private static void item(AdapterView<?> list, int position) {
        // Clicks a freshly bound view from the adapter, not an on-screen row, so it works before
        // the list has laid out; the row id is given as the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.idle();
    }

    /** hands the finished screen's result back to the one that started it for a result */
    private static void returnTo(Activity caller, Activity callee) {
        // getNextStartedActivityForResult consumes one recorded intent, so each returnTo must
        // match the latest screen opened for a result; receiveResult then calls the caller's
        // onActivityResult with the callee's code and data.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Host.idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog must be an AlertDialog; a custom Dialog shown last would make the cast
        // throw.
        Host.idle();
    }

    private static String toast() {
        // An older toast stays the latest one until another is shown, so asserting after a step
        // that shows none reads a previous message.
        return ShadowToast.getTextOfLatestToast();
    }

    private NativeLablesBean stored() {
        // Reads the bean under Constant.NativeLableName with a null first argument, the same slot
        // storeNative and the app's saves use.
        return (NativeLablesBean) SPManager.getInstance(RuntimeEnvironment.getApplication()).getObject(null, Constant.NativeLableName);
    }

    @Test
    public void drawnLabelIsSavedToACloudFolderWithItsIconAndShownOnTheMap() throws Exception {
        // Checks the save screen's two refusals, then draws a point, a line and a surface and
        // saves them into the only cloud folder.
        MainActivity main = startMain();
        MapView map = main.findViewById(R.id.map_view);
        Host.click(root(main), R.id.tv_save_label);
        SaveLableActivity save = Host.follow(main);
        // Right title text (child 2) saves; with an empty title it refuses with a toast and stays
        // open.
        bar(root(save), 2);
        assertEquals("请添加名称", toast());
        ((EditText) save.findViewById(R.id.et_title)).setText("空标注");
        bar(root(save), 2);
        // A title alone is still refused because nothing has been drawn yet.
        assertEquals("请添加标注!", toast());
        // Left title text (child 0) leaves the save screen without saving.
        bar(root(save), 0);
        assertTrue(save.isFinishing());

        // a point with an icon from the picker, a line and a surface
        Host.click(root(main), R.id.ll_mark_point);
        tap(map, 100, 100);
        // The tap in point mode adds a Marker to the engine; index 0 is the first and only point.
        Marker point = LableEngine.getInstance().getPointList().get(0);
        View window = point.getInfoWindow().getView();
        ((EditText) window.findViewById(R.id.et_label_content)).setText("山顶");
        // Edit opens the window's icon grid; its last cell starts the icon picker activity.
        window.findViewById(R.id.tv_edit).performClick();
        GridView grid = window.findViewById(R.id.grid_view);
        item(grid, grid.getCount() - 1);
        Activity icons = Host.follow(main);
        assertTrue(icons instanceof LableIconChooseActivity);
        GridView iconGrid = icons.findViewById(R.id.grid_view);
        // The picker's icons arrive asynchronously, so the grid is empty until loaded.
        assertTrue(Host.waitFor(() -> iconGrid.getCount() > 0));
        item(iconGrid, 2);
        // Picking a cell sets "labelurl" on the picker's result; it is read from the picker
        // directly, and the point's snippet is polled instead of calling returnTo.
        String iconUrl = shadowOf(icons).getResultIntent().getStringExtra("labelurl");
        assertTrue(Host.waitFor(() -> iconUrl.equals(point.getSnippet())));
        window.findViewById(R.id.tv_sure).performClick();

        // a blue line and a half transparent surface
        Host.click(root(main), R.id.ll_mark_line);
        tap(map, 40, 40);
        tap(map, 200, 60);
        View lineWindow = LableEngine.getInstance().getPolyLineList().get(0).getInfoWindow().getView();
        lineWindow.findViewById(R.id.tv_edit).performClick();
        Host.idle();
        View picker = lineWindow.findViewById(R.id.color_picker_view);
        // r is half the picker's shorter side; the offset (-0.6r, -1.04r) from the centre lies at
        // about 1.2r, since sqrt(0.36 + 1.0816) ≈ 1.2007, so the touch falls outside the wheel.
        float r = Math.min(picker.getWidth(), picker.getHeight()) / 2f;
        long t = SystemClock.uptimeMillis();
        // 240 degrees from 3 o'clock, past the rim: full blue
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                picker.getWidth() / 2f - 0.6f * r, picker.getHeight() / 2f - 1.04f * r, 0));
        lineWindow.findViewById(R.id.tv_close).performClick();
        // Three taps in surface mode give the three vertices checked as sufaceBean size 3 below.
        Host.click(root(main), R.id.ll_mark_face);
        tap(map, 60, 160);
        tap(map, 160, 160);
        tap(map, 110, 220);
        View faceWindow = LableEngine.getInstance().getPolygonList().get(0).getInfoWindow().getView();
        ((EditText) faceWindow.findViewById(R.id.et_suface_label_content)).setText("营地");
        ((SeekBar) faceWindow.findViewById(R.id.sb_transparent)).setProgress(50);

        Host.click(root(main), R.id.tv_save_label);
        save = Host.follow(main);
        ((EditText) save.findViewById(R.id.et_title)).setText("泰山");
        ((EditText) save.findViewById(R.id.et_desc)).setText("登山路线");
        // The path row opens a dialog whose cloud choice starts the cloud folder list for a
        // result.
        Host.click(root(save), R.id.ll_change_file_path);
        Host.click(root(ShadowDialog.getLatestDialog()), R.id.ll_sava_cloud);
        Activity folders = Host.follow(save);
        ListView folderList = folders.findViewById(R.id.listview);
        // A newly logged-in user has exactly one cloud folder, which the path text later shows as
        // 默认.
        assertTrue(Host.waitFor(() -> folderList.getCount() == 1));
        item(folderList, 0);
        returnTo(save, folders);
        assertEquals("云端/默认", ((TextView) save.findViewById(R.id.tv_file_path)).getText().toString());
        bar(root(save), 2);
        SaveLableActivity saving = save;
        // Saving to the cloud is asynchronous, so the screen's finishing is polled rather than
        // asserted at once.
        assertTrue(Host.waitFor(saving::isFinishing));
        assertEquals("保存成功", toast());

        // The server keeps one label holding all three drawings, with its points, lines and
        // sufaces arrays.
        List<JsonObject> labels = server.label.labels(token);
        assertEquals(1, labels.size());
        JsonObject label = labels.get(0);
        assertEquals("泰山", label.get("title").getAsString());
        assertEquals("登山路线", label.get("des").getAsString());
        JsonObject savedPoint = label.getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("山顶", savedPoint.get("label").getAsString());
        assertEquals(iconUrl, savedPoint.get("locationIconUrlType").getAsString());
        JsonObject line = label.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals("#0000ff", line.get("lineColor").getAsString());
        // Two taps in line mode give two lineBeans.
        assertEquals(2, line.getAsJsonArray("lineBeans").size());
        JsonObject face = label.getAsJsonArray("sufaces").get(0).getAsJsonObject();
        assertEquals("营地", face.get("title").getAsString());
        assertEquals(127, face.get("alpha").getAsInt());
        assertEquals(3, face.getAsJsonArray("sufaceBean").size());
        // After a save the engine holds no drawings left to edit.
        assertTrue(LableEngine.getInstance().isEmptyDate());
        // the cloud broadcast fetches the shown labels and draws them again
        assertTrue(Host.waitFor(() -> count(map, Polygon.class) == 1 && count(map, Polyline.class) == 1));
    }

    private static void longPress(MapView map, float x, float y) {
        // Same as tap, but delivers a long press as an ACTION_DOWN event, which opens the map's
        // add-label dialog.
        long t = SystemClock.uptimeMillis();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof MapEventsOverlay) {
                o.onLongPress(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0), map);
            }
        }
        Host.idle();
    }

    /** saves the long-pressed point as a label named title in the native folder 旅行, made the first time */
    private SaveLableActivity saveLongPressed(MainActivity main, float x, String title, boolean create) throws Exception {
        // Only x varies between calls; y is fixed at 120, so a larger x gives a point further
        // east.
        longPress(main.findViewById(R.id.map_view), x, 120);
        Host.click(root(ShadowDialog.getLatestDialog()), R.id.ll_add_label);
        SaveLableActivity save = Host.follow(main);
        ((EditText) save.findViewById(R.id.et_title)).setText(title);
        Host.click(root(save), R.id.ll_change_file_path);
        Host.click(root(ShadowDialog.getLatestDialog()), R.id.ll_sava_native);
        Activity folders = Host.follow(save);
        // With create set, the folder 旅行 is made through the folder screen's dialog; an empty name
        // is refused with a toast first.
        if (create) {
            bar(root(folders), 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            Host.click(root(dialog), R.id.tv_create);
            assertEquals("请输入文件夹名称", toast());
            ((EditText) dialog.findViewById(R.id.et_file_name)).setText("旅行");
            Host.click(root(dialog), R.id.tv_create);
        }
        // Row 1 is 旅行, the row after 默认.
        item(folders.findViewById(R.id.listview), 1);
        returnTo(save, folders);
        assertEquals("本地/旅行", ((TextView) save.findViewById(R.id.tv_file_path)).getText().toString());
        return save;
    }

    /** the icon page's grid that shows every group */
    private static GridView allIcons(View v) {
        // Searches the tree depth first for a GridView with exactly 24 cells, the count that tells
        // this grid apart from the others. It returns null until that grid is attached and filled,
        // which is what the wait below polls.
        if (v instanceof GridView && ((GridView) v).getCount() == 24) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = allIcons(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void longPressedPointIsSavedNativelyWithItsIconAndReplacesOneOfTheSameName() throws Exception {
        // A long-pressed point gets an icon from the picker's third tab and is saved natively; a
        // second save with the same name replaces it.
        MainActivity main = startMain();
        SaveLableActivity save = saveLongPressed(main, 100, "营地", true);
        View iconRow = save.findViewById(R.id.rl_lable_icon);
        // The icon row is shown on this save screen, which holds a single long-pressed point.
        assertEquals(View.VISIBLE, iconRow.getVisibility());
        // Kept for an identity comparison: the wait below passes once the icon view's background
        // is a different object.
        Drawable before = save.findViewById(R.id.iv_lable_icon).getBackground();
        iconRow.performClick();
        Host.idle();
        Activity icons = Host.follow(save);
        ((SlidingTabLayout) icons.findViewById(R.id.stl_main)).setCurrentTab(2);
        assertTrue(Host.waitFor(() -> allIcons(root(icons)) != null));
        // Cell 23 is the last of the 24.
        item(allIcons(root(icons)), 23);
        String iconUrl = shadowOf(icons).getResultIntent().getStringExtra("labelurl");
        returnTo(save, icons);
        assertTrue(Host.waitFor(() -> save.findViewById(R.id.iv_lable_icon).getBackground() != before));
        bar(root(save), 2);
        assertTrue(save.isFinishing());
        assertEquals("保存成功", toast());
        // Folder index 1 is 旅行; index 0 is the default folder the app keeps first.
        NativeLablesBean.Folder trip = stored().getLists().get(1);
        assertEquals("旅行", trip.getFolderName());
        assertEquals(1, trip.getFileLists().size());
        UserLabelPostBen.Point first = trip.getFileLists().get(0).getPoints().get(0);
        assertEquals(iconUrl, first.getLocationIconUrlType());

        // the same name in the same folder replaces the first label
        bar(root(saveLongPressed(main, 220, "营地", false)), 2);
        trip = stored().getLists().get(1);
        assertEquals(1, trip.getFileLists().size());
        assertTrue(trip.getFileLists().get(0).getPoints().get(0).getLng() > first.getLng());
    }

    private static UserLabelPostBen label(String title, double lat) {
        // Builds a shown label with an empty id and one point at (lat, 110) using the default
        // icon; lat alone tells the test labels apart on the map.
        UserLabelPostBen label = new UserLabelPostBen();
        label.setId("");
        label.setTitle(title);
        label.setLat(lat);
        label.setLng(110);
        label.setShow(true);
        // Labels built one after another get non-decreasing add times, and the lists below are
        // expected newest first.
        label.setAdd_time(System.currentTimeMillis());
        UserLabelPostBen.Point point = new UserLabelPostBen.Point();
        point.setLat(lat);
        point.setLng(110);
        point.setLabel(title);
        point.setLocationIconUrlType(Constant.defaultLableIconUrl);
        label.setPoints(new ArrayList<>(Collections.singletonList(point)));
        return label;
    }

    /** native folders 默认 and 旅行, each with the labels given */
    private static void storeNative(List<UserLabelPostBen> defaults, List<UserLabelPostBen> trip) {
        // Writes the two folders in the order 默认 then 旅行; the folders' show flags are left unset
        // here.
        NativeLablesBean bean = new NativeLablesBean();
        List<NativeLablesBean.Folder> folders = new ArrayList<>();
        for (String name : new String[]{"默认", "旅行"}) {
            NativeLablesBean.Folder folder = new NativeLablesBean.Folder();
            folder.setFolderName(name);
            // Each list is copied into a new ArrayList, so a fixed-size list from Arrays.asList
            // can still be changed by the app.
            folder.setFileLists(new ArrayList<>(name.equals("默认") ? defaults : trip));
            folders.add(folder);
        }
        bean.setLists(folders);
        SPManager.getInstance(RuntimeEnvironment.getApplication()).setObject(null, Constant.NativeLableName, bean);
    }

    private static List<String> titles(List<UserLabelPostBen> labels) {
        List<String> titles = new ArrayList<>();
        for (UserLabelPostBen l : labels) {
            titles.add(l.getTitle());
        }
        return titles;
    }

    /** whether a label marker stands at this latitude */
    private static boolean drawn(MapView map, double lat) {
        for (Overlay o : map.getOverlays()) {
            // Matches any Marker within 1e-6 degrees of the latitude, so any other marker at the
            // same latitude would match too.
            if (o instanceof Marker && Math.abs(((Marker) o).getPosition().getLatitude() - lat) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    /** a row as the list's adapter binds it */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void check(ListView list, int position) {
        // The checkbox belongs to a freshly bound, undisplayed row; the click goes through the
        // listener the adapter set on it.
        row(list, position).findViewById(R.id.checkbox).performClick();
    }

    private static void showOrHide(ListView list, int position) {
        row(list, position).findViewById(R.id.iv_show).performClick();
        Host.idle();
    }

    private static View mapLableTab(MainActivity main) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        Host.idle();
        return MapLableFragment.getInstance().getView();
    }

    @Test
    public void nativeFoldersAreMadeHiddenAndDeletedButNotTheDefaultOne() throws Exception {
        // Two labels in 默认 and an empty 旅行 are stored before start, so both labels are drawn from
        // storage.
        storeNative(Arrays.asList(label("甲", 30), label("乙", 31)), new ArrayList<>());
        MainActivity main = startMain();
        MapView map = main.findViewById(R.id.map_view);
        assertTrue(drawn(map, 30) && drawn(map, 31));
        View tab = mapLableTab(main);
        ListView folders = NativeFileFragment.getInstance().getView().findViewById(R.id.listview);
        assertEquals(2, folders.getCount());

        // On the labels tab the left title text opens the new-folder dialog; the first try has an
        // empty name and is refused.
        bar(tab, 0);
        Dialog create = ShadowDialog.getLatestDialog();
        Host.click(root(create), R.id.tv_create);
        assertEquals("请输入文件夹名称", toast());
        bar(tab, 0);
        create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_file_name)).setText("工作");
        Host.click(root(create), R.id.tv_create);
        // A new folder is appended after the existing two.
        assertEquals(Arrays.asList("默认", "旅行", "工作"), folderNames());

        // hiding 默认 takes its labels off the map
        showOrHide(folders, 0);
        assertFalse(stored().getLists().get(0).isShow());
        assertFalse(drawn(map, 30) || drawn(map, 31));

        // The right title text switches the folder list into selection mode with the select-all
        // and delete actions.
        bar(tab, 2);
        View manage = NativeFileFragment.getInstance().getView();
        // Select all includes 默认, so the delete is refused outright and all three folders stay
        // stored.
        Host.click(manage, R.id.ll_select_all);
        assertTrue(((CheckBox) row(folders, 2).findViewById(R.id.checkbox)).isChecked());
        Host.click(manage, R.id.ll_delete_all);
        assertEquals("默认文件夹不能删除!", toast());
        assertEquals(3, stored().getLists().size());
        // Clicking select all a second time clears the selection; then only row 2 (工作) is checked
        // and deleted after confirming.
        Host.click(manage, R.id.ll_select_all);
        check(folders, 2);
        Host.click(manage, R.id.ll_delete_all);
        confirm();
        assertEquals(Arrays.asList("默认", "旅行"), folderNames());
    }

    @Test
    public void aFolderChangeAfterTheFoldersScreenClosedIsShownWhenItOpensAgain() throws Exception {
        storeNative(Collections.singletonList(label("甲", 30)), new ArrayList<>());
        // Creates the folder screen and destroys it, so the change broadcast below is sent with
        // that screen gone.
        ActivityController<MyLableFolderActivity> closed = Robolectric.buildActivity(MyLableFolderActivity.class, new Intent()).setup();
        Host.idle();
        closed.pause().stop().destroy();
        SendBroadCastHelper.getInstance().sendBCNativeLableChange(RuntimeEnvironment.getApplication());
        Host.idle();

        // The newly started screen must show the stored two folders.
        Host.start(MyLableFolderActivity.class, new Intent());
        ListView folders = NativeFileFragment.getInstance().getView().findViewById(R.id.listview);
        assertEquals(2, folders.getCount());
        NativeLablesBean bean = stored();
        // Drops 旅行 from storage and sends the change broadcast; the open screen's adapter must
        // shrink to one without being restarted.
        bean.getLists().remove(1);
        SPManager.getInstance(RuntimeEnvironment.getApplication()).setObject(null, Constant.NativeLableName, bean);
        SendBroadCastHelper.getInstance().sendBCNativeLableChange(RuntimeEnvironment.getApplication());
        Host.idle();
        assertEquals(1, folders.getAdapter().getCount());
    }

    private List<String> folderNames() {
        List<String> names = new ArrayList<>();
        for (NativeLablesBean.Folder f : stored().getLists()) {
            names.add(f.getFolderName());
        }
        return names;
    }

    @Test
    public void nativeLabelsAreDeletedHiddenAndSentToACloudFolder() throws Exception {
        // Three labels in 默认, added 甲, 乙, 丙 in that order.
        storeNative(Arrays.asList(label("甲", 30), label("乙", 31), label("丙", 32)), new ArrayList<>());
        MainActivity main = startMain();
        MapView map = main.findViewById(R.id.map_view);
        mapLableTab(main);
        // Row 0 is 默认; clicking it opens that folder's label list.
        item(NativeFileFragment.getInstance().getView().findViewById(R.id.listview), 0);
        Activity list = Host.follow(main);
        ListView labels = list.findViewById(R.id.listview);
        // newest first
        assertEquals(Arrays.asList("丙", "乙", "甲"), Arrays.asList(text(labels, 0), text(labels, 1), text(labels, 2)));
        bar(root(list), 2);
        // In the newest-first list, row 1 is 乙; storage keeps the oldest-first order 甲, 丙 after
        // the delete.
        check(labels, 1);
        Host.click(root(list), R.id.ll_delete_all);
        confirm();
        assertEquals(Arrays.asList("甲", "丙"), titles(stored().getLists().get(0).getFileLists()));
        assertFalse(drawn(map, 31));

        // Row 1 is now 甲, which is stored at index 0.
        showOrHide(labels, 1);
        assertFalse(stored().getLists().get(0).getFileLists().get(0).isShow());
        assertFalse(drawn(map, 30));

        // Upload with nothing selected is refused with a toast.
        Host.click(root(list), R.id.ll_upload);
        assertEquals("请选择同步文件", toast());
        Host.click(root(list), R.id.ll_select_all);
        Host.click(root(list), R.id.ll_upload);
        Activity cloud = Host.follow(list);
        ListView cloudFolders = cloud.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> cloudFolders.getCount() == 1));
        item(cloudFolders, 0);
        returnTo(list, cloud);
        // Returning the chosen cloud folder brings up a confirm dialog before the upload.
        confirm();
        assertTrue(Host.waitFor(() -> "同步成功".equals(toast())));
        // Only the two remaining labels reach the server; its list starts with 丙.
        assertEquals(2, server.label.labels(token).size());
        assertEquals("丙", server.label.labels(token).get(0).get("title").getAsString());
    }

    private static String text(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_file_name)).getText().toString();
    }

    /** a request to the server stand-in as the app sends it (form fields) */
    private JsonObject post(String path, String... fields) throws IOException {
        // Posts fields as "k1=v1&k2=v2", URL-encoding values but not keys, e.g. ("token", "a b")
        // gives "token=a+b". Fields come in pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException. The reply is parsed as a JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** the id of the user's cloud folder with this name, made if missing */
    private int cloudFolder(String name) throws IOException {
        // Pass 0 looks the name up and creates the folder if it is missing; pass 1 looks again. A
        // folder still missing after creation fails the test.
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement f : post("dituapi/tool/getuserflies", "token", token).getAsJsonArray("data")) {
                if (f.getAsJsonObject().get("name").getAsString().equals(name)) {
                    return f.getAsJsonObject().get("id").getAsInt();
                }
            }
            post("dituapi/tool/setuserflies", "token", token, "name", name);
        }
        throw new AssertionError(name);
    }

    private JsonObject cloudLabel(String title) {
        // Returns the first label with this title, or null when the server holds none.
        for (JsonObject l : server.label.labels(token)) {
            if (l.get("title").getAsString().equals(title)) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void cloudFoldersAndTheirLabelsAreMadeHiddenAndDeleted() throws Exception {
        // Two cloud folders, filled by direct posts: 甲 and 乙 in 默认, 丙 in 相册.
        int defaults = cloudFolder("默认");
        int album = cloudFolder("相册");
        Gson gson = new Gson();
        post("dituapi/tool/set_android_drawCollection_list", "token", token, "id", "" + defaults,
                "postContent", gson.toJson(Arrays.asList(label("甲", 30), label("乙", 31))));
        post("dituapi/tool/set_android_drawCollection_list", "token", token, "id", "" + album,
                "postContent", gson.toJson(Collections.singletonList(label("丙", 32))));
        MainActivity main = startMain();
        MapView map = main.findViewById(R.id.map_view);
        // Cloud labels are drawn asynchronously after start, hence the wait.
        assertTrue(Host.waitFor(() -> drawn(map, 30) && drawn(map, 31) && drawn(map, 32)));
        View tab = mapLableTab(main);
        ((SlidingTabLayout) tab.findViewById(R.id.stl_main)).setCurrentTab(1);
        Host.idle();
        View cloud = CloudFileFragment.getInstance().getView();
        ListView folders = cloud.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> folders.getCount() == 2));

        bar(tab, 0);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_file_name)).setText("相册");
        Host.click(root(create), R.id.tv_create);
        // The server refuses a duplicate folder name, and the app shows its message as a toast.
        assertTrue(Host.waitFor(() -> "文件夹已存在".equals(toast())));
        bar(tab, 0);
        create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_file_name)).setText("工作");
        Host.click(root(create), R.id.tv_create);
        assertTrue(Host.waitFor(() -> folders.getCount() == 3));

        // hiding 相册 takes 丙 off the map
        showOrHide(folders, 1);
        assertTrue(Host.waitFor(() -> !drawn(map, 32)));
        assertTrue(drawn(map, 30));
        // Index 1 of the server's folder list is 相册, now with is_show 0.
        assertEquals(0, post("dituapi/tool/getuserflies", "token", token).getAsJsonArray("data").get(1).getAsJsonObject().get("is_show").getAsInt());

        bar(tab, 2);
        // As with native folders, selecting all includes 默认 and is refused; a second select-all
        // click clears it, then only row 2 (工作) is checked.
        Host.click(cloud, R.id.ll_select_all);
        Host.click(cloud, R.id.ll_delete_all);
        assertEquals("默认文件夹不能删除!", toast());
        Host.click(cloud, R.id.ll_select_all);
        check(folders, 2);
        Host.click(cloud, R.id.ll_delete_all);
        confirm();
        assertTrue(Host.waitFor(() -> folders.getCount() == 2));
        bar(tab, 2);

        // Row 0 is 默认, whose label list opens as a new screen.
        item(folders, 0);
        Activity list = Host.follow(main);
        ListView labels = list.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> labels.getCount() == 2));
        // Newest first: 乙 in row 0, 甲 in row 1.
        assertEquals(Arrays.asList("乙", "甲"), Arrays.asList(text(labels, 0), text(labels, 1)));
        // Hiding is saved on the server; the toast and the map change arrive asynchronously.
        showOrHide(labels, 1);
        assertTrue(Host.waitFor(() -> "修改成功".equals(toast())));
        assertFalse(cloudLabel("甲").get("show").getAsBoolean());
        assertTrue(Host.waitFor(() -> !drawn(map, 30)));

        bar(root(list), 2);
        // Select all, then clicking row 1 unchecks 甲, so only 乙 is deleted.
        Host.click(root(list), R.id.ll_select_all);
        check(labels, 1);
        Host.click(root(list), R.id.ll_delete_all);
        confirm();
        assertTrue(Host.waitFor(() -> labels.getCount() == 1));
        assertEquals(null, cloudLabel("乙"));
        assertEquals("甲", text(labels, 0));
    }

    /** the label sheet of a list's row */
    private static View sheet(ListView list, int position) {
        // Clicking a row opens a popup; its content view is the sheet whose actions the test
        // clicks.
        item(list, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aLabelsSheetEditsItAndShowsItOnTheMap() throws Exception {
        // Two native labels and one cloud label in 默认, so both kinds of detail screen are reached.
        storeNative(Arrays.asList(label("甲", 30), label("乙", 31)), new ArrayList<>());
        post("dituapi/tool/set_android_drawCollection_list", "token", token, "id", "" + cloudFolder("默认"),
                "postContent", new Gson().toJson(Collections.singletonList(label("丙", 32))));
        MainActivity main = startMain();
        mapLableTab(main);
        item(NativeFileFragment.getInstance().getView().findViewById(R.id.listview), 0);
        Activity list = Host.follow(main);
        ListView labels = list.findViewById(R.id.listview);

        // Row 1 of the newest-first list is 甲.
        Host.click(sheet(labels, 1), R.id.ll_detail);
        Activity modify = Host.follow(list);
        assertEquals("本地/默认", ((TextView) modify.findViewById(R.id.tv_file_path)).getText().toString());
        EditText title = modify.findViewById(R.id.et_title);
        assertEquals("甲", title.getText().toString());
        // An empty title is refused here just as on the save screen.
        title.setText("");
        bar(root(modify), 2);
        assertEquals("请添加名称", toast());
        title.setText("甲山");
        bar(root(modify), 2);
        assertEquals("修改成功", toast());
        // The rename is stored in place, keeping the oldest-first order.
        assertEquals(Arrays.asList("甲山", "乙"), titles(stored().getLists().get(0).getFileLists()));
        // Handing the detail screen's result back makes the list show the new title.
        returnTo(list, modify);
        assertEquals("甲山", text(labels, 1));

        // 地图查看: back on the map tab, centred on the label, which is open for editing there
        MapView map = main.findViewById(R.id.map_view);
        Host.click(sheet(labels, 1), R.id.ll_look);
        // The MainActivity intent is only inspected; the checks then read the main screen already
        // running.
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(OnlineMapFragment.getInstance().isHidden());
        // Within 0.1 degrees of latitude 30, where 甲山's point is.
        assertEquals(30, map.getMapCenter().getLatitude(), 0.1);
        // The label's point is back in the engine's point list, ready for editing.
        assertEquals(30, LableEngine.getInstance().getPointList().get(0).getPosition().getLatitude(), 1e-6);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_label_view).getVisibility());

        // a cloud label's detail saves to the server
        mapLableTab(main);
        ((SlidingTabLayout) main.findViewById(R.id.stl_main)).setCurrentTab(1);
        Host.idle();
        ListView cloudFolders = CloudFileFragment.getInstance().getView().findViewById(R.id.listview);
        // Row 0 is the cloud 默认 folder, which holds 丙.
        item(cloudFolders, 0);
        Activity cloudList = Host.follow(main);
        ListView cloudLabels = cloudList.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> cloudLabels.getCount() == 1));
        Host.click(sheet(cloudLabels, 0), R.id.ll_detail);
        modify = Host.follow(cloudList);
        assertEquals("云端/默认", ((TextView) modify.findViewById(R.id.tv_file_path)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_desc)).setText("观景台");
        bar(root(modify), 2);
        Activity modifying = modify;
        // The cloud save finishes the screen only after the server replies.
        assertTrue(Host.waitFor(modifying::isFinishing));
        assertEquals("观景台", cloudLabel("丙").get("des").getAsString());
    }

    @Test
    public void shownNativeLabelsAreDrawnAtStart() throws Exception {
        // 乙 is hidden in a shown folder, and 丙 lies in 旅行, which is hidden below, so of the three
        // only 甲 should be drawn.
        UserLabelPostBen hidden = label("乙", 31);
        hidden.setShow(false);
        storeNative(Arrays.asList(label("甲", 30), hidden), Collections.singletonList(label("丙", 32)));
        NativeLablesBean bean = stored();
        bean.getLists().get(1).setShow(false);
        SPManager sp = SPManager.getInstance(RuntimeEnvironment.getApplication());
        sp.setObject(null, Constant.NativeLableName, bean);
        // no one is signed in, so only the start draws them
        sp.setObject(null, Global.USER, null);
        MainActivity main = startMain();
        MapView map = main.findViewById(R.id.map_view);
        assertTrue(drawn(map, 30));
        assertFalse(drawn(map, 31) || drawn(map, 32));
    }

    private static int count(MapView map, Class<?> type) {
        // isInstance also counts subclasses of the type given.
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) {
                n++;
            }
        }
        return n;
    }
}
