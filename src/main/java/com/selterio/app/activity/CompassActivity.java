/*
 * Shows a compass whose dial follows the device heading. initView takes the compass view from the
 * layout, registers an orientation-sensor listener, and passes each reading's first value to the
 * view's setVal. onDestroy unregisters that listener. The title bar's left button closes the
 * screen.
 */
package com.selterio.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.component.view.ComapssView;

public class CompassActivity extends BaseActivity {
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * No presenter is used, so this screen has no presenter to receive calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void addListener() {

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }

    @Override
    protected void initView() {
        // Declared final so the anonymous sensor listener can capture it.
        final ComapssView comapssView = findViewById(R.id.ccv);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // For the orientation sensor, values[0] is the azimuth in degrees, from 0 up to
                // 360.
                float degree = event.values[0];
                comapssView.setVal(degree);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // The game delay rate gives frequent updates, so the dial turns smoothly.
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.
                getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor callbacks once the screen is gone; without this, the listener keeps the
        // compass view alive and keeps receiving updates.
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields against the layout that is set at this point.
        ButterKnife.bind(this);
    }
}
