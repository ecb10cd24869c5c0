/*
 * Sends the app's change notifications. Each method builds an intent with the action
 * "android.intent.action.CART_BROADCAST", sets one boolean flag extra (plus a path and a color for
 * KML redraws), restricts it to this app's package and sends it twice: once through
 * LocalBroadcastManager and once as a system broadcast. A receiver registered on both channels
 * therefore gets each notification twice. ReceiveBroadCastHelper reads the same extra keys, so a
 * key has to be changed in both classes together.
 */
package com.selterio.app.engine.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SendBroadCastHelper {
    /**
     * Created when the class loads; the class keeps no other state, so each send is independent.
     */
    private static SendBroadCastHelper broadCastHelper = new SendBroadCastHelper();

    private SendBroadCastHelper() {

    }

    public static SendBroadCastHelper getInstance() {
        return broadCastHelper;
    }

    //推送下载结果通知更新地图
    public void sendBCRefreshMapList(Context context) {
        // Every method uses this same action, so receivers tell notifications apart only by which
        // flag extra is true.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("refreshMaps", true);
        // Limits the system-wide send on the next lines to components of this app's package.
        intent.setPackage(context.getPackageName());
        // Delivered in-process first; the system broadcast that follows reaches receivers
        // registered through the context.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.sendBroadcast(intent);
    }

    public void sendBCNativeLableChange(Context context) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("nativelablechange", true);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }

    public void sendBCCloudLableChange(Context context) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("cloudlablechange", true);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }

    public void sendBCKMlRefresh(Context context) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("kmlrefresh", true);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }

    /***
     * 刷新重绘好的数据
     * @param context
     * @param path
     * @param color
     */
    public void sendBCDrawKmlLight(Context context, String path, int color) {
        // Unlike the other methods, this one carries data: the KML file path and an int color.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("kmlrefreshlight", true);
        intent.putExtra("kml_redraw_file_path", path);
        // Stored under "position" and read back with getIntExtra defaulting to -1, so -1 cannot be
        // told apart from a missing color.
        intent.putExtra("position", color);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }


    public void sendBCDrawRefreshRecord(Context context) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("refresh_record", true);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }
    /***
     * 修改标注
     * @param context
     */
    public void sendBCModifyLable(Context context){
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        //extras可以随意，接收方进行相应的判断
        intent.putExtra("modify_lable", true);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//发送应用内广播
        context.sendBroadcast(intent);//发送全局广播
    }
}
