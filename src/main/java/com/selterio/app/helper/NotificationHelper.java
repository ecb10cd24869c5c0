/*
 * Builds the ongoing notification shown while track recording runs, hands it to the location
 * client so location keeps running in the foreground, and removes it again.
 * showLocationNotification and closeLocationNotification work as a pair, both tied to the id 1001.
 * Tapping the notification sends a broadcast built by createIntent to NotifyClickReceiver,
 * carrying the extra "content" set to "ttdt".
 */
package com.selterio.app.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.selterio.app.R;
import com.selterio.app.receiver.NotifyClickReceiver;

/**
 * 通知栏帮助类
 */

public class NotificationHelper {

    /**
     * Eagerly created single instance; the class keeps no fields besides it.
     */
    private static NotificationHelper notificationHelper = new NotificationHelper();

    private NotificationHelper() {}

    public static NotificationHelper getInstance(){
        return notificationHelper;
    }

    /**
     * 显示一条通知栏，告知用户（轨迹开启中）
     */
    public Notification showLocationNotification(Context context, LocationClient mLocClient){

        Notification notification = null;

        NotificationManager notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentInfo("轨迹记录")
                .setContentText("请勿关闭天天看地图,会导致位置丢失！")
                .setContentTitle("天天看地图:轨迹开启中")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo))//这里是大图的样式
                .setSmallIcon(R.mipmap.logo)//这里是小图标
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createIntent(context,"ttdt"));

        // Channels exist from API 26, and there the builder must name one. Creating a channel
        // whose id already exists reuses it rather than adding a second.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "1001";
            String CHANNEL_ONE_NAME =  "my_channel";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }

        notification = builder.build();

        if(mLocClient != null) {
            // 1001 is the foreground notification id. closeLocationNotification cancels that same
            // id, so the two values must change together.
            mLocClient.enableLocInForeground(1001, notification);
        }

        return  notification;
    }

    /**
     * 关闭通知栏
     */
    public void closeLocationNotification(Activity activity, LocationClient mLocClient) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if(mLocClient != null){
            // Foreground mode is switched off before the id 1001 notification is cancelled.
            mLocClient.disableLocInForeground(true);
        }
        if(notificationManager != null){
            notificationManager.cancel(1001);
        }
    }

    public PendingIntent createIntent(Context context,String content){
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("content",content);
        intent.putExtras(bundle);
        intent.setClass(context, NotifyClickReceiver.class);
        intent.setAction("com.selterio.app");
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there. Below it, FLAG_CANCEL_CURRENT drops any earlier broadcast PendingIntent with
        // request code 0 for this intent and creates a new one.
        if(Build.VERSION.SDK_INT>=31) {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }



}
