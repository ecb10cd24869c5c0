/*
 * Handles a notification-click broadcast by opening MainActivity in a new task when the intent has
 * no "type" value.
 */
package com.selterio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selterio.app.activity.MainActivity;

public class NotifyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int targetActivityType;

        String action = intent.getAction();

        String content = intent.getStringExtra("content");
        // A missing "type" extra reads as -1, and an explicit -1 is treated the same way; any
        // other value starts nothing.
        targetActivityType = intent.getIntExtra("type", -1);
        if (targetActivityType == -1) {
            Intent intent1 = new Intent(context, MainActivity.class);
            // A broadcast receiver's context is not an Activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{intent1});

        }
    }
}
