/*
 * Builds an ACTION_SEND intent and hands it to the system chooser, using the location held in
 * Global or a snapshot of the map view. Type 1 sends text. Any other type draws the MapView into a
 * bitmap, saves it to the media store and shares it as an image stream. Types 0 and 2 differ only
 * in the chooser title.
 */
package com.selterio.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;

import org.osmdroid.views.MapView;

/**
 * 分享：type 0 分享地图截图，1 发送当前位置文字，2 分享标注（当前地图截图）；通过系统分享面板发出
 */
public class ShareHelper {

    public static void showSharePlatform(MapView mapView, Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String title;
        // Only 1 selects text; any value other than 1 takes the screenshot branch.
        if (type == 1) {
            intent.setType("text/plain");
            // Formats the stored coordinates to six decimal places; for example, a latitude of
            // 30.2741 becomes "30.274100".
            intent.putExtra(Intent.EXTRA_TEXT, "我的位置：纬度 " + String.format("%.6f", Global.latitude)
                    + "，经度 " + String.format("%.6f", Global.longitude));
            title = "发送位置";
        } else {
            // A view that has not been laid out has width or height 0, and createBitmap rejects
            // zero sizes, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(mapView.getWidth(), 1), Math.max(mapView.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            // The image must be in the media store so the chooser target can read it through a
            // content Uri. The millisecond suffix keeps titles apart between shares.
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "map_share_" + System.currentTimeMillis(), null);
            // insertImage returns null when saving fails; the user gets a toast and no chooser
            // opens.
            if (url == null) {
                ToastUtils.showShort(activity, "分享失败，图片保存不成功");
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            title = type == 0 ? "分享地图" : "分享标注";
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
