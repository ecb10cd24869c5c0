/*
 * Builds the small draggable floating window for track recording with the EasyFloat library and
 * registers it under the tag "travel_record". The window is created and then hidden at once, so it
 * only appears when it is later shown by that tag. Tapping it opens TravelRecordActivity and swaps
 * orientation handling from the map's sensor provider to the recording engine's own provider.
 */
package com.selterio.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.selterio.app.R;
import com.selterio.app.activity.TravelRecordActivity;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.mvp.travel_record.TravelRecordEngine;

/*轨迹录制小窗口管理类*/
public class FloatWindowHelper {

    //初始化轨迹录制小悬浮窗
    public static void initTravelRecordFloatView(Activity activity) {
        EasyFloat.with(activity)
                .setLayout(R.layout.travel_record_window, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On each tap the two orientation calls run in a fixed order after
                                // the activity starts: the map utility's provider is closed first,
                                // then the recording engine's provider is opened.
                                Intent intent = new Intent(activity, TravelRecordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);

                                //关闭osm方向传感器
                                MapUtils.getInstance().closeOrientationProvider();

                                //启动自定义的方向传感器
                                TravelRecordEngine.getInstance().openOrientationProvider();
                            }
                        });
                    }
                })
                .setShowPattern(ShowPattern.FOREGROUND)
                .setDragEnable(true)
                .setLocation(20, 300)
                .setTag("travel_record")
                .registerCallbacks(new OnFloatCallbacks() {
                    // Runs once creation finishes; when creation succeeded the window is hidden
                    // straight away by its tag, so it starts invisible.
                    @Override
                    public void createdResult(boolean b, String s, View view) {
                        if (b) {
                            EasyFloat.hideAppFloat("travel_record");
                        }
                    }

                    // The remaining callbacks are left empty; only the creation result is acted
                    // on.
                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .setFilter(TravelRecordActivity.class)
                .show();
    }

}
