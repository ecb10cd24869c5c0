// Stand-in for the LikeQQCropView cropping view (library not served here).
package com.github.cropbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image under a square crop frame in the middle of the view. The image covers the
 * frame and can be dragged under it; clip() returns the part inside the frame.
 */
public class LikeQQCropView extends View {

    private Bitmap mBitmap;
    private final RectF mFrame = new RectF();
    private final RectF mImage = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mShade = new Path();
    private float mLastX;
    private float mLastY;

    public LikeQQCropView(Context context) {
        this(context, null);
    }

    public LikeQQCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0x99000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
    }

    /**
     * Loads the image file, read at about reqWidth x reqHeight to save memory.
     */
    public void setBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(path, options);
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        mFrame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        mShade.reset();
        mShade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mShade.addRect(mFrame, Path.Direction.CCW);
        if (mBitmap == null) {
            return;
        }
        float scale = side / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImage.set(mFrame.centerX() - w / 2, mFrame.centerY() - h / 2, mFrame.centerX() + w / 2, mFrame.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, mImage, null);
        }
        canvas.drawPath(mShade, mShadePaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // keep the frame covered
            float dx = Math.max(mFrame.right - mImage.right, Math.min(mFrame.left - mImage.left, event.getX() - mLastX));
            float dy = Math.max(mFrame.bottom - mImage.bottom, Math.min(mFrame.top - mImage.top, event.getY() - mLastY));
            mImage.offset(dx, dy);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    /**
     * The part of the image inside the frame, at the image's own resolution.
     */
    public Bitmap clip() {
        if (mFrame.isEmpty()) {
            // not laid out: the middle square
            int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            return Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        }
        float scale = mImage.width() / mBitmap.getWidth();
        int left = Math.max(0, Math.round((mFrame.left - mImage.left) / scale));
        int top = Math.max(0, Math.round((mFrame.top - mImage.top) / scale));
        int size = Math.round(mFrame.width() / scale);
        size = Math.min(size, Math.min(mBitmap.getWidth() - left, mBitmap.getHeight() - top));
        return Bitmap.createBitmap(mBitmap, left, top, size, size);
    }
}
