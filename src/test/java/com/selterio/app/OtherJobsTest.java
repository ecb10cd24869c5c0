/*
 * Robolectric tests that drive screens reached outside the menus against a StubServer: map-world
 * tiles, coin-priced scene lists, film and history maps, group creation, invitation and place
 * sharing, and single screens for cropping, degree conversion, own maps, label folders and the
 * flow screen. A test that needs a user calls login for a fresh one, starts activities through
 * Host, and then checks views, toasts, started intents and the server's records. Helpers find
 * views by id, force a fixed layout so lists create their rows, and consume started intents.
 * tearDown dismisses the last dialog and calls Host.finishAll.
 */
package com.selterio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.iielse.switchbutton.SwitchView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.kunminx.linkage.LinkageRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selterio.app.activity.CreateGroupActivity;
import com.selterio.app.activity.CutPhotoActivity;
import com.selterio.app.activity.EntertainmentActivity;
import com.selterio.app.activity.EntertainmentFigureIntroduceActivity;
import com.selterio.app.activity.EntertainmentListActivity;
import com.selterio.app.activity.GroupDetailActivity;
import com.selterio.app.activity.GroupSettingActivity;
import com.selterio.app.activity.HistoryTodayActivity;
import com.selterio.app.activity.HistroyMapActivity;
import com.selterio.app.activity.HotSceneActivity;
import com.selterio.app.activity.MakeGroupActivity;
import com.selterio.app.activity.ManageGroupMemberActivity;
import com.selterio.app.activity.MapDiscoveryActivity;
import com.selterio.app.activity.MyLableFolderActivity;
import com.selterio.app.activity.MyMapActivity;
import com.selterio.app.activity.OnlineChatActivity;
import com.selterio.app.activity.OverallSceneActivity;
import com.selterio.app.activity.PositionTransformActivity;
import com.selterio.app.activity.SceneWebViewActivity;
import com.selterio.app.activity.SearchPersonActivity;
import com.selterio.app.activity.VideoPlayActivity;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.api.ApiServer;
import com.selterio.app.component.HistoryMapChangeDialog;
import com.selterio.app.engine.MapTileSource;
import com.selterio.app.flowable.FlowActivity;
import com.selterio.app.fragment.MapWroldFragment;
import com.selterio.app.fragment.lable_files.CloudFileFragment;
import com.selterio.app.fragment.lable_files.NativeFileFragment;
import com.selterio.app.fragment.make_group.MyGroupFragment;
import com.selterio.app.fragment.make_group_me.GroupMeFragment;
import com.selterio.server.StubServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The parts nothing in the menus reaches: map-world screens, groups, and the single screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {
    /**
     * Counter shared by every test in the class, so each login gets a phone-like name no earlier
     * call used. The first call gives "13700200001". Past 9999 the %04d padding no longer limits
     * the width, and the name grows to twelve digits.
     */
    private static int users;
    /**
     * Assigned fresh in setUp from Host.server(), and read by tests for the base URL and for user,
     * group and member records.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test, including those that never log in, can reach the
        // stub server.
        server = Host.server();
    }

    @After
    public void tearDown() {
        // Only the most recent dialog is dismissed, and nothing happens when none was shown. A
        // test that opens several dialogs leaves the earlier ones to Host.finishAll.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs after the dialog is dismissed, so that dialog is closed before its owning activity
        // finishes.
        Host.finishAll();
    }

    private Map<String, Object> login(int coins) throws Exception {
        // ++users runs before formatting, so names start at suffix 0001 and no two logins in one
        // run share a name.
        String name = "1370020" + String.format("%04d", ++users);
        Host.login(RuntimeEnvironment.getApplication(), name);
        // The record is the server's own map. Putting "score" sets the user's coins on the server,
        // and hotScenes later sees the server's deduction in this same map.
        Map<String, Object> record = server.user(name);
        record.put("score", coins);
        return record;
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, including the title bar, so root(...) lets
        // findViewById and Host.click reach any view on the screen.
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        // Throws NullPointerException when the id is absent and ClassCastException when the view
        // is not a TextView. Either way the test fails at the lookup instead of comparing text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** the title bar's left (0), title (1) or right (2) text */
    private static TextView bar(Activity activity, int which) {
        // The position is a child index inside R.id.titleBar, so it depends on the layout keeping
        // left, title and right as its first three children.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(which);
    }

    private static void layout(View view) {
        // Both specs are EXACTLY, so the view gets 480x800 whatever it asks for. Without a measure
        // and layout, findViewByPosition and getChildAt would find no row views.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue. A second call
        // therefore returns the next launch or null, which lets the tile loop check one launch per
        // click.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void worldTilesOpenTheirScreens() {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it synchronously, so its
        // views exist before the tiles are clicked.
        AppCompatActivity host = Host.start(AppCompatActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MapWroldFragment.getInstance()).commitNow();
        Host.idle();
        // tiles and screens pair by index: the i-th tile must launch the i-th class. Adding a tile
        // to one array without the other breaks the loop's check.
        int[] tiles = {R.id.shadow1, R.id.shadow2, R.id.shadow3, R.id.shadow4, R.id.shadow5, R.id.shadow6};
        Class<?>[] screens = {HistroyMapActivity.class, HistoryTodayActivity.class, HotSceneActivity.class,
                OverallSceneActivity.class, EntertainmentListActivity.class, MapDiscoveryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Host.click(root(host), tiles[i]);
            // Each iteration consumes its intent through next, so a tile that launched nothing
            // would show up as null instead of the previous tile's screen.
            assertEquals(screens[i].getName(), next(host));
        }
    }

    @Test
    public void hotScenesFilterAndOpenAfterPayingCoins() throws Exception {
        Map<String, Object> user = login(7);
        HotSceneActivity hot = Host.start(HotSceneActivity.class, new Intent());
        RecyclerView grid = hot.findViewById(R.id.recyclerView);
        // Five scenes arrive unfiltered. Tag index 1 narrows the list to two, and the area tags
        // are three children of the flow layout.
        assertTrue(Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5));
        TagFlowLayout tags = hot.findViewById(R.id.tfl_area_select);
        assertEquals(3, tags.getChildCount());
        // 名胜古迹
        tags.getChildAt(1).performClick();
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 2));
        layout(grid);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("故宫太和殿", text(first, R.id.tv_name));

        first.findViewById(R.id.iv_picture).performClick();
        // Tapping a picture asks for confirmation in a dialog first. Only tv_sure in that dialog
        // spends the coins and opens the scene.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // peek leaves the intent queued so that Host.follow below can still open the started
        // SceneWebViewActivity from it.
        assertTrue(Host.waitFor(() -> shadowOf(hot).peekNextStartedActivity() != null));
        assertEquals(2, user.get("score"));
        SceneWebViewActivity scene = Host.follow(hot);
        // The web view loads scenepic with the scene's id, here 3 for the first filtered scene,
        // appended to the stub server's base URL.
        assertEquals(server.baseUrl() + "dituapi/index/scenepic?id=3",
                shadowOf((WebView) scene.findViewById(R.id.webview)).getLastLoadedUrl());
        Host.click(root(scene), R.id.rl_back);
        assertTrue(scene.isFinishing());

        // two coins are not enough for the next one
        first.findViewById(R.id.iv_picture).performClick();
        assertTrue(Host.waitFor(() -> "图币不足，本功能需要5图币".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal shows only a toast. The null here proves no dialog path or activity launch
        // happened with 2 coins.
        assertNull(shadowOf(hot).getNextStartedActivity());
    }

    @Test
    public void cityScenesGroupByCityAndNeedCoins() throws Exception {
        // Zero coins, so any paid scene must be refused.
        login(0);
        OverallSceneActivity city = Host.start(OverallSceneActivity.class, new Intent());
        LinkageRecyclerView<?> lists = city.findViewById(R.id.lrv);
        RecyclerView left = (RecyclerView) lists.getChildAt(0);
        RecyclerView right = (RecyclerView) lists.getChildAt(1);
        // Left holds one row per city, three in all. Right holds a header per city plus its
        // scenes: 3 headers + 3 + 2 + 1 scenes = 9 rows.
        assertTrue(Host.waitFor(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3));
        // 北京 with three scenes, 杭州 with two, 西安 with one, each under its header
        assertEquals(9, right.getAdapter().getItemCount());
        layout(lists);
        assertEquals("北京", text(left.getLayoutManager().findViewByPosition(0), R.id.tv_group));
        assertEquals("杭州", text(right.getLayoutManager().findViewByPosition(4), R.id.secondary_header));
        View scene = right.getLayoutManager().findViewByPosition(5);
        assertEquals("西湖断桥", text(scene, R.id.tv_scene_title));

        scene.findViewById(R.id.iv_scene_picture).performClick();
        assertTrue(Host.waitFor(() -> "图币不足，本功能需要5图币".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(city).getNextStartedActivity());
    }

    private static Marker marker(MapView map, String title) {
        // Linear scan in overlay order that returns the first Marker whose title equals the
        // argument exactly, or null. A null title parameter would throw on equals.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                return (Marker) o;
            }
        }
        return null;
    }

    @Test
    public void filmMapShowsItsPlacesByZoomAndTheirStories() throws Exception {
        EntertainmentListActivity plates = Host.start(EntertainmentListActivity.class, new Intent());
        ListView list = plates.findViewById(R.id.listview);
        // The list screen needs no login. Row 0 is built directly through the adapter so its text
        // can be read without a layout.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("权力的游戏", text(row, R.id.tv_plate_name));
        list.performItemClick(row, 0, 0);
        EntertainmentActivity plate = Host.follow(plates);
        MapView map = plate.findViewById(R.id.map_view);
        // The plate's tile source name is a prefix plus the plate's name, so the chosen row
        // decides which tiles the map uses.
        assertEquals("yy_tile:权力的游戏", map.getTileProvider().getTileSource().name());
        // zoom 2 shows the nation, 放大 to 3 shows its capital and cities instead
        assertEquals("2", text(root(plate), R.id.tv_zoom_level));
        assertNotNull(marker(map, "维斯特洛"));
        assertNull(marker(map, "君临"));
        // At level 2 only the nation marker exists. Clicking rl_zoom_out takes the level to 3,
        // where the nation marker is replaced by its capital's and cities' markers, and rl_zoom_in
        // brings it back to 2.
        Host.click(root(plate), R.id.rl_zoom_out);
        // Advances the main looper two seconds so the zoom change and marker swap run before the
        // level text is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("3", text(root(plate), R.id.tv_zoom_level));
        assertNull(marker(map, "维斯特洛"));
        assertNotNull(marker(map, "君临"));
        Host.click(root(plate), R.id.rl_zoom_in);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("2", text(root(plate), R.id.tv_zoom_level));

        // a tap on the nation (where it was last drawn) opens its introduction; its first story has a video, the second is still to come
        layout(map);
        // Drawing once onto a throwaway canvas gives the markers their drawn positions. Without
        // it, the tap below would not land on a known marker area.
        map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        Marker nation = marker(map, "维斯特洛");
        Point p = map.getProjection().toPixels(nation.getPosition(), null);
        // The tap sits 10 px above the marker's projected anchor point. The assertion on
        // onSingleTapConfirmed shows it lands inside the marker's drawn area.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 10, 0);
        assertTrue(map.getOverlayManager().onSingleTapConfirmed(tap, map));
        Host.idle();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("七大王国所在的大陆", text(intro.getWindow().getDecorView(), R.id.story_introduce));
        GridView stories = intro.findViewById(R.id.grid_view);
        // Story position 1 has no content yet and only shows a toast. Position 0 launches the
        // story screen, whose content is its title and the introduction joined by a newline.
        stories.performItemClick(null, 1, 1);
        assertEquals("重磅来袭,敬请期待!", ShadowToast.getTextOfLatestToast());
        stories.performItemClick(null, 0, 0);
        EntertainmentFigureIntroduceActivity story = Host.follow(plate);
        assertEquals("维斯特洛的故事\n七大王国所在的大陆", text(root(story), R.id.tv_content));
        Host.click(root(story), R.id.iv_begin);
        Intent video = shadowOf(story).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is built from the stub server's base URL and a path under yyvideo. Only
        // the started intent is checked; no player runs.
        assertEquals(server.baseUrl() + "yyvideo/201_0.mp4", video.getStringExtra("url"));
    }

    @Test
    public void historyTodayAndHistoryMaps() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. For 5 March the event key is "03-05" and the
        // date label is "3月5日", with no zero padding.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        server.other.addHistoryEvent(String.format(Locale.US, "%02d-%02d", month, day), "1900-01-01", "今天的旧事");
        HistoryTodayActivity today = Host.start(HistoryTodayActivity.class, new Intent());
        ListView events = today.findViewById(R.id.listview);
        assertEquals(month + "月" + day + "日", text(root(today), R.id.tv_date));
        assertTrue(Host.waitFor(() -> events.getAdapter() != null));
        // The added event is expected last, rendered as its year-date, two spaces, then its text.
        assertEquals("1900-01-01  今天的旧事", events.getAdapter().getItem(events.getAdapter().getCount() - 1));

        HistroyMapActivity maps = Host.start(HistroyMapActivity.class, new Intent());
        MapView map = maps.findViewById(R.id.map_view);
        // The history map starts on the first group's first map. The right title text opens the
        // chooser dialog.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().equals("first_tile:清代地图")));
        bar(maps, 2).performClick();
        Host.idle();
        HistoryMapChangeDialog choose = (HistoryMapChangeDialog) ShadowDialog.getLatestDialog();
        ListView groups = choose.findViewById(R.id.listView);
        GridView grid = groups.getAdapter().getView(0, null, groups).findViewById(R.id.mgv_map_my);
        // Grid item 1 in group 0 selects another map of the same group. Choosing closes the dialog
        // and swaps the tile source.
        grid.performItemClick(null, 1, 1);
        Host.idle();
        assertFalse(choose.isShowing());
        assertEquals("first_tile:民国地图", map.getTileProvider().getTileSource().name());
        // The source puts z, x and y into query parameters instead of a path. Tile (5, 26, 12)
        // maps to z=5&x=26&y=12 with the map's id 102.
        assertEquals(server.baseUrl() + "dituapi/tool/othertile?id=102&z=5&x=26&y=12",
                ((MapTileSource) map.getTileProvider().getTileSource()).getTileURLString(MapTileIndex.getTileIndex(5, 26, 12)));
    }

    /** the view of the group tab's fragment (0 my groups, 2 me) of the team screen */
    private static View tab(MakeGroupActivity make, int which) {
        ((ViewPager) make.findViewById(R.id.viewpager)).setCurrentItem(which);
        // Idling lets the pager create or attach the selected page's fragment before the search.
        // Any value other than 0 looks for GroupMeFragment, and null comes back if no such
        // fragment is present.
        Host.idle();
        for (Fragment f : make.getSupportFragmentManager().getFragments()) {
            if (which == 0 ? f instanceof MyGroupFragment : f instanceof GroupMeFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean waitForRows(ListView list, int count) throws InterruptedException {
        // The wait result is kept and returned after the layout, so the caller's assert still
        // fails on a timeout. The layout runs either way.
        boolean done = Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // Both specs are 0, which is UNSPECIFIED, followed by a tall 480x1600 layout so enough
        // rows exist as children for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return done;
    }

    /** Creates a group as the team screen's add button does, logo from the album if given; without a name the screen stays. */
    private void createGroup(MakeGroupActivity make, String name, String intro, File logo) throws Exception {
        Host.click(tab(make, 0), R.id.add);
        CreateGroupActivity create = Host.follow(make);
        if (logo != null) {
            // The permission must be granted before the logo is tapped. Otherwise the album popup
            // would not be reached.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Host.click(root(create), R.id.civ_user);
            Host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_album);
            LocalMedia media = new LocalMedia();
            media.setPath(logo.getPath());
            // Feeds the album request a result as PictureSelector would return it, carrying one
            // LocalMedia that points at the logo file.
            shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        }
        type(create, R.id.et_group_name, name);
        type(create, R.id.et_group_introduce, intro);
        Host.click(root(create), R.id.tv_create);
        // The wait result is ignored on purpose, because the next two asserts check both outcomes.
        // An empty name leaves the screen open with a prompt toast; a named group closes it with a
        // success toast.
        Host.waitFor(() -> name.isEmpty() || create.isFinishing());
        assertEquals(!name.isEmpty(), create.isFinishing());
        assertEquals(name.isEmpty() ? "请输入小队队名!" : "创建成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupsAreCreatedListedAndStarted() throws Exception {
        // The token is needed later to call the group list API directly, outside any screen.
        String token = (String) login(0).get("token");
        // a team screen opened and left before does not take the later refreshes
        Robolectric.buildActivity(MakeGroupActivity.class, new Intent()).setup().pause().stop().destroy();
        MakeGroupActivity make = Host.start(MakeGroupActivity.class, new Intent());
        ListView groups = tab(make, 0).findViewById(R.id.listview);
        // A fresh user starts with no groups, so zero rows is the expected starting state.
        assertTrue(waitForRows(groups, 0));

        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // Seven arbitrary bytes, not a decodable image. The test only checks that the server
        // returns exactly these bytes as the group's image.
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The empty-name attempt creates nothing, so the two named groups give exactly two rows.
        createGroup(make, "", "", null);
        createGroup(make, "登山队", "周末一起爬山", logo);
        createGroup(make, "骑行队", "", null);
        assertTrue(waitForRows(groups, 2));
        View first = groups.getChildAt(0);
        assertEquals("登山队", text(first, R.id.tv_group_name));
        assertEquals("周末一起爬山", text(first, R.id.tv_group_des));
        assertEquals("群组号:" + server.other.groupIds("登山队").get(0), text(first, R.id.tv_group_id));
        // The image URL comes from the API rather than the row, and it is then fetched over plain
        // URL to compare the uploaded bytes.
        String image = ApiRetrofit.getInstance().getApiService().getMyGroupList(token).blockingFirst().getData().get(0).getImage();
        try (InputStream served = new URL(image).openStream()) {
            assertArrayEquals(Files.readAllBytes(logo.toPath()), served.readAllBytes());
        }

        // 开启 starts the group for this user; the list then offers 关闭
        assertEquals("开启", text(first, R.id.tv_group_statue));
        Host.click(first, R.id.tv_group_statue);
        assertTrue(Host.waitFor(() -> "小队已开启".equals(ShadowToast.getTextOfLatestToast())));
        // The list row is rebuilt through getView because the laid-out child may still show the
        // old text after the refresh.
        assertTrue(Host.waitFor(() -> "关闭".equals(text(groups.getAdapter().getView(0, null, groups), R.id.tv_group_statue))));
        assertEquals("开启", text(groups.getChildAt(1), R.id.tv_group_statue));

        // a row opens the group's chat
        String groupId = server.other.groupIds("骑行队").get(0);
        // Row 1 is 骑行队. Its chat intent carries the group id under the "userId" extra.
        groups.performItemClick(groups.getChildAt(1), 1, 0);
        Intent chat = shadowOf(make).getNextStartedActivity();
        assertEquals(OnlineChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getStringExtra("userId"));

        // the owner's 设置: 确定 dismisses the group's chat and closes the detail
        GroupDetailActivity detail = Host.start(GroupDetailActivity.class, new Intent().putExtra("groupid", groupId));
        assertTrue(Host.waitFor(() -> "设置".equals(bar(detail, 2).getText().toString())));
        bar(detail, 2).performClick();
        GroupSettingActivity setting = Host.follow(detail);
        Host.click(root(setting), R.id.tv_dismiss_group);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Host.waitFor(setting::isFinishing));
        assertEquals("解散小组成功！", ShadowToast.getTextOfLatestToast());
        // Hands the setting screen's result code and intent to detail. The detail finishes only
        // after receiving that result.
        shadowOf(detail).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        Host.idle();
        assertTrue(detail.isFinishing());
    }

    /** whether the group's detail screen comes to open with the user's location sharing so (the switch's request may still be on its way) */
    private static boolean sharing(String groupId, boolean on) throws InterruptedException {
        // Up to 20 fresh detail screens with 50 ms sleeps between them, about one second in all,
        // to let the switch's server request land. false means the state never matched.
        for (int i = 0; i < 20; i++) {
            GroupDetailActivity detail = Host.start(GroupDetailActivity.class, new Intent().putExtra("groupid", groupId));
            assertTrue(Host.waitFor(() -> !text(root(detail), R.id.tv_group_name).isEmpty()));
            if (((SwitchView) detail.findViewById(R.id.switchview)).isOpened() == on) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void membersAreInvitedJoinAndShareTheirPlace() throws Exception {
        Map<String, Object> invitee = login(0);
        // The owner logs in last, so the group created below belongs to the owner and lists the
        // owner as first member.
        Map<String, Object> owner = login(0);
        String ownerId = String.valueOf(owner.get("id"));
        String inviteeId = String.valueOf(invitee.get("id"));
        MakeGroupActivity make = Host.start(MakeGroupActivity.class, new Intent());
        createGroup(make, "徒步队", "城市徒步", null);
        ListView groups = tab(make, 0).findViewById(R.id.listview);
        assertTrue(waitForRows(groups, 1));
        String groupId = server.other.groupIds("徒步队").get(0);

        // chat, then its 详情, then the group's members
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        OnlineChatActivity chat = Host.follow(make);
        ViewGroup chatTitle = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.container)).getChildAt(0);
        ((ViewGroup) chatTitle.getChildAt(0)).getChildAt(1).performClick();
        GroupDetailActivity detail = Host.follow(chat);
        assertTrue(Host.waitFor(() -> "徒步队".equals(text(root(detail), R.id.tv_group_name))));
        assertEquals("小队号:" + groupId, text(root(detail), R.id.tv_group_id));
        Host.click(root(detail), R.id.rl_groupmater);
        ManageGroupMemberActivity members = Host.follow(detail);
        ListView memberList = members.findViewById(R.id.listview);
        assertTrue(waitForRows(memberList, 2));
        assertEquals("成员ID:" + ownerId, text(memberList.getChildAt(0), R.id.tv_user_id));

        // the footer finds a user by id (an unknown one is refused) and invites them
        memberList.getChildAt(1).performClick();
        SearchPersonActivity search = Host.follow(members);
        type(search, R.id.et_search, "999999");
        Host.click(root(search), R.id.tv_search);
        assertTrue(Host.waitFor(() -> "未找到该用户".equals(ShadowToast.getTextOfLatestToast())));
        type(search, R.id.et_search, inviteeId);
        Host.click(root(search), R.id.tv_search);
        assertTrue(Host.waitFor(() -> search.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE));
        assertEquals(invitee.get("user_nickname"), text(root(search), R.id.tv_nickname));
        Host.click(root(search), R.id.btn_invite);
        assertTrue(Host.waitFor(search::isFinishing));
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        // The search screen finishes with result code 808 after a sent invite.
        assertEquals(808, shadowOf(search).getResultCode());
        // An invite alone does not add a member. The group still holds only the owner until the
        // invitee agrees.
        assertEquals(1, server.other.members(groupId).size());

        // the invitee agrees on the 我 tab and joins
        Host.remember(RuntimeEnvironment.getApplication(), invitee);
        MakeGroupActivity theirs = Host.start(MakeGroupActivity.class, new Intent());
        View me = tab(theirs, 2);
        assertEquals(invitee.get("user_nickname"), text(me, R.id.tv_name));
        ListView invites = me.findViewById(R.id.listview);
        assertTrue(waitForRows(invites, 1));
        assertEquals("徒步队", text(invites.getChildAt(0), R.id.tv_group_name));
        Host.click(invites.getChildAt(0), R.id.tv_agree);
        assertTrue(Host.waitFor(() -> invites.getAdapter().getCount() == 0));
        // Members are kept in joining order: owner first, then invitee.
        assertEquals(List.of(owner.get("id"), invitee.get("id")), server.other.members(groupId));
        assertTrue(waitForRows((ListView) tab(theirs, 0).findViewById(R.id.listview), 1));

        // sharing the place: after the confirmation every member gets the position every 3 s
        GroupDetailActivity mine = Host.start(GroupDetailActivity.class, new Intent().putExtra("groupid", groupId));
        assertTrue(Host.waitFor(() -> "徒步队".equals(text(root(mine), R.id.tv_group_name))));
        // The invitee is not the owner, so the right title text stays empty.
        assertEquals("", bar(mine, 2).getText().toString());
        Host.click(root(mine), R.id.switchview);
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // After the confirmation, 600 ms is enough for the first position message to the owner's
        // "dt"-prefixed conversation.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        EMConversation toOwner = EMClient.getInstance().chatManager().getConversation("dt" + ownerId);
        assertEquals(1, toOwner.getAllMessages().size());
        String sent = ((EMCmdMessageBody) toOwner.getAllMessages().get(0).getBody()).action();
        // The command's action carries both the group id and the sender's "dt"-prefixed id.
        assertTrue(sent, sent.contains(groupId) && sent.contains("dt" + inviteeId));
        // Three more seconds produce exactly one further message, matching the 3 s interval.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, toOwner.getAllMessages().size());
        // the server keeps it: the detail opens with sharing on, until it is switched off
        assertTrue(sharing(groupId, true));
        Host.click(root(mine), R.id.switchview);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // the last one tells that sharing stopped, and no more follow
        assertEquals(3, toOwner.getAllMessages().size());
        assertTrue(sharing(groupId, false));
    }

    @Test
    public void photoIsCroppedAndReturned() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 300x200 PNG is written, since the crop screen must decode it.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CutPhotoActivity cut = Host.start(CutPhotoActivity.class, new Intent().putExtra("path", picture.getPath()));
        assertEquals("完成", bar(cut, 2).getText().toString());
        bar(cut, 2).performClick();
        assertTrue(cut.isFinishing());
        // The result carries the cropped picture as bytes under "picture", and the assert only
        // checks they decode to a bitmap.
        byte[] jpeg = shadowOf(cut).getResultIntent().getByteArrayExtra("picture");
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void degreesConvertBothWays() {
        PositionTransformActivity convert = Host.start(PositionTransformActivity.class, new Intent());
        Host.click(root(convert), R.id.tv_tansform);
        // An empty field is refused with a toast, and the outputs are left untouched.
        assertEquals("请输入经纬度", ShadowToast.getTextOfLatestToast());
        type(convert, R.id.et_transform_content, "116.5125");
        Host.click(root(convert), R.id.tv_tansform);
        // 116.5125 splits as 116 degrees; 0.5125 × 60 = 30.75 gives 30 minutes; 0.75 × 60 = 45.00
        // seconds.
        assertEquals("116", text(root(convert), R.id.tv_1));
        assertEquals("30", text(root(convert), R.id.tv_2));
        assertEquals("45.00\"", text(root(convert), R.id.tv_3));

        type(convert, R.id.et_1, "39");
        type(convert, R.id.et_2, "54");
        Host.click(root(convert), R.id.tv_tansform_1);
        // Seconds are still empty, so the reverse conversion refuses with a toast.
        assertEquals("请输入完整正确度分秒", ShadowToast.getTextOfLatestToast());
        type(convert, R.id.et_3, "27");
        Host.click(root(convert), R.id.tv_tansform_1);
        // 39 + 54/60 + 27/3600 = 39 + 0.9 + 0.0075 = 39.9075.
        assertEquals(39.9075, Double.parseDouble(text(root(convert), R.id.tv_transform_content)), 1e-6);

        // a lone sign is no number; half a degree west keeps its sign both ways
        type(convert, R.id.et_transform_content, "-");
        Host.click(root(convert), R.id.tv_tansform);
        assertEquals("请输入经纬度", ShadowToast.getTextOfLatestToast());
        type(convert, R.id.et_transform_content, "-0.5");
        Host.click(root(convert), R.id.tv_tansform);
        // -0.5 has zero whole degrees, yet the sign is kept as "-0" so the west/south value is not
        // lost.
        assertEquals("-0", text(root(convert), R.id.tv_1));
        type(convert, R.id.et_1, "-0");
        type(convert, R.id.et_2, "30");
        type(convert, R.id.et_3, "0");
        Host.click(root(convert), R.id.tv_tansform_1);
        // The reverse path reads "-0" as negative, so -(0 + 30/60 + 0) gives -0.5.
        assertEquals(-0.5, Double.parseDouble(text(root(convert), R.id.tv_transform_content)), 1e-6);
    }

    @Test
    public void ownMapsAreListedAndDeleted() throws Exception {
        Map<String, Object> user = login(0);
        String token = (String) user.get("token");
        ApiServer api = ApiRetrofit.getInstance().getApiService();
        // Both maps are uploaded through the API before the screen opens, and they are listed in
        // upload order.
        api.upLoadDiyMap(token, "0", "{\"name\":\"我的底图\",\"urlTemplate\":\"" + server.baseUrl() + "tiles/2/{z}/{x}/{y}.png\"}").blockingFirst();
        api.upLoadDiyMap(token, "0", "{\"name\":\"我的路网\",\"urlTemplate\":\"" + server.baseUrl() + "tiles/3/{z}/{x}/{y}.png\"}").blockingFirst();
        MyMapActivity mine = Host.start(MyMapActivity.class, new Intent());
        ListView maps = mine.findViewById(R.id.listview);
        assertTrue(waitForRows(maps, 2));
        assertEquals("我的底图", text(maps.getChildAt(0), R.id.tv_map_name));
        Host.click(maps.getChildAt(0), R.id.rl_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForRows(maps, 1));
        assertEquals("我的路网", text(maps.getChildAt(0), R.id.tv_map_name));
    }

    @Test
    public void labelFoldersToggleManagingPerTab() throws Exception {
        login(0);
        MyLableFolderActivity folders = Host.start(MyLableFolderActivity.class, new Intent());
        // The fragment instance from getInstance is the one shown on the screen, so its view
        // reflects the manage toggle.
        View nativeTab = NativeFileFragment.getInstance().getView();
        assertEquals(View.GONE, nativeTab.findViewById(R.id.rl_bottom_manage).getVisibility());
        bar(folders, 2).performClick();
        assertEquals("完成", bar(folders, 2).getText().toString());
        assertEquals(View.VISIBLE, nativeTab.findViewById(R.id.rl_bottom_manage).getVisibility());
        // going to the cloud tab ends managing the local one (the tab strip follows the pages as they are drawn)
        layout(root(folders));
        ((View) ((SlidingTabLayout) folders.findViewById(R.id.stl_main)).getTitleView(1).getParent()).performClick();
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Twenty 50 ms steps, about one second, each followed by a draw, because the strip moves
        // the pages only as it is drawn.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root(folders).draw(screen);
        }
        assertEquals(1, ((ViewPager) folders.findViewById(R.id.viewpager_sport)).getCurrentItem());
        // Leaving the local tab turns the label back to 管理 and hides that tab's bottom bar.
        assertEquals("管理", bar(folders, 2).getText().toString());
        assertEquals(View.GONE, nativeTab.findViewById(R.id.rl_bottom_manage).getVisibility());
        ListView cloud = CloudFileFragment.getInstance().getView().findViewById(R.id.listview);
        assertTrue(waitForRows(cloud, 1));
        assertEquals("默认", text(cloud.getChildAt(0), R.id.tv_file_name));
        bar(folders, 2).performClick();
        // The cloud tab's bottom bar is found from the list's grandparent, the root of the cloud
        // fragment's layout.
        assertEquals(View.VISIBLE, ((View) cloud.getParent().getParent()).findViewById(R.id.rl_bottom_manage).getVisibility());
    }

    @Test
    public void flowScreenShowsWhatItFetches() throws Exception {
        FlowActivity flow = Host.start(FlowActivity.class, new Intent());
        Host.click(root(flow), R.id.btn_getdata);
        // Clicking fetches asynchronously. The wait ends once any text appears, and then the exact
        // JSON of the three entries is compared.
        assertTrue(Host.waitFor(() -> !text(root(flow), R.id.tv_json).isEmpty()));
        assertEquals("[{\"id\":408,\"name\":\"地图入门\"},{\"id\":409,\"name\":\"离线地图\"},{\"id\":410,\"name\":\"坐标转换\"}]",
                text(root(flow), R.id.tv_json));
    }
}
