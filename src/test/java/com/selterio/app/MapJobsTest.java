/*
 * Drives the online map tab of MainActivity end to end under Robolectric. It covers the layer
 * list, zoom, locating and follow mode, map settings, the tile cache, compass and level screens,
 * the custom compass list, measuring, paid altitude lookups, submitting a find, sharing the
 * position, and the 3D, street view and ad-tip entries. Each test starts MainActivity through
 * startMain against the shared StubServer. It then drives views with the click, tool and tap
 * helpers and reads results from views, overlays, shadows and the server's records. The screens a
 * test opens through open() are kept in opened, so tearDown can destroy them. newProcess resets
 * the static singletons and Global fields both before and after each test, because they outlive a
 * test in the JVM.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.switchbutton.SwitchView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selterio.app.activity.CompassActivity;
import com.selterio.app.activity.HorizontalLevelActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MapSettingActivity;
import com.selterio.app.activity.PayActivity;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.MarkOverlayUtils;
import com.selterio.app.engine.MessureEngine;
import com.selterio.app.engine.gps.GpsEngine;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.online_map.CirclePopHelper;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.server.MapRoutes;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay2;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The online map tab: maps, my location, settings, the tools, 3D and street view, the ad tip. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /** the stand-in's tile colours of maps 1 and 2 */
    private static final int MAP1 = 0xFFE06040;
    private static final int MAP2 = 0xFF409050;
    /**
     * The server that every test shares through Host. user() creates and signs in accounts on it,
     * and the find test reads what the app submitted from its map.finds.
     */
    private StubServer server;
    /**
     * Controllers built by open(), in opening order. tearDown walks them backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server is fetched before the statics are reset, so a test starts with both the
        // server and the map singletons ready.
        server = Host.server();
        newProcess();
    }

    @After
    public void tearDown() {
        // Any open popup and shown dialogs are dismissed first, so destroying their activities
        // below does not leave windows attached to finished screens.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        // Screens are destroyed newest first, so a screen opened from another goes before it. A
        // controller the test already destroyed, such as the settings screen in
        // mapSettingsChangeTheMapAndAreKept, throws here, and that throw is ignored.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
                Host.idle();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        Host.finishAll();
        try {
            // The statics are reset after the test as well as before it, so state left by a
            // failing test cannot leak into the next one. The checked reflection error is rethrown
            // as an AssertionError, because tearDown cannot declare it.
            newProcess();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Static state outlives a test in this JVM: the map tab's singletons as a new process has them. */
    private static void newProcess() throws ReflectiveOperationException {
        // Each static field whose type is the declaring class itself (a singleton holder) gets a
        // fresh instance from the private no-argument constructor. A field of another type in
        // these three classes is left untouched.
        for (Class<?> c : new Class<?>[]{MapUtils.class, MessureEngine.class, GpsEngine.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    Constructor<?> k = c.getDeclaredConstructor();
                    k.setAccessible(true);
                    f.setAccessible(true);
                    f.set(null, k.newInstance());
                }
            }
        }
        // Every static reference field of CirclePopHelper is cleared to null. Primitive statics
        // keep their values.
        for (Field f : CirclePopHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        // The marker and the list are cleared by name. getDeclaredField throws if either name is
        // missing, and that fails setUp.
        setStatic(MarkOverlayUtils.class, "marker");
        setStatic(MarkOverlayUtils.class, "list");
        // These are the defaults the tests rely on: no measure or label mode, altitude marking
        // off, and no compass or direction overlay. The position starts at 39.90, 116.40, and
        // sendingMyPosition overrides it.
        Global.messureType = -1;
        Global.messureHeightIsOpne = false;
        Global.locationType = 0;
        Global.labelType = -1;
        Global.isShowLuopan = false;
        Global.isShowDirection = false;
        Global.latitude = 39.90;
        Global.longitude = 116.40;
        Global.altitude = 0;
    }

    /**
     * Nulls a single static field by name. The field must be declared directly on c, not
     * inherited.
     */
    private static void setStatic(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        MapView map = map(main);
        // The tile source's name takes the form first_tile:<map name>_<id> once a map from the
        // list is applied, for example first_tile:卫星地图_2. Waiting for the prefix means the
        // server's map list has loaded before a test touches the map.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().startsWith("first_tile:")));
        return main;
    }

    private static MapView map(Activity main) {
        return main.findViewById(R.id.map_view);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        Host.click(a.getWindow().getDecorView(), id);
    }

    /** Starts what the activity started last, keeping its controller. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(Activity from) throws ClassNotFoundException {
        // This reads and consumes the next recorded start intent, so each started screen can be
        // opened only once. The intent must exist; a null here throws a NullPointerException. The
        // controller is remembered for tearDown.
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        opened.add(c);
        Host.idle();
        return c;
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Also consumes the intent. It returns null when nothing was started since the last read,
        // which lets a test assert that a click started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks an entry of the tools popup (the 工具 button at the bottom). */
    private static void tool(MainActivity main, int id) {
        // The popup content is taken from the latest popup window, so the tools button must
        // actually show a new popup before the entry is looked up.
        click(main, R.id.rl_tool);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(id).performClick();
        Host.idle();
    }

    /** A tap on the map at a point, as the map's tap overlay receives it. */
    private static void tap(MapView map, GeoPoint p) {
        // The geographic point is converted to screen pixels through the current projection. The
        // result therefore depends on the centre and zoom set earlier, for example by centre().
        Point px = map.getProjection().toPixels(p, null);
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px.x, px.y, 0);
        // The overlays are copied before iterating, because a tap handler can add overlays, such
        // as the measure line, while the loop runs. Iterating the live list would then fail.
        for (Overlay o : new ArrayList<>(map.getOverlays())) {
            if (o instanceof MapEventsOverlay) {
                o.onSingleTapConfirmed(e, map);
            }
        }
        Host.idle();
    }

    private static void centre(MapView map, double lat, double lon, double zoom) {
        // The zoom is set before the centre, so the centre is placed at the final zoom level.
        map.getController().setZoom(zoom);
        map.getController().setCenter(new GeoPoint(lat, lon));
        Host.idle();
    }

    private static int centrePixel(MapView map) {
        // Renders the whole map into an offscreen bitmap and reads the middle pixel. Compared with
        // MAP1 or MAP2, it shows whose tiles are drawn, not only which source is configured.
        Bitmap b = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(b));
        return b.getPixel(map.getWidth() / 2, map.getHeight() / 2);
    }

    private static <T> T overlay(MapView map, Class<T> type) {
        // Returns the first overlay of the type in drawing order, or null when there is none.
        // Tests use null to check that a tool removed its shapes.
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    /** A signed-in user with the given coins and VIP type, stored in the app as a login does. */
    private Map<String, Object> user(Context context, String name, int coins, String viptype) {
        // The returned record is the map the server holds. Later changes to score or viptype in a
        // test, such as setting the score to 5 in the altitude test, are what the app's next
        // request sees.
        Map<String, Object> record = server.createUser(name, "abc12345", "用户" + name);
        record.put("score", coins);
        record.put("viptype", viptype);
        server.signIn(record);
        Host.remember(context, record);
        return record;
    }

    private static SensorManager sensors(Sensor... added) {
        // Sensors must be added before the activity starts, so that its getDefaultSensor lookups
        // find them and it registers listeners.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (Sensor s : added) {
            shadowOf(sm).addSensor(s);
        }
        return sm;
    }

    private static void sense(SensorManager sm, int type, float... values) {
        // The event is sent to listeners of the default sensor of that type, and the looper is
        // then idled so that view updates made in response are visible to the assertions.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(type)).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        Host.idle();
    }

    @Test
    public void mapListSwitchTilesZoomAndAttribution() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        assertEquals("© 标准地图 (stand-in)", text(main, R.id.attributionLabel));
        assertNotNull(overlay(map, ScaleBarOverlay.class));
        // After a fresh start, map 1's tiles are expected at the centre of the drawn map.
        assertTrue(Host.waitFor(() -> centrePixel(map) == MAP1));

        // the ＋ button zooms in, the － button out, and the level shows between them
        map.getController().setZoom(10.0);
        // The button with id rl_zoom_out shows ＋ and zooms in. From level 10, one click there
        // gives 11, and two clicks on rl_zoom_in then give 9.
        assertEquals("＋", ((TextView) ((ViewGroup) main.findViewById(R.id.rl_zoom_out)).getChildAt(0)).getText().toString());
        click(main, R.id.rl_zoom_out);
        assertEquals(11.0, map.getZoomLevelDouble(), 0.01);
        assertEquals("11", text(main, R.id.tv_zoom_level));
        click(main, R.id.rl_zoom_in);
        click(main, R.id.rl_zoom_in);
        assertEquals(9.0, map.getZoomLevelDouble(), 0.01);
        assertEquals("9", text(main, R.id.tv_zoom_level));

        // the server's list in the layer dialog; choosing 卫星地图 shows its tiles and attribution
        click(main, R.id.rl_cengji);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView groups = dialog.findViewById(R.id.listView);
        // The second row of the layer dialog's list holds the grid of the server's maps: three
        // maps, with 卫星地图 at position 1.
        GridView grid = ((ViewGroup) groups.getChildAt(1)).findViewById(R.id.mgv_map_my);
        assertEquals(3, grid.getCount());
        assertEquals("卫星地图", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_map_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals("first_tile:卫星地图_2", map.getTileProvider().getTileSource().name());
        // The tile address follows zoom/x/y: index (5, 26, 12) of map 2 gives tiles/2/5/26/12.png
        // under the server's base address.
        assertEquals(server.baseUrl() + "tiles/2/5/26/12.png", ((OnlineTileSourceBase) map.getTileProvider().getTileSource())
                .getTileURLString(MapTileIndex.getTileIndex(5, 26, 12)));
        assertEquals("© 卫星地图 (stand-in)", text(main, R.id.attributionLabel));
        // The chosen map's server id is recorded globally. The 3D page later uses the id of the
        // selected map.
        assertEquals(2, Global.currentMapId);
        assertTrue(Host.waitFor(() -> centrePixel(map) == MAP2));

        // the choice is kept: the next start shows map 2 at once
        Host.finishAll();
        MainActivity again = startMain();
        assertEquals("first_tile:卫星地图_2", map(again).getTileProvider().getTileSource().name());
        assertEquals("© 卫星地图 (stand-in)", text(again, R.id.attributionLabel));
    }

    @Test
    public void locateButtonCompassAndFollowMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before start, so the activity can register for GPS
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sm = sensors(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        MainActivity main = startMain();
        MapView map = map(main);

        // a GPS fix (WGS-84) moves the map there; GCJ-02 maps get it converted
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9050);
        fix.setLongitude(116.3920);
        fix.setAltitude(52.5);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.idle();
        // When the current map uses the EPSG:3857 projection, the app stores the GCJ-02 conversion
        // of the raw fix. Otherwise it stores the raw WGS-84 coordinates, and the expected point
        // follows the same rule.
        GeoPoint me = "EPSG:3857".equals(Global.currentMapProjection)
                ? GPSConverterUtils.gps84_To_Gcj02(39.9050, 116.3920) : new GeoPoint(39.9050, 116.3920);
        assertEquals(me.getLatitude(), Global.latitude, 1e-9);
        assertEquals(me.getLongitude(), Global.longitude, 1e-9);
        // The first fix also sets the map to zoom 13.
        assertEquals(13.0, map.getZoomLevelDouble(), 0.01);

        // first tap: flies to my position at level 18
        map.getController().setCenter(new GeoPoint(30.0, 110.0));
        click(main, R.id.rl_location);
        // Three seconds of looper time let the fly-to animation reach level 18 before the centre
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(18.0, map.getZoomLevelDouble(), 0.01);
        assertEquals(me.getLatitude(), map.getMapCenter().getLatitude(), 1e-5);
        assertEquals(View.GONE, main.findViewById(R.id.rl_location_compass).getVisibility());

        // second tap: the compass panel with my altitude; the orientation sensor turns it
        click(main, R.id.rl_location);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_location_compass).getVisibility());
        assertEquals("我的位置海拔：52.5米", text(main, R.id.tv_currentposition_altitude));
        // A heading of 100° is reported as 东, and 250° below as 西. The same event fills the
        // coordinates with two decimals.
        sense(sm, Sensor.TYPE_ORIENTATION, 100f, 0f, 0f);
        assertEquals("东：100°", text(main, R.id.tv_location_direction));
        assertEquals(String.format("经度：%.2f", me.getLongitude()), text(main, R.id.tv_location_lon));
        assertEquals(String.format("纬度：%.2f", me.getLatitude()), text(main, R.id.tv_location_lat));
        assertEquals(316f, main.findViewById(R.id.iv_location_compass).getRotation(), 0.01f);
        sense(sm, Sensor.TYPE_ORIENTATION, 250f, 0f, 0f);
        assertEquals("西：250°", text(main, R.id.tv_location_direction));

        // third tap: follow mode, the map turns against the heading
        click(main, R.id.rl_location);
        assertEquals(View.GONE, main.findViewById(R.id.rl_location_compass).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_compass_follow_bg).getVisibility());
        sense(sm, Sensor.TYPE_ORIENTATION, 30f, 0f, 0f);
        // In follow mode the map is rotated against the heading: a heading of 30° gives an
        // orientation of 360 − 30 = 330°.
        assertEquals(330f, map.getMapOrientation(), 0.01f);

        // a fourth tap leaves follow mode and flies home again
        click(main, R.id.rl_location);
        assertEquals(View.GONE, main.findViewById(R.id.rl_compass_follow_bg).getVisibility());
        // Leaving follow mode restores north-up, with orientation 0.
        assertEquals(0f, map.getMapOrientation(), 0.01f);
    }

    @Test
    public void mapSettingsChangeTheMapAndAreKept() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        click(main, R.id.rl_map_setting);
        ActivityController<MapSettingActivity> settings = open(main);
        MapSettingActivity s = settings.get();
        // The centre crosshair switch starts on, so one click turns it off, while the grid and
        // dark mode switches start off.
        assertTrue(((SwitchView) s.findViewById(R.id.sv_center_shizi)).isOpened());

        Host.click(s.getWindow().getDecorView(), R.id.sv_map_lonlat_grid);
        Host.click(s.getWindow().getDecorView(), R.id.sv_center_shizi);
        Host.click(s.getWindow().getDecorView(), R.id.sv_map_dark_mode);
        // dark mode turns the tiles at once: their colours are inverted
        Field filter = TilesOverlay.class.getDeclaredField("currentColorFilter");
        filter.setAccessible(true);
        assertEquals(TilesOverlay.INVERT_COLORS, filter.get(map.getOverlayManager().getTilesOverlay()));
        // All three switch states are written to preferences under mapsetting as soon as they
        // change.
        MapSettingBean kept = (MapSettingBean) SPManager.getInstance(s).getObject(s, "mapsetting");
        assertTrue(kept.isShowLonlatNet() && kept.isDarkMode() && !kept.isShowShizi());

        // closing the screen applies the rest to the map
        settings.pause().stop().destroy();
        Host.idle();
        assertNotNull(overlay(map, LatLonGridlineOverlay2.class));
        assertEquals(View.GONE, main.findViewById(R.id.iv_center).getVisibility());

        // the settings screen shows what was kept; turning the grid off removes it
        click(main, R.id.rl_map_setting);
        ActivityController<MapSettingActivity> again = open(main);
        SwitchView grid = again.get().findViewById(R.id.sv_map_lonlat_grid);
        assertTrue(grid.isOpened());
        grid.performClick();
        again.pause().stop().destroy();
        Host.idle();
        // Reopening shows the kept grid state. Switching it off and closing again removes the grid
        // overlay.
        assertEquals(null, overlay(map, LatLonGridlineOverlay2.class));
    }

    @Test
    public void clearingTheTileCache() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        assertTrue(Host.waitFor(() -> centrePixel(map) == MAP1));
        org.osmdroid.tileprovider.modules.SqlTileWriter cache =
                (org.osmdroid.tileprovider.modules.SqlTileWriter) map.getTileProvider().getTileWriter();
        // The test waits until tiles have been written to the SQL cache, so that an empty cache
        // afterwards proves the clear removed something.
        assertTrue(Host.waitFor(() -> cache.getRowCount(null) > 0));
        click(main, R.id.rl_map_setting);
        MapSettingActivity s = this.<MapSettingActivity>open(main).get();
        click(s, R.id.rl_clear_cache);
        // Clearing asks for confirmation, and only the positive button clears the cache.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, cache.getRowCount(null));
    }

    @Test
    public void compassAndHorizontalLevelFollowTheirSensors() throws Exception {
        SensorManager sm = sensors(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION),
                ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = startMain();

        tool(main, R.id.tv_compass);
        CompassActivity compass = this.<CompassActivity>open(main).get();
        View dial = compass.findViewById(R.id.ccv);
        // The compass dial keeps its current angle in a private field named val. After a 100°
        // orientation event it holds exactly 100f.
        Field val = dial.getClass().getDeclaredField("val");
        val.setAccessible(true);
        sense(sm, Sensor.TYPE_ORIENTATION, 100f, 0f, 0f);
        assertEquals(100f, val.get(dial));

        tool(main, R.id.tv_horizontal);
        HorizontalLevelActivity level = this.<HorizontalLevelActivity>open(main).get();
        // Gravity entirely on z means the device lies flat, so both angles are 0.0° and the text
        // adds 水平.
        sense(sm, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        assertEquals("X：0.0°  Y：0.0°  水平", text(level, R.id.tv_angle));
        // the left edge raised: the bubble goes left
        sense(sm, Sensor.TYPE_ACCELEROMETER, -1.7f, 0f, 9.66f);
        assertEquals("X：-10.0°  Y：0.0°", text(level, R.id.tv_angle));
        assertTrue(level.findViewById(R.id.v_bubble).getTranslationX() < 0);
    }

    /** Opens the compass (罗盘) from the tools and its 更换罗盘 screen; waits for the server's list. */
    private RecyclerView compassChange(MainActivity main, int items) throws Exception {
        // The compass setting bar must be visible after the tools entry, because 更换罗盘 sits inside
        // it. The grid is only ready once the adapter reaches the expected item count from the
        // server.
        tool(main, R.id.tv_my_luopan);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_luopan_setting).getVisibility());
        click(main, R.id.ll_luopan_change);
        RecyclerView grid = open(main).get().findViewById(R.id.recycler);
        assertTrue(Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == items));
        return grid;
    }

    private static View cell(RecyclerView grid, int position, int id) {
        // A RecyclerView binds view holders only after it is measured and laid out. The grid is
        // given a width of 320 and up to 2000 of height, so every cell these tests use exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 320, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void compassChangeAddsOnlyForVip() throws Exception {
        MainActivity main = startMain();
        // The user has 100 coins but viptype 0, so coins alone do not allow adding a compass.
        user(main, "13800004004", 100, "0");
        // the two built-in compasses and the add cell
        RecyclerView grid = compassChange(main, 3);
        Activity screen = (Activity) grid.getContext();
        // Position 2 is the add cell, after the two built-in compasses. For this user it leads to
        // LoginActivity instead of the picker.
        cell(grid, 2, R.id.iv_luopan).performClick();
        Host.idle();
        assertEquals(LoginActivity.class.getName(), started(screen));
    }

    @Test
    public void compassChangeUploadsDeletesAndPlacesACompass() throws Exception {
        // Storage permission is granted so the album entry of the sheet can start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        MapView map = map(main);
        user(main, "13800004005", 0, "2");
        RecyclerView grid = compassChange(main, 3);
        Activity screen = (Activity) grid.getContext();

        // add: the album's picture is uploaded and listed back as the user's own
        cell(grid, 2, R.id.iv_luopan).performClick();
        Host.idle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_album).performClick();
        Host.idle();
        // A 64×64 solid PNG is written to the cache directory. Its path is then returned as the
        // picker's result, as if chosen in the album.
        File picture = new File(screen.getCacheDir(), "我的罗盘.png");
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The picker's start intent is consumed and answered with RESULT_OK and a one-item media
        // list, which makes the screen upload the file.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 4));
        // After the upload the user's compass sits at position 2 and has a delete button. The
        // built-in compass at position 0 has none.
        assertEquals(View.VISIBLE, cell(grid, 2, R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, cell(grid, 0, R.id.tv_delete).getVisibility());

        // delete it again
        cell(grid, 2, R.id.tv_delete).performClick();
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 3));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // choosing a compass puts it on the map and closes the screen
        cell(grid, 1, R.id.iv_luopan).performClick();
        assertTrue(Host.waitFor(screen::isFinishing));
        assertTrue(Global.isShowLuopan);
        Overlay compass = overlay(map, com.selterio.app.engine.engine_rewrite.CustomLuopanOverly.class);
        Field icon = compass.getClass().getDeclaredField("mIcon");
        icon.setAccessible(true);
        assertEquals(128, ((android.graphics.drawable.Drawable) icon.get(compass)).getIntrinsicWidth());
    }

    @Test
    public void measuringDistanceAndArea() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        // The view is centred between the three points at zoom 14, so every tap lands on screen.
        centre(map, 39.905, 116.405, 14.0);
        tool(main, R.id.tv_messure);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_messure_view).getVisibility());
        GeoPoint a = new GeoPoint(39.90, 116.40);
        GeoPoint b = new GeoPoint(39.91, 116.40);
        GeoPoint c = new GeoPoint(39.91, 116.41);

        // distance: each point is labelled with its distance and bearing from the one before
        click(main, R.id.ll_messrue_distance);
        tap(map, a);
        tap(map, b);
        tap(map, c);
        Polyline line = overlay(map, Polyline.class);
        assertEquals(3, line.getActualPoints().size());
        double total = line.getDistance();
        // From a to b is 0.01° of latitude ≈ 1112 m. From b to c is 0.01° of longitude at 39.91°N
        // ≈ 1112 × cos 39.91° ≈ 853 m, so the line totals about 1965 m, and its sub-description is
        // that total followed by 米.
        assertEquals(1112 + 853, total, 20);
        assertEquals(total + "米", line.getSubDescription());
        // Only the last 距离 label is checked: the leg from b to c, about 853 m at a bearing of
        // about 90°, due east.
        Matcher m = Pattern.compile("距离：([0-9.]+)m,([0-9.]+)°").matcher(lastLabel(map));
        assertTrue(m.matches());
        assertEquals(853, Double.parseDouble(m.group(1)), 10);
        assertEquals(90, Double.parseDouble(m.group(2)), 1);

        // area: square metres, hectares and mu of the triangle
        click(main, R.id.ll_messrue_area);
        tap(map, a);
        tap(map, b);
        Polygon area = overlay(map, Polygon.class);
        // With only two points the polygon shows the prompt to finish the shape instead of an
        // area.
        assertEquals("请继续创建完整正确图形", area.getSubDescription());
        tap(map, c);
        m = Pattern.compile("([0-9.]+)平方米; ([0-9.]+)公顷; ([0-9.]+)亩").matcher(area.getSubDescription());
        assertTrue(area.getSubDescription(), m.matches());
        double squareMetres = Double.parseDouble(m.group(1));
        // The right triangle a, b, c has an area of about 1112 × 853 / 2 ≈ 474,000 m². Hectares
        // are m² / 10000 ≈ 47.4, and mu are m² / 667 ≈ 711.
        assertEquals(1112 * 853 / 2.0, squareMetres, 5000);
        assertEquals(squareMetres / 10000, Double.parseDouble(m.group(2)), 0.01);
        assertEquals(squareMetres / 667, Double.parseDouble(m.group(3)), 0.01);
        // back one step, then close: the shapes are gone
        click(main, R.id.ll_messure_back);
        assertEquals("请继续创建完整正确图形", overlay(map, Polygon.class).getSubDescription());
        click(main, R.id.ll_messure_close);
        assertEquals(null, overlay(map, Polygon.class));
        assertEquals(null, overlay(map, Polyline.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_root).getVisibility());
    }

    /** the label of the last point drawn by the distance tool */
    private static String lastLabel(MapView map) {
        // Reads the private point list of the distance tool's point overlay and returns the last
        // label that starts with 距离. It returns null when no such label exists, and fails the test
        // if the field cannot be read.
        org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay points =
                overlay(map, org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay.class);
        try {
            Field f = points.getClass().getDeclaredField("mPointList");
            f.setAccessible(true);
            org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay.PointAdapter list =
                    (org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay.PointAdapter) f.get(points);
            String label = null;
            for (int i = 0; i < list.size(); i++) {
                String l = ((org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint) list.get(i)).getLabel();
                if (l.startsWith("距离")) {
                    label = l;
                }
            }
            return label;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void altitudeAtATappedPointNeedsLoginAndCoins() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        centre(map, 29.0, 87.0, 10.0);
        GeoPoint peak = new GeoPoint(29.0, 87.0);
        click(main, R.id.rl_sea_level);
        // Turning the altitude mode on shows the notice toast defined in Global.
        assertEquals(Global.noticeMessureHeightOpen, ShadowToast.getTextOfLatestToast());

        // not logged in: the login page
        tap(map, peak);
        // A tap without a signed-in user opens the login page instead of querying the altitude.
        assertEquals(LoginActivity.class.getName(), started(main));

        // too few coins: refused, no altitude
        Map<String, Object> record = user(main, "13800004001", 1, "0");
        tap(map, peak);
        assertTrue(Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图币不足")));
        assertEquals(null, overlay(map, Marker.class));

        // enough coins: asked first, then charged, then the altitude is marked there
        record.put("score", 5);
        // With 5 coins a confirmation dialog stating the two-coin charge appears, and nothing is
        // charged until 确定 is clicked.
        tap(map, peak);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前功能需消耗2图币，您确定使用吗？", ((TextView) ask.findViewById(R.id.tv_notice)).getText().toString());
        ask.findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.waitFor(() -> overlay(map, Marker.class) != null));
        Marker mark = overlay(map, Marker.class);
        // The expected altitude is computed by the server's own route for the marker's exact
        // position and formatted with one decimal, as the title shows it.
        String altitude = String.format(Locale.ROOT, "%.1f", MapRoutes.altitude(mark.getPosition().getLatitude(), mark.getPosition().getLongitude()));
        assertEquals("纬度：29.00，经度：87.00，海拔：" + altitude + "米", mark.getTitle());
        // 5 − 2 = 3 coins remain after the charged lookup.
        assertEquals(3, record.get("score"));

        // a VIP pays nothing and is not asked
        record.put("viptype", "2");
        Dialog before = ShadowDialog.getLatestDialog();
        GeoPoint plain = new GeoPoint(29.02, 87.02);
        tap(map, plain);
        // The marker moving above 29.01° latitude shows that the second tap, at 29.02°, was
        // handled.
        assertTrue(Host.waitFor(() -> overlay(map, Marker.class).getPosition().getLatitude() > 29.01));
        // The latest dialog is still the earlier one, so no confirmation was shown to the VIP, and
        // the score stays at 3.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(3, record.get("score"));

        // switched off: the mark goes
        click(main, R.id.rl_sea_level);
        assertEquals(null, overlay(map, Marker.class));
    }

    @Test
    public void mapFindIsCommittedAtTheMapCentre() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        centre(map, 30.25, 120.15, 12.0);
        Map<String, Object> record = user(main, "13800004002", 25, "0");
        tool(main, R.id.tv_commit_find);
        Dialog find = ShadowDialog.getLatestDialog();
        TextView spinner = find.findViewById(R.id.nice_spinner);
        // The test waits until the spinner shows the first category from the server before
        // choosing another one.
        assertTrue(Host.waitFor(() -> "城市风貌".equals(spinner.getText().toString())));

        // no description: refused before anything is sent
        find.findViewById(R.id.tv_commit_found).performClick();
        Host.idle();
        assertEquals("请输入描述!", ShadowToast.getTextOfLatestToast());

        spinner.performClick();
        // Picking list item 1 selects the category the server knows as 18, as recorded in the
        // submitted find.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) find.findViewById(R.id.et_edit_find)).setText("西湖的断桥");
        find.findViewById(R.id.tv_commit_found).performClick();
        assertTrue(Host.waitFor(() -> !server.map.finds.isEmpty() && !find.isShowing()));
        Map<String, Object> found = server.map.finds.get(0);
        // The find's coordinates are sent as strings and must equal the map centre exactly, not
        // the user's GPS position. The zoom is sent the same way.
        assertEquals(map.getMapCenter().getLatitude(), Double.parseDouble((String) found.get("lat")), 1e-9);
        assertEquals(map.getMapCenter().getLongitude(), Double.parseDouble((String) found.get("lng")), 1e-9);
        assertEquals(30.25, map.getMapCenter().getLatitude(), 1e-3);
        assertEquals(12.0, Double.parseDouble((String) found.get("zoom")), 1e-6);
        assertEquals("西湖的断桥", found.get("description"));
        assertEquals(18, found.get("category"));
        assertEquals(record.get("id"), found.get("user"));
        // Submitting a find costs 10 coins here: 25 → 15.
        assertEquals(15, record.get("score"));
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "提交成功，审核完成后就可以展示啦!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void sendingMyPosition() throws Exception {
        MainActivity main = startMain();
        // The position is set after start, so the shared text reflects Global's values at the
        // moment the tool is used.
        Global.latitude = 31.2304;
        Global.longitude = 121.4737;
        tool(main, R.id.tv_send_postion);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is wrapped in a chooser and carries both coordinates with six decimals.
        assertEquals("我的位置：纬度 31.230400，经度 121.473700", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void threeDAndStreetViewOpenAtTheMapCentre() throws Exception {
        MainActivity main = startMain();
        MapView map = map(main);
        centre(map, 39.9087, 116.3975, 12.0);
        click(main, R.id.rl_3d);
        ActivityController<Activity> threeD = open(main);
        WebView web = threeD.get().findViewById(R.id.webview);
        // The 3D page is loaded with the id of the current map, which is 1 after a fresh start.
        assertEquals("https://maps.example/map3d/index/map3d.html?mapid=1", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is invoked by hand. The client's response is to evaluate a
        // script that flies the globe to the map's centre and level.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(fly(map), shadowOf(web).getLastEvaluatedJavascript());
        // The 2D button goes back by starting MainActivity.
        click(threeD.get(), R.id.rl_2d);
        assertEquals(MainActivity.class.getName(), started(threeD.get()));

        // another map and place: the 3D page reloads that map and flies there
        click(main, R.id.rl_cengji);
        GridView grid = ((ViewGroup) ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getChildAt(1))
                .findViewById(R.id.mgv_map_my);
        // Choosing the third map changes the map id, so the next 3D load uses id 3.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        centre(map, 31.2304, 121.4737, 10.0);
        click(main, R.id.rl_3d);
        // The new intent goes to the existing 3D activity, so the same WebView reloads with the
        // new map id and the new position.
        threeD.newIntent(shadowOf(main).getNextStartedActivity());
        Host.idle();
        assertEquals("https://maps.example/map3d/index/map3d.html?mapid=3", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(fly(map), shadowOf(web).getLastEvaluatedJavascript());

        click(main, R.id.rl_street_scape);
        Activity street = open(main).get();
        // The street view address carries the map centre's latitude and longitude with four
        // decimals.
        assertEquals(String.format(Locale.ROOT, "https://maps.example/streetview/index/baidu.html?lat=%.4f&lng=%.4f",
                map.getMapCenter().getLatitude(), map.getMapCenter().getLongitude()),
                shadowOf((WebView) street.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(Host.screen(street).contains("百度街景"));
    }

    /** the page's call to fly to the map's centre (4 decimals) and level */
    private static String fly(MapView map) {
        // Longitude comes before latitude. Each is rounded to four decimals and printed as a
        // double, and the zoom is truncated to a whole number: centre 39.9087, 116.3975 at zoom 12
        // gives flyMap(116.3975,39.9087,12.0).
        return String.format(Locale.ROOT, "javascript:flyMap(%s,%s,%s)",
                Double.parseDouble(String.format(Locale.ROOT, "%.4f", map.getMapCenter().getLongitude())),
                Double.parseDouble(String.format(Locale.ROOT, "%.4f", map.getMapCenter().getLatitude())),
                (double) (int) map.getZoomLevelDouble());
    }

    @Test
    public void closingTheAdTipAsksForLoginThenOffersVip() throws Exception {
        MainActivity main = startMain();
        // Closing the ad tip sends a signed-out user to login. A signed-in user without VIP is
        // sent to the payment screen instead.
        click(main, R.id.closeAdTips);
        assertEquals(LoginActivity.class.getName(), started(main));
        user(main, "13800004003", 0, "0");
        click(main, R.id.closeAdTips);
        assertEquals(PayActivity.class.getName(), started(main));
    }
}
