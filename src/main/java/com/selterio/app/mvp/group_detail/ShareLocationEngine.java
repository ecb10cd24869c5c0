/*
 * Shares this user's position with each group member as Hyphenate CMD messages carrying a JSON
 * ShareLocationBean. shareFirst and closeShare send the last stored Global position once to every
 * listed member, while locationChangeShare installs a location listener that sends each new fix.
 * All three record the static isOpenShare flag, which goes into every payload and gates the
 * listener's sends. Separately, a Handler loop calls the registered Pre3SecondShareLocationOnce
 * every 3 seconds between startPre3SecondShareLocationOnce and closePre3SecondShareLocationOnce.
 */
package com.selterio.app.mvp.group_detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.selterio.app.baidu.LocationUtils;
import com.selterio.app.baidu.MyLocationListener;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.IMUser;
import com.selterio.app.bean.ShareLocationBean;
import com.selterio.app.global.Global;
import com.selterio.app.utils.UserUtils;

import java.util.List;

/**
 * 通过透传消息向小队成员共享位置，每3秒轮询一次
 */

public class ShareLocationEngine {
    private static ShareLocationEngine shareLocationEngine = new ShareLocationEngine();
    /**
     * Static, so it is written through this in each entry point but shared by every caller, the
     * listener and sendMessage.
     */
    private static boolean isOpenShare = false;

    private ShareLocationEngine() {
    }

    public static ShareLocationEngine getInstance() {
        return shareLocationEngine;
    }

    /**
     * This stops the loop, because run schedules its next call only when it executes;
     * removeCallbacks drops every pending post of runnable.
     */
    public void closePre3SecondShareLocationOnce() {
        mHandler.removeCallbacks(runnable);
    }

    public void startPre3SecondShareLocationOnce() {
        // The first run comes after 500 ms and then every 3000 ms. Calling this again before
        // closing starts a second chain of posts.
        mHandler.postDelayed(runnable, 500);
    }

    public Pre3SecondShareLocationOnce pre3SecondShareLocationOnce;

    public void setPre3SecondShareLocationOnce(Pre3SecondShareLocationOnce pre3SecondShareLocationOnce) {
        this.pre3SecondShareLocationOnce = pre3SecondShareLocationOnce;
    }

    /**
     * The Handler is created when the class initializes, so it binds to the Looper of the thread
     * that first uses ShareLocationEngine, and shareLocation runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override

        public void run() {
            Log.e("abc", "=======执行了");
            // setPre3SecondShareLocationOnce must be called before start, since this call has no
            // null check.
            pre3SecondShareLocationOnce.shareLocation();
            mHandler.postDelayed(this, 3000);

        }

    };

    /**
     * 第一次进入页面发位置
     *
     * @param isOpenShare
     */

    public void shareFirst(final Context context, final GroupOfMemberResponse groupOfMemberResponse, boolean isOpenShare) {
        // The flag is stored before the null checks, so even a null or empty member response still
        // updates it.
        this.isOpenShare = isOpenShare;
        if (groupOfMemberResponse == null) {

            return;

        }

        if (groupOfMemberResponse.getData() == null) {

            return;

        }

        List<IMUser> users = groupOfMemberResponse.getData().getUser();

        if (users == null) {

            return;

        }

        if (users.size() == 0) {

            return;

        }

        for (IMUser imUser : users) {
            // This sends the position last stored in Global, not a fresh fix, with one message per
            // member in the list.
            sendMessage(context, Global.latitude, Global.longitude, imUser.getId(), groupOfMemberResponse.getData().getGroupid());
        }

    }

    /**
     * Recreated on each call with the context and member list of that call.
     */
    private static MyLocationListener.LocationChangedListener locationChangedListener;

    /**
     * 关闭位置发送
     *
     * @param isOpenShare
     */

    public void closeShare(
            final Context context, final GroupOfMemberResponse groupOfMemberResponse, boolean isOpenShare) {

        // The body is the same as shareFirst. The only difference is the isOpenShare value the
        // caller passes, which every payload carries.
        this.isOpenShare = isOpenShare;
        if (groupOfMemberResponse == null) {

            return;

        }

        if (groupOfMemberResponse.getData() == null) {

            return;

        }

        List<IMUser> users = groupOfMemberResponse.getData().getUser();

        if (users == null) {

            return;

        }

        if (users.size() == 0) {

            return;

        }

        for (IMUser imUser : users) {
            sendMessage(context, Global.latitude, Global.longitude, imUser.getId(), groupOfMemberResponse.getData().getGroupid());
        }

    }

    /**
     * 获取到的地址变化时候发送
     */

    public void locationChangeShare(
            final Context context, final GroupOfMemberResponse groupOfMemberResponse, boolean isOpenShare) {
        this.isOpenShare = isOpenShare;
        // This can return null. In that case the listener below is still built and stored, but it
        // is not attached.
        MyLocationListener myLocationListener = LocationUtils.getMyLocationListener();

        // Each call replaces the listener so it uses the latest group's member list.
        {

            // Each call replaces the static field with a listener that captures this call's
            // context and member response, so later events go to this member list.
            locationChangedListener = new MyLocationListener.LocationChangedListener() {

                @Override

                public void onLocationChanged(double latitude, double longitude, double speed) {
                    // The static flag is read when each event arrives, so a later closeShare with
                    // false stops these sends without detaching the listener.
                    if (!ShareLocationEngine.isOpenShare) {
                        return;
                    }
                    if (groupOfMemberResponse == null) {

                        return;

                    }

                    if (groupOfMemberResponse.getData() == null) {

                        return;

                    }

                    List<IMUser> users = groupOfMemberResponse.getData().getUser();

                    if (users == null) {

                        return;

                    }

                    if (users.size() == 0) {

                        return;

                    }

                    for (IMUser imUser : users) {

                        // This uses the coordinates from the event rather than Global.
                        sendMessage(context, latitude, longitude, imUser.getId(), groupOfMemberResponse.getData().getGroupid());

                    }

                }

            };
        }

        if (myLocationListener != null) {

            myLocationListener.setOnLocationChangedListener(locationChangedListener);

        }

    }

    /**
     * 发送透传消息
     *
     * @param otherId 接收人id
     */

    private void sendMessage(Context context, double latitude,
                             double longitude, String otherId, String groupId) {

        // The sender id gets the same "dt" prefix that the recipient id gets below. Global.bearing
        // and the current isOpenShare are also included in the payload.
        ShareLocationBean shareLocationBean = new ShareLocationBean(groupId, "dt" + UserUtils.getUserId(context),
                UserUtils.getLogoUrl(context), latitude, longitude, Global.bearing, isOpenShare);

        String shareLocationBeanJson = new Gson().toJson(shareLocationBean);

        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);

        // Chat type addresses a single user, which is why the callers loop and send one message
        // per member.
        message.setChatType(EMMessage.ChatType.Chat);

        EMCmdMessageBody cmdBody = new EMCmdMessageBody(shareLocationBeanJson);

        //发送到给谁
        message.setTo("dt" + otherId); // 设置接收人

        message.addBody(cmdBody);

        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Implemented by the caller. Only the 3-second Handler loop invokes it.
     */
    public interface Pre3SecondShareLocationOnce {

        void shareLocation();

    }

}
