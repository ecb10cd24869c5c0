/*
 * A custom View that draws a compass on each onDraw: an outer circle, then a ring of ticks and
 * four direction labels turned by the stored angle, then a fixed red pointer and the angle as
 * text. setVal is the only method that changes the angle, and it calls invalidate so the next
 * frame redraws. The paints are made once in init, so onDraw only changes their size, width and
 * colour.
 */
package com.selterio.app.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：刻度和东南西北随传入的方位角转动，指针固定朝上，中间显示角度
 */
public class ComapssView extends View {

    /**
     * Order matters: index 0 is drawn at the top and each next label 90 degrees further clockwise,
     * so the four labels land in compass order.
     */
    private static final String[] DIRECTIONS = {"北", "东", "南", "西"};

    /**
     * val is in degrees; onDraw turns the dial by -val and prints its integer part.
     */
    private float val;
    private Paint circlePaint;
    private Paint scalePaint;
    private Paint textPaint;
    private Paint pointerPaint;

    public ComapssView(Context context) {
        super(context);
        init();
    }

    public ComapssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.DKGRAY);

        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(Color.DKGRAY);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.RED);
    }

    /**
     * 设置方位角（度，0-360，正北为 0）并重绘
     */
    public void setVal(float val) {
        this.val = val;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The dial uses 80% of half the smaller side. For example, a 400x300 view gives cx 200, cy
        // 150 and radius 120, leaving room for the pointer that reaches 1.1 radius, 132 pixels
        // above centre.
        float radius = Math.min(cx, cy) * 0.8f;
        // A view not yet laid out has zero size; returning early avoids drawing with no radius.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // 表盘反向转动，使“北”始终指向真实的北方
        canvas.save();
        canvas.rotate(-val, cx, cy);
        // 72 steps of 5 degrees cover the full circle. Every sixth tick, at each 30 degrees, is
        // longer and thicker: 0.12 instead of 0.06 radius, and 4 instead of 2 pixels.
        for (int i = 0; i < 360; i += 5) {
            float len = i % 30 == 0 ? radius * 0.12f : radius * 0.06f;
            scalePaint.setStrokeWidth(i % 30 == 0 ? 4 : 2);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + len, scalePaint);
            canvas.rotate(5, cx, cy);
        }
        // The tick loop turned a full 360 degrees, so the canvas is back at -val and the labels
        // start from north.
        textPaint.setTextSize(radius * 0.16f);
        for (int i = 0; i < DIRECTIONS.length; i++) {
            // Only the first label is red; textPaint is shared with the angle text, so its colour
            // is set again before that text.
            textPaint.setColor(i == 0 ? Color.RED : Color.BLACK);
            canvas.drawText(DIRECTIONS[i], cx, cy - radius * 0.65f, textPaint);
            canvas.rotate(90, cx, cy);
        }
        // restore undoes the -val turn and the four 90 degree turns, so the pointer below is drawn
        // unrotated.
        canvas.restore();

        // 固定朝上的指针
        Path pointer = new Path();
        // The triangle tip is 1.1 radius above centre and its base is at 0.9 radius and 0.12
        // radius wide, so it pokes past the circle at the top.
        pointer.moveTo(cx, cy - radius * 1.1f);
        pointer.lineTo(cx - radius * 0.06f, cy - radius * 0.9f);
        pointer.lineTo(cx + radius * 0.06f, cy - radius * 0.9f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(radius * 0.2f);
        // The cast truncates, so 359.7 shows as 359°. The baseline drops by a third of the text
        // size to roughly centre the digits vertically.
        canvas.drawText((int) val + "°", cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
