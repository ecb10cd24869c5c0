/*
 * Turns a Chronometer's elapsed time into whole minutes, rounding down: 150 s gives 2.
 */
package com.selterio.app.mvp.travel_record;

import android.os.SystemClock;
import android.widget.Chronometer;

public class TravelRecordUtil {
    public static int getTime(Chronometer chronometer) {
        long allTime = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000; //单位为s
        return (int) (allTime / 60);
    }

}
