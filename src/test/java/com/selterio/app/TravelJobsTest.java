/*
 * Covers recording a track on TravelRecordActivity and listing saved tracks in
 * MyTravelRecordActivity, and offers static helpers that TravelRecordActivityTest imports too. A
 * recording needs its pieces set up in order: the location permission, a signed-in user through
 * Host.login, TrackerService bound through Robolectric, and then fixes pushed through the shadow
 * LocationManager with the clock advanced. Results are checked on screen text, on Polyline
 * overlays picked out by colour, and on what the server holds for each token through
 * server.travel.recordsOf. Global.isStartTravelRecord and Global.osmMapView are static state that
 * several activities read, and finish closes all activities after each test.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MyTravelRecordActivity;
import com.selterio.app.activity.TravelRecordActivity;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.bean.TravelRecordPostBean;
import com.selterio.app.bean.User;
import com.selterio.app.fragment.UserCenterFragment;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.global.Global;
import com.selterio.app.service.TrackerService;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Recording a track from the map tab, and the user centre's list of tracks. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {
    /**
     * Set in setUp. Its travel records are read for each user token.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        finish();
    }

    /**
     * Static so that TravelRecordActivityTest can share the same teardown.
     */
    public static void finish() {
        Host.finishAll();
    }

    public static void grantLocation() {
        // Grants both fine and coarse location on the application's shadow. Without it, the record
        // page only shows a toast and binds nothing, as
        // withoutTheLocationPermissionNothingIsRecorded shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Android would create the service on the first bind; here the test does and hands bindService its binder. */
    public static void trackerService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service, so onBind returns a live binder. bindService calls for
        // this component name then receive that binder.
        TrackerService service = Robolectric.setupService(TrackerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackerService.class), service.onBind(new Intent()));
    }

    /** One GPS fix (WGS-84) through Android's LocationManager, 5 s after the last (GpsEngine asks for 2 s at least). */
    public static void fix(double lat, double lng, float accuracy) {
        // Advancing the clock first puts 5 s between fixes. The fix's wall time and its elapsed
        // realtime both come from the advanced clock, so every fix adds 5 s to any time the page
        // measures.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the listeners registered with the shadow LocationManager. idle then
        // runs the work they posted.
        shadowOf(lm).simulateLocation(l);
        Host.idle();
    }

    /** A signed-in user with the location permission on the main screen, then the record page with begin clicked. */
    public static TravelRecordActivity beginRecording(String username) throws Exception {
        // Permission and login come before MainActivity, and the service is registered before the
        // record page binds to it.
        grantLocation();
        Host.login(RuntimeEnvironment.getApplication(), username);
        trackerService();
        Host.start(MainActivity.class, new Intent());
        TravelRecordActivity rec = Host.start(TravelRecordActivity.class, new Intent());
        // Begin is clicked before any fix, so the caller's first fix counts toward the track.
        click(rec, R.id.tv_begin);
        return rec;
    }

    public static void click(Activity a, int id) {
        Host.click(a.getWindow().getDecorView(), id);
    }

    public static String text(Activity a, int id) {
        // Assumes the id names a TextView. Any other view throws a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the lines of one colour on a map: blue is the track being recorded, red a saved one */
    public static List<Polyline> lines(MapView map, int color) {
        List<Polyline> lines = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Outline colours are compared exactly, so only lines painted in that very colour are
            // returned. Overlays that are not Polylines are skipped.
            if (o instanceof Polyline && ((Polyline) o).getOutlinePaint().getColor() == color) {
                lines.add((Polyline) o);
            }
        }
        return lines;
    }

    /** the length in metres of a path of {lat, lng} points, great-circle on osmdroid's earth radius */
    public static double metres(double[]... path) {
        // Haversine: h is sin²(Δφ/2) + cos φ1 · cos φ2 · sin²(Δλ/2), and each leg adds 2R·asin(√h)
        // with R = 6378137 m. A path of fewer than two points sums to 0. For example, 30.0000 to
        // 30.0020 at 120.0 is Δφ ≈ 3.49e-5 rad, about 222.6 m.
        double sum = 0;
        for (int i = 1; i < path.length; i++) {
            double p1 = Math.toRadians(path[i - 1][0]), p2 = Math.toRadians(path[i][0]);
            double dp = p2 - p1, dl = Math.toRadians(path[i][1] - path[i - 1][1]);
            double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            sum += 2 * 6378137 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }

    /** Clicks a button of the latest AlertDialog. */
    public static void answer(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // which is one of DialogInterface's BUTTON_ constants. idle runs whatever the button's
        // handler posts.
        Host.idle();
    }

    @Test
    public void recordATrackFromTheMapTabAndSaveIt() throws Exception {
        grantLocation();
        User user = Host.login(app, "13900000001");
        trackerService();
        MainActivity main = Host.start(MainActivity.class, new Intent());
        // The record button sits in the map tab's fragment view. Host.follow returns the activity
        // that main started.
        Host.click(OnlineMapFragment.getInstance().getView(), R.id.rl_travel_record);
        TravelRecordActivity rec = Host.follow(main);
        MapView map = rec.findViewById(R.id.mapview);

        click(rec, R.id.tv_begin);
        // Beginning hides the begin button and shows ll_not_begin.
        assertEquals(View.GONE, rec.findViewById(R.id.tv_begin).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.ll_not_begin).getVisibility());
        fix(30.0000, 120.0000, 5);
        // The extra 100 s falls between the first two fixes, so the legs take 5 + 100 + 5 + 5 =
        // 115 s from begin.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        fix(30.0020, 120.0000, 5);
        fix(30.0040, 120.0010, 5);
        // about 222.6 m and 242.6 m in about 115 s, drawn in blue
        assertEquals("465.25", text(rec, R.id.tv_travel_distance));
        assertEquals("里程(米)", text(rec, R.id.tv_distance_unit));
        // Speed is shown in km/h: 465.25 m in about 115 s is roughly 14.5, and the 0.3 delta
        // allows for the exact time counted.
        assertEquals(14.3, Double.parseDouble(text(rec, R.id.tv_travel_speed)), 0.3);
        assertEquals(1, lines(map, Color.BLUE).size());

        // back while recording keeps the page and the record
        rec.onBackPressed();
        assertFalse(rec.isFinishing());

        click(rec, R.id.ll_finish);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The upload finishes asynchronously, so the finish is awaited rather than checked at
        // once.
        assertTrue(Host.waitFor(rec::isFinishing));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Global.isStartTravelRecord);
        List<Map<String, Object>> saved = server.travel.recordsOf(user.getToken());
        assertEquals(1, saved.size());
        // The server holds the distance as the whole number 465. end_title is the last fix with
        // five decimals.
        assertEquals(465, saved.get(0).get("distance"));
        assertEquals("30.00400,120.00100", saved.get(0).get("end_title"));

        // the saved track shows on the main map in red
        assertTrue(Host.waitFor(() -> lines(Global.osmMapView, Color.RED).size() == 1));
        List<GeoPoint> drawn = lines(Global.osmMapView, Color.RED).get(0).getActualPoints();
        assertEquals(new GeoPoint(30.0040, 120.0010), drawn.get(drawn.size() - 1));
    }

    @Test
    public void withoutTheLocationPermissionNothingIsRecorded() throws Exception {
        // No location permission is granted here, so the page shows a toast on opening and again
        // on begin. Begin stays visible and no service connection is made.
        MainActivity main = Host.start(MainActivity.class, new Intent());
        Host.click(OnlineMapFragment.getInstance().getView(), R.id.rl_travel_record);
        TravelRecordActivity rec = Host.follow(main);
        assertEquals("请打开位置获取权限", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        click(rec, R.id.tv_begin);
        assertEquals("请打开位置获取权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tv_begin).getVisibility());
        assertFalse(Global.isStartTravelRecord);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** Stores a track for the user through the app's own API, as the record page posts it. */
    private static void postTrack(User user, double[][] points, double distance, long time) {
        TravelRecordPostBean bean = new TravelRecordPostBean();
        List<TravelRecordPostBean.LineBean> list = new ArrayList<>();
        for (double[] p : points) {
            TravelRecordPostBean.LineBean line = new TravelRecordPostBean.LineBean();
            line.setLat(p[0]);
            line.setLng(p[1]);
            list.add(line);
        }
        bean.setList(list);
        bean.setToken(user.getToken());
        bean.setZoom(13);
        bean.setTime(time);
        bean.setDistance(distance);
        assertTrue(ApiRetrofit.getInstance().getApiService().saveTravelRecord(new Gson().toJson(bean)).blockingFirst().getStatus());
    }

    private static View row(ListView lv, int position) {
        // A ListView makes its child rows only when laid out, so each call measures and lays it
        // out at 480 by 1600 before getChildAt. Only rows that fit in that height can be returned.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 1600);
        return lv.getChildAt(position);
    }

    @Test
    public void myTracksListHideDeleteAndOpen() throws Exception {
        grantLocation();
        User user = Host.login(app, "13900000002");
        postTrack(user, new double[][]{{31.2000, 121.4000}, {31.2100, 121.4000}}, 1112, 600);
        postTrack(user, new double[][]{{39.9000, 116.4000}, {39.9000, 116.4100}, {39.9100, 116.4100}}, 1966, 900);
        MainActivity main = Host.start(MainActivity.class, new Intent());
        MapView mainMap = Global.osmMapView;
        // Both posted tracks are drawn in red on the main map once MainActivity loads them.
        assertTrue(Host.waitFor(() -> lines(mainMap, Color.RED).size() == 2));

        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        Host.idle();
        Host.click(UserCenterFragment.getInstance().getView(), R.id.rl_travel_record);
        MyTravelRecordActivity mine = Host.follow(main);
        ListView lv = mine.findViewById(R.id.listview);
        // The adapter is set once the list arrives, so the test waits for it.
        assertTrue(Host.waitFor(() -> lv.getAdapter() != null && lv.getCount() == 2));
        // newest first
        assertEquals("1966m", ((TextView) row(lv, 0).findViewById(R.id.tv_record_distance)).getText().toString());
        assertEquals("00:15:00", ((TextView) row(lv, 0).findViewById(R.id.tv_record_during_time)).getText().toString());

        // hiding the newest takes it off the main map
        row(lv, 0).findViewById(R.id.rl_show).performClick();
        // rl_show hides the newest track. On the server, the records keep posting order, so index
        // 1 is the newest and its is_show becomes 0. The red line left ends at 31.21, the older
        // track.
        assertTrue(Host.waitFor(() -> lines(mainMap, Color.RED).size() == 1));
        List<Map<String, Object>> saved = server.travel.recordsOf(user.getToken());
        assertEquals(0, saved.get(1).get("is_show"));
        assertEquals(new GeoPoint(31.2100, 121.4000), lines(mainMap, Color.RED).get(0).getActualPoints().get(1));

        // deleting the older one asks first; "确定" deletes
        row(lv, 1).findViewById(R.id.ll_delete).performClick();
        Host.idle();
        // The negative button deletes here. That leaves one record on the server and no red line,
        // since the remaining track is hidden.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Host.waitFor(() -> lv.getCount() == 1));
        assertEquals(1, server.travel.recordsOf(user.getToken()).size());
        assertTrue(Host.waitFor(() -> lines(mainMap, Color.RED).isEmpty()));
        assertEquals("1966m", ((TextView) row(lv, 0).findViewById(R.id.tv_record_distance)).getText().toString());

        // a row opens the track read-only
        lv.performItemClick(row(lv, 0), 0, 0);
        TravelRecordActivity detail = Host.follow(mine);
        assertEquals("1966", text(detail, R.id.tv_travel_distance));
        assertEquals("00:15:00", text(detail, R.id.tv_travel_time));
        // The track opens from the list read-only: 1966 m in 900 s is 1966 / 900 × 3.6 ≈ 7.864
        // km/h, shown as 7.86. rl_bottom, which holds the recording controls, is gone.
        assertEquals("7.86", text(detail, R.id.tv_travel_speed));
        assertEquals("起点：39.90000,116.40000", text(detail, R.id.tv_record_start_place));
        assertEquals("终点：39.91000,116.41000", text(detail, R.id.tv_record_end_place));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(3, lines(detail.findViewById(R.id.mapview), Color.RED).get(0).getActualPoints().size());

        // the title bar's right button opens a new recording
        ViewGroup bar = mine.findViewById(R.id.titleBar);
        // Child 2 of the title bar is its right button. The intent carries no flag extra, which
        // the page treats as a new recording rather than a saved track.
        bar.getChildAt(2).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(TravelRecordActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("flag"));
    }
}
