package com.selterio.app.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

/**
 * Spirit level: a bubble moved by the accelerometer inside a square vial; this screen has no
 * presenter.
 */
public class HorizontalLevelActivity extends BaseActivity {
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.fl_level)
    FrameLayout flLevel;
    @BindView(R.id.v_bubble)
    View vBubble;
    @BindView(R.id.tv_angle)
    TextView tvAngle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_level;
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
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                showLevel(event.values[0], event.values[1], event.values[2]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Removed in onDestroy, as on the compass screen.
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * x, y, z are the accelerometer values in m/s². Lying flat, z is about 9.8 and x, y about 0.
     * The bubble goes to the raised side: a raised left edge gives a negative x, a raised top a
     * positive y.
     */
    private void showLevel(float x, float y, float z) {
        double angleX = Math.toDegrees(Math.atan2(x, z));
        double angleY = Math.toDegrees(Math.atan2(y, z));
        // Largest offset keeps the bubble inside the vial.
        float max = (flLevel.getWidth() - vBubble.getWidth()) / 2f;
        float dx = Math.max(-1f, Math.min(1f, x / SensorManager.GRAVITY_EARTH)) * max;
        float dy = Math.max(-1f, Math.min(1f, -y / SensorManager.GRAVITY_EARTH)) * max;
        vBubble.setTranslationX(dx);
        vBubble.setTranslationY(dy);
        // Within one degree both ways counts as level.
        String level = Math.abs(angleX) < 1 && Math.abs(angleY) < 1 ? "  水平" : "";
        tvAngle.setText(String.format("X：%.1f°  Y：%.1f°%s", angleX, angleY, level));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(mSensorEventListener);
    }
}
