/*
 * Reads images for the QR code feature: one method turns a gallery Uri into a file path and the
 * other decodes a barcode from a Bitmap. The two methods share no state, so they can be called in
 * any order. A caller can take the path from the first, load a Bitmap from it itself, and pass
 * that to the second.
 */
package com.selterio.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片识别二维码
 */
public class ZxingBitmapUtils {

    /**
     * 相册返回的 Uri 转为文件路径；查不到时返回 Uri 本身的字符串
     */
    public static String getPicturePathFromUri(Context context, Uri uri) {
        // A null Uri gives null rather than falling back to its string, so callers must check for
        // null before using the path.
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so it is returned without querying the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the media store for the DATA column of the image row; a Uri that the media
            // store cannot resolve yields no row, or the query throws.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when there is no row, the DATA value is null, or the query failed, so the result
        // may be a Uri string rather than a file path.
        return uri.toString();
    }

    /**
     * 识别图片中的二维码，识别不到返回 null
     */
    public static Result setZxingResult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel in row-major order; for example, a 100×50 bitmap gives 5000
        // entries, with a stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader spend more time searching the image, and the UTF-8 character
        // set is applied to decoded text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // MultiFormatReader tries each supported barcode format. The first match is returned
            // and no other codes in the image are reported.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // A decode failure, including the case where no barcode is found, is turned into null,
            // so null covers both "no bitmap" and "nothing recognised".
            return null;
        }
    }
}
