/*
 * Static helpers used across the app: regular-expression input checks, screen capture to a Base64
 * string or to a JPEG in the public Screenshots folder, timestamp and duration formatting, map
 * helpers built on the global position and map id, great-circle distance, and degree to
 * degree-minute-second conversion both ways. Two static fields hold shared state: decorView is set
 * only while a capture runs, and geoPoint is one instance updated in place on every
 * getCurrentGeoPoint call. catchScreenAndEncodeImage relies on cropBitmapBottom to cut the
 * captured window down to a centered square before encoding.
 */
package com.selterio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.glidebitmappool.GlideBitmapPool;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class Tools {

    private static View decorView;//activity最外层View

    /**
     * 循环List对象并赋值给另一个list对象
     *
     * @param target 新的List对象
     * @param source 需要插入的List对象
     */
    public static List listFresh(List target, List source) {
        // Target is cleared first, so a null or empty source leaves it empty; if target and source
        // are the same list, clearing empties both and the result is empty. The same target
        // instance is returned.
        target.clear();
        if (source != null) {
            if (source.size() != 0) {
                for (int i = 0; i < source.size(); i++) {
                    target.add(source.get(i));
                }
            }
        }
        return target;
    }

    public static boolean isMobileNO(String mobileStr) {
        //电话号码验证
        if (TextUtils.isEmpty(mobileStr)) {
            return false;
        }

        // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then eight more;
        // spaces, a plus sign or a country prefix make it fail.
        String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        return mobileStr.matches(regex);
    }

    public static boolean isPasswordStr(String passwordStr) {
        if (TextUtils.isEmpty(passwordStr)) {
            return false;
        }
        // The lookaheads reject all-digit and all-letter strings, so 6 to 16 ASCII letters and
        // digits with at least one of each pass: abc123 passes, 123456 and abcdef fail.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

        return passwordStr.matches(regex);
    }

    public static boolean isNumeric(String str) {
        // Matches unsigned decimals whose dot, if any, is followed by digits: 12, 3.5 and .5 pass,
        // while -1, 1. and an empty string fail.
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * 获取Activity截屏返回编码后的base64编码
     */
    public static String catchScreenAndEncodeImage(Activity activity) {
        // The old drawing cache is destroyed before rebuilding so the capture shows the current
        // screen, not an earlier cached image.
        View dView = activity.getWindow().getDecorView();
        decorView = dView;
        if (decorView != null) {
            decorView.destroyDrawingCache();
        }
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();

        // Recycle is false here, so the drawing-cache bitmap stays owned by the view and only the
        // cropped square is encoded.
        Bitmap bitmap = cropBitmapBottom(decorView.getDrawingCache(), 100, 100, false);
        decorView = null;

        // 压缩图片为PNG
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        byte[] bytes = stream.toByteArray();
        return Constant.base64Header + Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 获取屏幕宽(px)
     *
     * @param context 上下文
     * @return 屏幕宽(px)
     */
    public static int getScreenWidth(Activity context) {
        return context.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高(px)
     *
     * @param context 上下文
     * @return 屏幕高(px)
     */
    public static int getScreenHeigth(Activity context) {
        return context.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 点获取地图当前点
     */
    private static GeoPoint geoPoint;

    /**
     * Returns the same shared GeoPoint every time, refreshed from Global.latitude and
     * Global.longitude, so a caller keeping an earlier result sees it change on the next call.
     */
    public static GeoPoint getCurrentGeoPoint() {
        if (geoPoint == null) {
            geoPoint = new GeoPoint(Global.latitude, Global.longitude);
        } else {
            geoPoint.setLatitude(Global.latitude);
            geoPoint.setLongitude(Global.longitude);
        }
        return geoPoint;
    }

    /**
     * 截屏操作
     */
    public static boolean shotScreen(Activity activity) {
        //指定保存路径及文件名
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Screenshots";
        File folder = new File(path);
        // mkdir creates only the last path element; if the folder still cannot be made, opening
        // the stream below throws and the method returns false.
        if (!folder.exists()) {
            folder.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".JPEG";
        File file = new File(folder, fileName);

        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bitmap = dView.getDrawingCache();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuc;
            try {
                isSuc = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // The media scan broadcast is sent even when compress reported failure; the return
            // value is the compress result.
            Uri uri = Uri.fromFile(file);
            activity.getApplicationContext().sendBroadcast(new
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuc) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 时间 date 转 second
     */
    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        // Dropping the last three digits equals integer division by 1000: 12345 ms gives "12" and
        // so 12. Times under 1000 ms give 0, and seconds beyond the int range make Integer.valueOf
        // throw.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * 获取当前时间戳
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间戳转日期
     */
    public static String getTimestamp2Time(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lt = Long.parseLong(timestamp);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * 毫秒时间戳转日期时间
     */
    public static String timeStamp2Time(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟
        long lt = Long.parseLong(timestamp);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * 将秒数转换为07:18:38格式
     */
    public static String formatLongTime(long time) {
        // Hours are taken modulo a day, so whole days are dropped: 90061 s gives 3661 / 3600 = 1
        // hour, 61 / 60 = 1 minute and 1 second, so 01:01:01.
        long hour = time % (3600 * 24) / 3600;
        long minute = time % 3600 / 60;
        long second = time % 60;
        return String.format("%02d:", hour) + String.format("%02d:", minute) + String.format("%02d", second);
    }

    /**
     * 裁剪矩形图为正方形图
     */
    public static Bitmap cropBitmapBottom(Bitmap bitmap, int desireWidth, int desireHeight, boolean recycle) {
        Log.d("danxx", "cropBitmapBottom before h : " + bitmap.getHeight());

        int bitmapHeight = bitmap.getHeight();
        int srcWidth = bitmap.getWidth();
        // The square side is half the width, set a quarter width from the left and centered
        // vertically: for 1080 x 1920 the side is 540, x is 270 and y is 960 - 270 = 690.
        int cropSizeWidth = srcWidth / 2;
        // 以屏幕中心为中心，裁剪边长为宽度一半的正方形
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropSizeWidth - (cropSizeWidth / 2), bitmapHeight / 2 - (cropSizeWidth / 2), cropSizeWidth, cropSizeWidth);
        Log.d("danxx", "cropBitmapBottom after h : " + cropped.getHeight());
        // With recycle set, the source goes to GlideBitmapPool for reuse, so the caller must not
        // use it afterwards; equals keeps the returned bitmap from being pooled if createBitmap
        // gave back the source itself.
        if (recycle && (bitmap != null) && !bitmap.equals(cropped) && !bitmap.isRecycled()) {
            GlideBitmapPool.putBitmap(bitmap); //直接回池子里
            return cropped;
        }
        return cropped;
    }

    /**
     * 获取地图中心点的经纬度地址
     */
    public static String getScreenCenterLocationUrl(MapView mapView, Activity activity) {
        IGeoPoint iGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(mapView);
        // Longitude, latitude and zoom are joined as lon#lat#zoom, then Base64 encoded and sent
        // with Global.currentMapId as query parameters.
        String location = iGeoPoint.getLongitude() + "#" + iGeoPoint.getLatitude() + "#" + mapView.getZoomLevelDouble();
        String url = "http://www.map.example/?mt=" + Global.currentMapId + "&ms=" + Base64Utils.encodeToString(location);
        return url;
    }

    private static final double EARTH_RADIUS = 6.371393E06;

    /**
     * 计算两个经纬度之间的距离
     *
     * @return 单位为米
     */
    public static double getDistance(Double firstLat, Double firstLng, Double secondLat, Double secondLng) {
        double radLng1 = Math.toRadians(firstLng);
        double radLat1 = Math.toRadians(firstLat);
        double radLng2 = Math.toRadians(secondLng);
        double radLat2 = Math.toRadians(secondLat);
        // 经度差
        double deltaLng = radLng1 - radLng2;
        // 计算公式
        double a = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(deltaLng) + Math.sin(radLat1) * Math.sin(radLat2);
        // Spherical law of cosines with a as the cosine of the central angle; rounding can push a
        // just past 1 for near-equal points, so it is clamped to keep acos from returning NaN. Two
        // equator points one degree of longitude apart give about 0.017453 rad, roughly 111,200 m.
        return Math.acos(Math.min(1.0, Math.max(-1.0, a))) * EARTH_RADIUS;
    }

    /**
     * 度格式的数据转成度分秒
     */
    public static String changeToDFM(double deg) {
        final StringBuilder sb = new StringBuilder();
        // The cast truncates toward zero, so the degree part keeps the sign and minutes and
        // seconds turn negative for negative input, hence the abs calls: 116.5 gives 116°30'0.00".
        int deg_int = (int) deg;
        double minute = ((deg - deg_int) * 60);
        int min_int = (int) minute;
        double s = ((minute - min_int) * 60);
        String result = String.format("%.2f", Math.abs(s));
        // Between -1 and 0 the degree part is 0 and has no sign, so the minus is added explicitly:
        // -0.5 becomes -0°30'0.00".
        if (deg < 0 && deg_int == 0) {
            sb.append("-");
        }
        sb.append(deg_int);
        sb.append("°");
        sb.append(Math.abs(min_int));
        sb.append("'");
        sb.append(result);
        sb.append("\""); //单位秒，保留两位小数
        return sb.toString();
    }

    public static double changeToDu(String dfm) {
        if (dfm == null) {
            return 0;
        }
        try {
            // Expects changeToDFM output: spaces are removed, the text split at the degree sign
            // and then the apostrophe, and the last character of the seconds part dropped before
            // parsing; null, a missing part or any parse error returns 0.
            String[] dfmArr = dfm.replace(" ", "")
                    .split("°");

            if (dfmArr.length < 2) {
                return 0;
            }
            int deg = Integer.parseInt(dfmArr[0]);
            String[] dfmArr2 = dfmArr[1].split("'");
            if (dfmArr2.length < 2) {
                return 0;
            }
            int min = Integer.parseInt(dfmArr2[0]);
            double s = Double.parseDouble(dfmArr2[1].substring(0, dfmArr2[1].length() - 1));
            // The sign is read from the degree text and applied after summing absolute parts, so
            // -0°30'0.00" still gives -0.5; 116°30'0.00" gives 116 + 30/60 = 116.5.
            double du = Math.abs(deg) + ((min + (s / 60f)) / 60f);
            if (dfmArr[0].startsWith("-")) {
                du = -du;
            }
            return du;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 判断wifi是否打开
     */
    public static boolean checkWifiIsEnable(Context context) {
        WifiManager localWifiManager = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager counts as Wi-Fi off.
        return localWifiManager != null && localWifiManager.isWifiEnabled();
    }
}
