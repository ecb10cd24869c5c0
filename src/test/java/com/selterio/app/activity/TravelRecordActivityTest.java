/*
 * Checks how TravelRecordActivity sums time and distance around a pause and a resume, and what
 * each way of finishing leaves on screen, in Global and on the server. Each test starts with
 * TravelJobsTest.beginRecording and feeds fixes with TravelJobsTest.fix, which advances the clock
 * 5 s per fix. The saved record is read back from the server by the token of the user stored in
 * SPManager. Expected values come from the test's own clock readings and from
 * TravelJobsTest.metres.
 */
package com.selterio.app.activity;

import static com.selterio.app.TravelJobsTest.answer;
import static com.selterio.app.TravelJobsTest.beginRecording;
import static com.selterio.app.TravelJobsTest.click;
import static com.selterio.app.TravelJobsTest.fix;
import static com.selterio.app.TravelJobsTest.lines;
import static com.selterio.app.TravelJobsTest.metres;
import static com.selterio.app.TravelJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.selterio.app.Host;
import com.selterio.app.TravelJobsTest;
import com.selterio.app.R;
import com.selterio.app.bean.User;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The record page: pausing, the time sum it saves, and the ways a finish can end. */
@RunWith(RobolectricTestRunner.class)
public class TravelRecordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        TravelJobsTest.finish();
    }

    private static String token(TravelRecordActivity rec) {
        // Reads the user stored under Global.USER. aRefusedSaveKeepsTheRecording replaces that
        // user, so it reads the token before doing so.
        return ((User) SPManager.getInstance(rec).getObject(rec, Global.USER)).getToken();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pausedTimeAndFixesAreLeftOutOfTheSums() throws Exception {
        // start is taken before beginRecording, so any clock time that setup uses counts toward
        // the expected active time.
        long start = SystemClock.elapsedRealtime();
        TravelRecordActivity rec = beginRecording("13900000021");
        // c lies far off and arrives while paused, so no expected sum includes it. d resumes the
        // track close to b.
        double[] a = {30.0000, 120.0000}, b = {30.0050, 120.0000}, c = {30.0200, 120.0200}, d = {30.0060, 120.0000};
        fix(a[0], a[1], 5);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        fix(b[0], b[1], 5);
        click(rec, R.id.ll_continue_or_pause);
        long paused = SystemClock.elapsedRealtime();
        assertEquals("继续", text(rec, R.id.tv_continue_or_pause));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(300));
        fix(c[0], c[1], 5);
        String distance = text(rec, R.id.tv_travel_distance);
        // The fix at c came during the pause and is not added, so the distance is still a to b.
        assertEquals(String.format("%.2f", metres(a, b)), distance);

        click(rec, R.id.ll_continue_or_pause);
        long resumed = SystemClock.elapsedRealtime();
        assertEquals("暂停", text(rec, R.id.tv_continue_or_pause));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(40));
        fix(d[0], d[1], 5);
        assertEquals(String.format("%.2f", metres(a, b, d)), text(rec, R.id.tv_travel_distance));

        click(rec, R.id.ll_finish);
        long saved = SystemClock.elapsedRealtime();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.waitFor(rec::isFinishing));
        Map<String, Object> record = server.travel.recordsOf(token(rec)).get(0);
        // The active time is begin to pause plus resume to the finish click. The clock moves at
        // least 5 + 60 + 5 = 70 s in the first span and 40 + 5 = 45 s in the second, so active is
        // at least 115 and the 105 bound holds.
        long active = (paused - start + saved - resumed) / 1000;
        assertTrue(active >= 105);
        // The delta of 1 allows for cutting to whole seconds on both sides.
        assertEquals(active, (int) record.get("time"), 1);
        assertEquals((int) Math.round(metres(a, b, d)), record.get("distance"));
        List<Map<String, Double>> road = (List<Map<String, Double>>) record.get("road_data");
        // The last two road points are b and d, so c was left out of the saved road too.
        assertEquals(b[0], road.get(road.size() - 2).get("lat"), 1e-9);
        assertEquals(d[0], road.get(road.size() - 1).get("lat"), 1e-9);
    }

    @Test
    public void aFinishWhilePausedLeavesThePauseOut() throws Exception {
        long start = SystemClock.elapsedRealtime();
        TravelRecordActivity rec = beginRecording("13900000025");
        fix(30.0000, 120.0000, 5);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        fix(30.0050, 120.0000, 5);
        click(rec, R.id.ll_continue_or_pause);
        long paused = SystemClock.elapsedRealtime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(300));
        click(rec, R.id.ll_finish);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.waitFor(rec::isFinishing));
        Map<String, Object> record = server.travel.recordsOf(token(rec)).get(0);
        // Only begin to pause counts. The 300 s spent paused before the finish is not added.
        assertEquals((paused - start) / 1000, (int) record.get("time"), 1);
    }

    @Test
    public void aTrackOfTenMetresOrLessIsNotSaved() throws Exception {
        TravelRecordActivity rec = beginRecording("13900000022");
        fix(30.0000, 120.0000, 5);
        // 0.00008° of latitude is about 8.9 m, not over 10, so the save is refused with a toast
        // and the page stays open.
        fix(30.00008, 120.0000, 5);
        click(rec, R.id.ll_finish);
        answer(DialogInterface.BUTTON_POSITIVE);
        Host.idle();
        assertEquals("记录距离太短", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.isFinishing());
        assertTrue(server.travel.recordsOf(token(rec)).isEmpty());
    }

    @Test
    public void aRefusedSaveKeepsTheRecording() throws Exception {
        TravelRecordActivity rec = beginRecording("13900000023");
        String token = token(rec);
        fix(30.0000, 120.0000, 5);
        fix(30.0010, 120.0000, 5);
        // the sign-in has lapsed: the server does not know this token
        SPManager.getInstance(rec).setObject(rec, Global.USER, new Gson().fromJson("{\"token\":\"lapsed\"}", User.class));

        click(rec, R.id.ll_finish);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(rec.isFinishing());
        assertTrue(Global.isStartTravelRecord);
        assertEquals(1, lines(rec.findViewById(R.id.mapview), Color.BLUE).size());
        assertTrue(server.travel.recordsOf(token).isEmpty());
    }

    @Test
    public void discardingClosesWithoutUploading() throws Exception {
        TravelRecordActivity rec = beginRecording("13900000024");
        MapView map = rec.findViewById(R.id.mapview);
        fix(30.0000, 120.0000, 5);
        fix(30.0010, 120.0000, 5);
        click(rec, R.id.ll_finish);
        // The negative button discards: the page finishes, the flag clears and the blue line is
        // removed.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rec.isFinishing());
        assertFalse(Global.isStartTravelRecord);
        assertTrue(lines(map, Color.BLUE).isEmpty());
        // Gives any upload time to reach the server before checking that none did.
        Thread.sleep(500);
        assertTrue(server.travel.recordsOf(token(rec)).isEmpty());
    }
}
