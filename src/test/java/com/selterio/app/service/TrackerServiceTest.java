/*
 * Drives a recording session through TravelJobsTest's helpers and checks the record screen after
 * each position fix. The first test walks four points so the distance text switches from metres
 * with two decimals to kilometres with one once the sum passes 1000 m. The second sends weak fixes
 * and expects one toast, a visible GPS status and no line until a strong fix comes.
 */
package com.selterio.app.service;

import static com.selterio.app.TravelJobsTest.beginRecording;
import static com.selterio.app.TravelJobsTest.fix;
import static com.selterio.app.TravelJobsTest.lines;
import static com.selterio.app.TravelJobsTest.metres;
import static com.selterio.app.TravelJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.selterio.app.Host;
import com.selterio.app.TravelJobsTest;
import com.selterio.app.R;
import com.selterio.app.activity.TravelRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** What the tracker makes of each fix: the line, the distance sum and its unit, the speed, weak fixes. */
@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    @After
    public void tearDown() {
        // Ends the recording after each test, so every test starts its own with beginRecording.
        TravelJobsTest.finish();
    }

    @Test
    public void distanceIsTheSumAlongTheFixesInMetresThenKilometres() throws Exception {
        TravelRecordActivity rec = beginRecording("13900000011");
        // Legs of about 334 m north, 386 m east (0.004° of longitude at 30° north) and 510 m
        // north-east. The first three points therefore sum to about 719 m and all four to about
        // 1229 m, straddling the 1000 m switch.
        double[][] path = {{30.0000, 120.0000}, {30.0030, 120.0000}, {30.0030, 120.0040}, {30.0060, 120.0080}};
        for (int i = 0; i < 3; i++) {
            fix(path[i][0], path[i][1], 10);
        }
        double m = metres(path[0], path[1], path[2]);
        assertTrue(m < 1000);
        assertEquals(String.format(Locale.US, "%.2f", m), text(rec, R.id.tv_travel_distance));
        assertEquals("里程(米)", text(rec, R.id.tv_distance_unit));

        fix(path[3][0], path[3][1], 10);
        double all = metres(path);
        assertTrue(all > 1000);
        // Above 1000 m the text is in kilometres with one decimal, so about 1229 m reads 1.2.
        assertEquals(String.format(Locale.US, "%.1f", all / 1000), text(rec, R.id.tv_travel_distance));
        assertEquals("里程(公里)", text(rec, R.id.tv_distance_unit));
        // km/h over the whole seconds since the timer started (the fix lands within the last second)
        long seconds = (SystemClock.elapsedRealtime() - ((Chronometer) rec.findViewById(R.id.travel_time)).getBase()) / 1000;
        // Speed is read as km/h: metres × 3.6 / speed gives back the seconds, and a tolerance of
        // 1.1 allows for the fix landing up to a second before this reading.
        assertEquals(seconds, all * 3.6 / Double.parseDouble(text(rec, R.id.tv_travel_speed)), 1.1);

        MapView map = rec.findViewById(R.id.mapview);
        List<GeoPoint> drawn = lines(map, Color.BLUE).get(0).getActualPoints();
        assertEquals(new GeoPoint(path[3][0], path[3][1]), drawn.get(drawn.size() - 1));
        // The line's own length must match the summed distance within a centimetre.
        assertEquals(all, lines(map, Color.BLUE).get(0).getDistance(), 0.01);
    }

    @Test
    public void weakFixesDrawNothingAndWarnOnce() throws Exception {
        TravelRecordActivity rec = beginRecording("13900000012");
        // Clears toasts from earlier work so the count covers only this test.
        ShadowToast.reset();
        MapView map = rec.findViewById(R.id.mapview);
        fix(30.0000, 120.0000, 40);
        fix(30.0010, 120.0000, 80);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("GPS信号弱,无法获取定位!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tv_gps_status).getVisibility());
        assertTrue(lines(map, Color.BLUE).isEmpty());

        // 39 already counts as strong: the status hides and the line begins at this fix, without
        // the earlier weak points, and no second toast follows.
        fix(30.0020, 120.0000, 39);
        assertEquals(View.GONE, rec.findViewById(R.id.tv_gps_status).getVisibility());
        Polyline line = lines(map, Color.BLUE).get(0);
        assertEquals(new GeoPoint(30.0020, 120.0000), line.getActualPoints().get(0));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
