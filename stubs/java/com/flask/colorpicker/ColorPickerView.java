// Stand-in for QuadFlask's colorpicker ColorPickerView (library not served here).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel: the angle gives the hue and the distance from the centre the saturation.
 * Touching it picks the colour under the finger and tells the listeners.
 */
public class ColorPickerView extends View {

    private final List<OnColorChangedListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMarkX = -1;
    private float mMarkY;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStrokeWidth(3);
        mMarkPaint.setColor(Color.BLACK);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
        if (mMarkX >= 0) {
            canvas.drawCircle(mMarkX, mMarkY, 10, mMarkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (radius <= 0 || (event.getActionMasked() == MotionEvent.ACTION_DOWN && distance > radius)) {
            return false;
        }
        // the sweep starts at 3 o'clock and runs clockwise, as the angle does on screen
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(distance / radius, 1f);
        // Brightness is fixed at full here, whereas the library's view takes it from its lightness
        // setting.
        int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        mMarkX = getWidth() / 2f + dx * Math.min(1f, radius / Math.max(distance, 1f));
        mMarkY = getHeight() / 2f + dy * Math.min(1f, radius / Math.max(distance, 1f));
        invalidate();
        for (OnColorChangedListener listener : mListeners) {
            listener.onColorChanged(color);
        }
        return true;
    }
}
