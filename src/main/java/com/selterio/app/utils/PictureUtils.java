/*
 * Bitmap helpers: turning drawables and views that have not been shown into bitmaps, scaling
 * bitmaps to an exact size, and writing a bitmap as JPEG into the public Pictures folder before
 * asking the media scanner to index it. Each method works only on its arguments.
 */
package com.selterio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片转换、缩放与保存
 */
public class PictureUtils {

    public static Bitmap drawableToBitamp(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is, so the caller shares that bitmap
        // with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shape and colour drawables report -1 as their intrinsic size; clamping to 1 keeps
        // createBitmap from rejecting a non-positive size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmap2Drawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio is not kept: 200x100 scaled to 50x50 uses
        // 0.25 and 0.5.
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 把还没显示的 View（如 inflate 出来的布局）按自身大小测量、布局后画成 Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take the size its content asks for; layout then fixes its
        // bounds so that draw has an area to paint.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(view.getMeasuredWidth(), 1);
        int h = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存到系统相册目录并通知媒体库
     */
    public static void saveBmp2Gallery(Activity activity, Bitmap bmp, String picName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond suffix keeps repeated saves with the same picName from overwriting each
        // other.
        File file = new File(dir, picName + "_" + System.currentTimeMillis() + ".jpg");
        try {
            // Creates the Pictures folder if it is missing; if the file still cannot be written,
            // opening the stream throws and the failure toast is shown instead.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, "图片保存失败");
            return;
        }
        // Runs only after the stream is closed, so the scanner sees the complete file; the
        // broadcast lets the picture appear in gallery views.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showShort(activity, "图片已保存至" + file.getAbsolutePath());
    }
}
