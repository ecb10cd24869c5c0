/*
 * Drives the app's start under Robolectric against the server from Host.server(): the consent
 * dialog on the splash activity, the bottom navigation's tabs on MainActivity, and the map source
 * that the server's map list sets. Each test opens activities through Host.start and reads results
 * from Robolectric shadows, such as the next started activity and the latest dialog. tearDown
 * finishes every activity Host opened, so each test starts clean. Consent is read back through
 * SPManager, so the two consent tests rely on their own agree-or-quit-then-restart order within
 * one test.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selterio.app.activity.CsjSplashActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.fragment.MapLableFragment;
import com.selterio.app.fragment.online_fragment.OnlineMapFragment;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: consent, the main screen's tabs, and the server's map list reaching the map. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Set fresh in setUp and read for its base URL and its running count of tile requests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        Host.finishAll();
    }

    private Dialog consentDialog() {
        // Returns the latest dialog only while it is showing, so a dismissed one reads as null.
        // Callers that expect consent dereference the result at once and fail with a
        // NullPointerException if no dialog is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void agreeingGoesOnAndIsRemembered() throws Exception {
        Activity splash = Host.start(CsjSplashActivity.class, new Intent());
        Host.click(consentDialog().getWindow().getDecorView(), R.id.tv_sure);
        // the ad stand-in answers no ad, so the splash goes straight to the main screen
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The agreement is stored under isDeclareNoShowAgain. false is the default, returned only
        // when nothing was stored.
        assertTrue(SPManager.getInstance(splash).getValue("isDeclareNoShowAgain", false));

        // Clears Robolectric's record of the latest dialog, so consentDialog on the second start
        // sees only a dialog that this start shows.
        ShadowDialog.reset();
        Activity again = Host.start(CsjSplashActivity.class, new Intent());
        assertNull(consentDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quittingClosesAndAsksAgain() {
        Activity splash = Host.start(CsjSplashActivity.class, new Intent());
        Host.click(consentDialog().getWindow().getDecorView(), R.id.tv_quit);
        // Quitting finishes the splash and starts nothing. Because nothing was stored, the next
        // start below shows the dialog again.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.reset();
        Host.start(CsjSplashActivity.class, new Intent());
        assertNotNull(consentDialog());
    }

    @Test
    public void tabsSwitchAndUserCentreAsksForLogin() {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        assertFalse(OnlineMapFragment.getInstance().isHidden());

        nav.setCurrentItem(1);
        // Runs the posted fragment transaction before the hidden states are checked.
        Host.idle();
        assertFalse(MapLableFragment.getInstance().isHidden());
        assertTrue(OnlineMapFragment.getInstance().isHidden());

        nav.setCurrentItem(2);
        Host.idle();
        // With no one signed in, the third tab starts LoginActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverMapListReachesTheMap() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        MapView map = main.findViewById(R.id.map_view);
        // waitFor's result is asserted, so the test fails if the source never takes this name.
        assertTrue(Host.waitFor(() -> map.getTileProvider().getTileSource().name().equals("first_tile:标准地图_1")));
        // The tile index is zoom 5, x 26, y 12. The expected URL joins the server's base URL,
        // tiles/1/ and zoom/x/y.png.
        String url = ((org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase) map.getTileProvider().getTileSource())
                .getTileURLString(MapTileIndex.getTileIndex(5, 26, 12));
        assertEquals(server.baseUrl() + "tiles/1/5/26/12.png", url);

        int before = server.tileRequests();
        // A map that is not laid out yet has zero size, so 320 by 320 is used instead.
        Bitmap screen = Bitmap.createBitmap(map.getWidth() > 0 ? map.getWidth() : 320, map.getHeight() > 0 ? map.getHeight() : 320, Bitmap.Config.ARGB_8888);
        // Each try redraws the map, which makes osmdroid ask for the tiles it needs. The loop ends
        // once the server's counter passes the value taken before the first draw.
        assertTrue(Host.waitFor(() -> {
            map.draw(new Canvas(screen));
            return server.tileRequests() > before;
        }));
    }
}
