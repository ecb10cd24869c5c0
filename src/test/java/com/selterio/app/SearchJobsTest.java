/*
 * Robolectric tests that start MainActivity against the StubServer and walk address search, the
 * discovery grid and list, the found-map screen with its votes, and the map's long-press dialog.
 * setUp clears a MapUtils singleton field by reflection before each new main screen, and tearDown
 * resets Global.searchLimits and finishes all activities. Search results come back through picked,
 * which checks the search screen closed with result 404, and deliver, which feeds that result to
 * the main screen and runs the main looper for two seconds so the map finishes moving. longPress
 * builds a real down/up gesture at the centre of the map, so the pressed point equals the
 * coordinates it was given.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterio.app.activity.AddInterestPointActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MapDiscoveryActivity;
import com.selterio.app.activity.OsmMapActivity;
import com.selterio.app.activity.SaveLableActivity;
import com.selterio.app.activity.SearchAddressActivity;
import com.selterio.app.bean.SearchCitySimple;
import com.selterio.app.bean.User;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Address search, map discovery and the map's long press, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // MapUtils keeps its long-press dialog for the life of the process; a new main screen needs a new one
        Field dialog = MapUtils.class.getDeclaredField("mapLongPressDialog");
        dialog.setAccessible(true);
        dialog.set(MapUtils.getInstance(), null);
        main = Host.start(MainActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        // A static value, so it is put back to 0 and the next test starts from the same limit.
        Global.searchLimits = 0;
        Host.finishAll();
    }

    private SearchAddressActivity openSearch() throws Exception {
        Host.click(main.getWindow().getDecorView(), R.id.iv_address_search);
        // Host.follow returns the activity that main started from the click.
        SearchAddressActivity search = Host.follow(main);
        // Waits for both the hot-word tags and the discovery grid, so tests can tap either at
        // once.
        assertTrue(Host.waitFor(() -> ((ViewGroup) search.findViewById(R.id.tfl_hot_search)).getChildCount() > 0
                && ((GridView) search.findViewById(R.id.grid_view)).getCount() > 0));
        return search;
    }

    private void search(Activity search, String words) throws Exception {
        ((EditText) search.findViewById(R.id.et_input)).setText(words);
        // Cleared so the wait below looks only at toasts from this click.
        ShadowToast.reset();
        Host.click(search.getWindow().getDecorView(), R.id.rl_search);
        // The result of the wait is ignored; each caller asserts on the toast or the list itself.
        Host.waitFor(() -> !"搜索中，请稍后".equals(ShadowToast.getTextOfLatestToast())
                || search.findViewById(R.id.listview).getVisibility() == View.VISIBLE);
    }

    private static ListView results(Activity search) {
        ListView list = search.findViewById(R.id.listview);
        // Views are not laid out on their own here; measuring and laying out at 480×2000 creates
        // the rows, so getChildAt returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the place a search screen handed back, after checking it closed with result 404 */
    private static SearchCitySimple picked(Activity search) {
        assertTrue(search.isFinishing());
        // 404 is the result code the search screen sets when it hands back a place.
        assertEquals(404, shadowOf(search).getResultCode());
        return (SearchCitySimple) shadowOf(search).getResultIntent().getSerializableExtra("search_address");
    }

    /** the search screen's result reaches the main screen, which flies the map there */
    private void deliver(Activity search) {
        // Posts the search screen's own result code and intent back to main, as the framework
        // would on return.
        shadowOf(main).receiveResult(new Intent(main, SearchAddressActivity.class), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Two seconds of main-looper time let the delayed map move finish before the centre is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertCenter(MapView map, double lat, double lng) {
        IGeoPoint center = map.getMapCenter();
        assertEquals(lat, center.getLatitude(), 0.001);
        // A 0.001-degree tolerance allows for rounding in the map's centre.
        assertEquals(lng, center.getLongitude(), 0.001);
    }

    private void choose(Activity search, int mode) {
        Host.click(search.getWindow().getDecorView(), R.id.ll_choose_contry);
        // The chooser opens as a popup, so the mode option is clicked inside the latest popup
        // window's content.
        Host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), mode);
    }

    @Test
    public void searchByNameMovesTheMapAndIsRemembered() throws Exception {
        SearchAddressActivity search = openSearch();
        search(search, "");
        // An empty query is rejected with a prompt toast and no request.
        assertEquals("请输入搜索地址", ShadowToast.getTextOfLatestToast());

        search(search, "北京市");
        ListView list = results(search);
        // The server returns 5 places for this query; row 1 is the one checked and chosen.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("故宫博物院", text(list.getChildAt(1), R.id.tv_address));
        assertEquals("北京市东城区景山前街4号", text(list.getChildAt(1), R.id.tv_address_describe));
        // Position 1 with id 0 selects the second row, the one whose texts were checked.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("故宫博物院", picked(search).getFullname());
        deliver(search);
        // The main map ends centred on the chosen place after delivery.
        assertCenter(main.findViewById(R.id.map_view), 39.9163, 116.3972);

        // the next visit shows the place in the history, and a tap on it goes there again
        SearchAddressActivity again = openSearch();
        ViewGroup history = again.findViewById(R.id.tfl_search_history);
        assertEquals("故宫博物院", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        // The history entry keeps the exact longitude, so a tap on it returns the same place
        // without a new search.
        assertEquals(116.3972, picked(again).getLng(), 1e-9);

        SearchAddressActivity third = openSearch();
        Host.click(third.getWindow().getDecorView(), R.id.ll_clear_history);
        assertEquals(0, ((ViewGroup) third.findViewById(R.id.tfl_search_history)).getChildCount());
        // A freshly opened search screen is also empty, so clearing removes the stored history,
        // not just the tags on screen.
        assertEquals(0, ((ViewGroup) openSearch().findViewById(R.id.tfl_search_history)).getChildCount());
    }

    @Test
    public void searchAbroadAndByCoordinates() throws Exception {
        SearchAddressActivity search = openSearch();
        choose(search, R.id.tv_abroad_country);
        // In abroad mode the country label changes, and the same search box queries places outside
        // the country.
        assertEquals("国际", ((TextView) search.findViewById(R.id.tv_country)).getText().toString());
        search(search, "火星");
        // A query with no matches gives a toast and keeps the screen open.
        assertEquals("没有找到相关地址", ShadowToast.getTextOfLatestToast());
        search(search, "paris");
        ListView list = results(search);
        assertEquals(2, list.getAdapter().getCount());
        // a place abroad shows its name before the first comma
        assertEquals("Eiffel Tower", text(list.getChildAt(0), R.id.tv_address));
        list.performItemClick(list.getChildAt(0), 0, 0);
        SearchCitySimple tower = picked(search);
        assertEquals(48.8584, tower.getLat(), 1e-9);
        assertEquals(2.2945, tower.getLng(), 1e-9);

        SearchAddressActivity byPoint = openSearch();
        choose(byPoint, R.id.tv_point);
        // Coordinate mode shows the separate longitude and latitude fields.
        assertEquals(View.VISIBLE, byPoint.findViewById(R.id.ll_lonlat_search).getVisibility());
        ((EditText) byPoint.findViewById(R.id.et_search_lon)).setText("-74.0445");
        Host.click(byPoint.getWindow().getDecorView(), R.id.rl_search);
        // With only the longitude filled, the empty-content toast shows and the screen stays open.
        assertEquals(Global.searchConentEmptyNotice, ShadowToast.getTextOfLatestToast());
        assertFalse(byPoint.isFinishing());
        ((EditText) byPoint.findViewById(R.id.et_search_lat)).setText("40.6892");
        Host.click(byPoint.getWindow().getDecorView(), R.id.rl_search);
        SearchCitySimple point = picked(byPoint);
        assertEquals(40.6892, point.getLat(), 1e-9);
        // Both fields filled: the screen closes with exactly those numbers, the negative longitude
        // kept as typed.
        assertEquals(-74.0445, point.getLng(), 1e-9);
        deliver(byPoint);
        assertCenter(main.findViewById(R.id.map_view), 40.6892, -74.0445);
    }

    @Test
    public void hotWordGoesToItsPlace() throws Exception {
        SearchAddressActivity search = openSearch();
        TextView first = (TextView) ((ViewGroup) search.findViewById(R.id.tfl_hot_search)).getChildAt(0);
        String title = first.getText().toString();
        first.performClick();
        SearchCitySimple place = picked(search);
        // A hot word hands back a place whose full name is the tag's own text.
        assertEquals(title, place.getFullname());
        // the hot word's place is remembered like a searched one
        ViewGroup history = openSearch().findViewById(R.id.tfl_search_history);
        assertEquals(title, ((TextView) history.getChildAt(0)).getText().toString());
    }

    private OsmMapActivity openFound(Activity from) throws Exception {
        OsmMapActivity found = Host.follow(from);
        // A non-empty title means the entry's details have loaded from the server.
        assertTrue(Host.waitFor(() -> ((TextView) found.findViewById(R.id.tv_title)).length() > 0));
        return found;
    }

    private static String shown(Activity found, int id) {
        return ((TextView) found.findViewById(id)).getText().toString();
    }

    @Test
    public void discoveryOpensTheFoundMapAndTakesOneVotePerUser() throws Exception {
        SearchAddressActivity search = openSearch();
        GridView grid = search.findViewById(R.id.grid_view);
        // the server has more than nine: the grid shows nine
        assertEquals(9, grid.getCount());
        // Clicks position 2 without a view; the grid's listener only needs the position to open
        // that entry.
        grid.performItemClick(null, 2, 0);
        OsmMapActivity found = openFound(search);
        assertEquals("西湖十景俯瞰", shown(found, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区龙井路1号西湖", shown(found, R.id.tv_position));
        MapView map = found.findViewById(R.id.map_view);
        // The map switches to the entry's tile source, named here; the centre and zoom are checked
        // only after that and two seconds of looper time.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().equals("first_tile:标准地图")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertCenter(map, 30.2431, 120.1500);
        assertEquals(14.0, map.getZoomLevelDouble(), 0.01);
        // Taken before voting, so the count after one vote can be checked as up + 1.
        int up = Integer.parseInt(shown(found, R.id.tv_thumb_count));

        // voting needs a login
        Host.click(found.getWindow().getDecorView(), R.id.ll_dianzan);
        // Without a login the like button starts LoginActivity instead of voting.
        assertEquals(LoginActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
        Host.login(found, "13900000005");
        Host.click(found.getWindow().getDecorView(), R.id.ll_dianzan);
        // After login the like text turns 0xffe36b1a, the colour the test checks again when it
        // returns to this entry.
        assertTrue(Host.waitFor(() -> ((TextView) found.findViewById(R.id.tv_dianzan)).getCurrentTextColor() == 0xffe36b1a));
        Host.click(found.getWindow().getDecorView(), R.id.ll_cai);
        // A dislike after a like on the same entry is refused with a toast, so each user gets one
        // vote per entry.
        assertEquals("已经点赞啦", ShadowToast.getTextOfLatestToast());

        Host.click(found.getWindow().getDecorView(), R.id.iv_right);
        assertTrue(Host.waitFor(() -> shown(found, R.id.tv_title).equals("兵马俑一号坑")));
        // The next entry starts unvoted, white, and still accepts a dislike, so the one-vote rule
        // holds per entry.
        assertEquals(0xffffffff, ((TextView) found.findViewById(R.id.tv_dianzan)).getCurrentTextColor());
        Host.click(found.getWindow().getDecorView(), R.id.ll_cai);
        assertTrue(Host.waitFor(() -> ((TextView) found.findViewById(R.id.tv_cai)).getCurrentTextColor() == 0xffe36b1a));
        Host.click(found.getWindow().getDecorView(), R.id.iv_left);
        assertTrue(Host.waitFor(() -> shown(found, R.id.tv_title).equals("西湖十景俯瞰")));
        // back on the first one: the server counted the vote and knows it is this user's
        assertEquals(up + 1, Integer.parseInt(shown(found, R.id.tv_thumb_count)));
        assertEquals(0xffe36b1a, ((TextView) found.findViewById(R.id.tv_dianzan)).getCurrentTextColor());
    }

    @Test
    public void discoveryListFiltersAndOpensAnEntry() throws Exception {
        SearchAddressActivity search = openSearch();
        Host.click(search.getWindow().getDecorView(), R.id.ll_more);
        MapDiscoveryActivity list = Host.follow(search);
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // The list loads ten entries before any filter is applied.
        assertTrue(Host.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10));

        ((EditText) list.findViewById(R.id.et_search)).setText("黄鹤楼");
        Host.click(list.getWindow().getDecorView(), R.id.rl_search);
        // Searching the title text narrows the list to one entry.
        assertTrue(Host.waitFor(() -> recycler.getAdapter().getItemCount() == 1));
        // Laid out at 480×800 so the recycler creates its first row for reading and clicking.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        assertEquals("黄鹤楼远眺", text(recycler.getChildAt(0), R.id.tv_title));
        // The click goes to the picture, the view in the row that opens the found map.
        recycler.getChildAt(0).findViewById(R.id.niv_pic).performClick();
        OsmMapActivity found = openFound(list);
        assertEquals("黄鹤楼远眺", shown(found, R.id.tv_title));
        assertEquals("考古迷", shown(found, R.id.tv_author));
    }

    /** a long press at the middle of the map, as the finger does it */
    private Dialog longPress(MapView map, double lat, double lng) {
        // Zoom and centre are set first so the centre pixel, where the finger goes down, maps to
        // the given lat/lng.
        map.getController().setZoom(16.0);
        map.getController().setCenter(new GeoPoint(lat, lng));
        Host.idle();
        // The same downTime is used for both events so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the looper past the long-press timeout, plus 100 ms, fires the long-press
        // callback before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up event lets the dialog show before it is fetched.
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void longPressShowsTheAddressAndAddsAnInterestPoint() throws Exception {
        MapView map = main.findViewById(R.id.map_view);
        Dialog dialog = longPress(map, 39.9163, 116.3972);
        View window = dialog.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> text(window, R.id.tv_press_address).equals("北京市东城区景山前街4号故宫博物院附近")));
        // Longitude comes first with two decimals: 116.3972 rounds to 116.40 and 39.9163 to 39.92.
        assertEquals("116.40,39.92", text(window, R.id.tv_position));
        Host.click(window, R.id.ll_add_collect);
        // Tapping "add to favourites" closes the dialog before the add screen opens.
        assertFalse(dialog.isShowing());

        AddInterestPointActivity add = Host.follow(main);
        // The add screen opens with a default type and the address from the long press already
        // filled in.
        assertTrue(Host.waitFor(() -> text(add.getWindow().getDecorView(), R.id.tv_collect_type_name).equals("美食")));
        assertEquals("北京市东城区景山前街4号故宫博物院附近", text(add.getWindow().getDecorView(), R.id.tv_collect_address));
        Host.click(add.getWindow().getDecorView(), R.id.btn_add);
        // An empty title is refused with a toast before the login check.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_collect_title)).setText("午门");
        // a favourite needs a login
        Host.click(add.getWindow().getDecorView(), R.id.btn_add);
        // With a title but no login, adding starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        User user = Host.login(add, "13900000006");
        Host.click(add.getWindow().getDecorView(), R.id.rl_collect_type);
        RecyclerView types = add.findViewById(R.id.recycler);
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 800);
        // Row 1 of the type list is chosen, which the server record later shows as the saved
        // typeName.
        types.getChildAt(1).performClick();
        Host.click(add.getWindow().getDecorView(), R.id.btn_add);
        assertTrue(Host.waitFor(add::isFinishing));
        // The add screen closes with this result code after the server saves the point.
        assertEquals(Global.Result_Code_Refresh_Collection_Activity, shadowOf(add).getResultCode());
        List<Map<String, Object>> mine = server.search.interestsOf(user.getId());
        assertEquals(1, mine.size());
        assertEquals("午门", mine.get(0).get("title"));
        assertEquals("景点", mine.get(0).get("typeName"));
        // Coordinates are stored as strings, so they are parsed and compared within 0.001 of the
        // pressed point.
        assertEquals(39.9163, Double.parseDouble((String) mine.get(0).get("lat")), 0.001);
        assertEquals(116.3972, Double.parseDouble((String) mine.get(0).get("lng")), 0.001);
        assertEquals("北京市东城区景山前街4号故宫博物院附近", mine.get(0).get("address"));
    }

    @Test
    public void longPressSavesALabelThere() throws Exception {
        MapView map = main.findViewById(R.id.map_view);
        Dialog dialog = longPress(map, 31.2400, 121.4900);
        View window = dialog.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> text(window, R.id.tv_press_address).equals("上海市黄浦区中山东一路外滩附近")));
        Host.click(window, R.id.ll_add_label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveLableActivity.class.getName(), next.getComponent().getClassName());
        // The label screen is started with type 1.
        assertEquals(1, next.getIntExtra("type", -1));
        // LableEngine holds one point, placed at the long-pressed coordinates, before the label
        // screen opens.
        assertEquals(1, LableEngine.getInstance().getPointList().size());
        GeoPoint point = LableEngine.getInstance().getPointList().get(0).getPosition();
        assertEquals(31.2400, point.getLatitude(), 0.001);
        assertEquals(121.4900, point.getLongitude(), 0.001);
    }
}
