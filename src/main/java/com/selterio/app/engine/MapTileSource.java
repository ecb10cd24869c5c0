/*
 * Builds osmdroid tile URLs from a base URL template, with the scheme chosen by the type string
 * given at construction. Tiandi fills {x}, {y} and {z} directly. Tengxun flips the row and also
 * fills 16-tile group indices. Baidu maps column, row and zoom through fixed per-zoom offset
 * tables. Any other type fills the template, may sign it with an MD5 hash of the key, path and
 * current time, and may swap a listed set of tiles for static images.
 */
package com.selterio.app.engine;

import android.text.TextUtils;
import android.util.Log;

import com.selterio.app.utils.MD5Utils;

import java.util.Arrays;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.MapTileIndex;

public class MapTileSource extends XYTileSource {

    /**
     * Compared with equals in getTileURLString, so it must not be null.
     */
    String type;
    String cdn_key;
    int cdn_isopen;

    public MapTileSource(String name, int aZoomMinLevel, int aZoomMaxLevel, String[] baseUrl, String type, String cdn_key, int cdn_isopen) {
        // Tiles are declared 768 pixels square with no file extension. type selects the URL
        // scheme. Signed URLs are used only when cdn_isopen is 1 and cdn_key is non-empty.
        // Baidu serves zoom 17 at most, so its tiles are scaled up above that.
        super(name, aZoomMinLevel, "baidu".equals(type) ? Math.min(aZoomMaxLevel, 17) : aZoomMaxLevel, 768, "", baseUrl);
        this.type = type;
        this.cdn_key = cdn_key;
        this.cdn_isopen = cdn_isopen;
    }

    @Override
    public String getTileURLString(long raw) {

        // Any type other than tiandi, tengxun or baidu falls through to the final branch.
        if (type.equals("tiandi")) {
            //天地图
            return getBaseUrl().replace("{x}", "" + MapTileIndex.getX(raw))
                    .replace("{y}", "" + MapTileIndex.getY(raw))
                    .replace("{z}", "" + MapTileIndex.getZoom(raw));
        } else if (type.equals("tengxun")) {  //腾讯地图（转换坐标轴）
            //标准谷歌地图转腾讯地图切图规则
            //z=谷哥地图的z
            //x=谷歌地图的X
            //y=(2的z次方-1)-谷歌地图的y
            int z = MapTileIndex.getZoom(raw);
            int x = MapTileIndex.getX(raw);
            // Rows count the other way: at z = 3, Google row 2 becomes 8 - 1 - 2 = 5.
            int y = (int) (Math.pow(2, z) - 1 - MapTileIndex.getY(raw));

            // The {x16} and {y16} placeholders are then filled from the same x and flipped y, each
            // divided by 16 and floored, so x = 35 gives 2.
            String replace = getBaseUrl().replace("{x}", "" + x)
                    .replace("{y}", "" + y)
                    .replace("{z}", "" + z);

            //腾讯地图以16块为一组
            String tencent1 = replace.replace("{x16}", "" + (int) Math.floor(x / 16d)).replace("{y16}", "" + (int) Math.floor(y / 16d));

            return tencent1;
        } else if (type.equals("baidu")) {
            int x = MapTileIndex.getX(raw);
            int y = MapTileIndex.getY(raw);
            //根据谷歌的行列号和zoom计算百度的行列号，zoom最大取17

            int baidu_zoom = Math.min(MapTileIndex.getZoom(raw), 17);

            // Both offset tables are read at this capped zoom, so any zoom above 17 uses the same
            // columns and rows as zoom 17.
            int bx = googleToBaiduX(x,baidu_zoom);
            int by = googleToBaiduY(y,baidu_zoom);

            String replace = getBaseUrl().replace("{x}", "" + bx)
                    .replace("{y}", "" + by)
                    .replace("{z}", "" + baidu_zoom);

            return replace;

        } else {
            String url = "";

            if (cdn_isopen == 1 && !TextUtils.isEmpty(cdn_key)) {

                //签名地址：parts[0] + md5(密钥 + "tinyboat/" + "maps/vt/" + parts[1] + 时间) + "/" + 时间 + "/" + "maps/vt/" + parts[1]

                String url1 = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(raw))
                        .replace("{y}", "" + MapTileIndex.getY(raw))
                        .replace("{z}", "" + MapTileIndex.getZoom(raw));

                String str = MD5Utils.toHexString((int) (System.currentTimeMillis() / 1000)).toUpperCase();//当前秒数的十六进制

                // The ? is escaped because split takes a regex. For a template ending in
                // maps/vt?lyrs=m, parts[1] is lyrs=m and a becomes maps/vt/lyrs=m, which is the
                // path that gets hashed.
                String[] parts = url1.split("maps/vt\\?");
                if (parts.length == 0) {
                    url = "";
                } else {
                    String a = "";
                    if (parts.length > 1 && parts[1] != null) {
                        a = "maps/vt/" + parts[1];
                        url = MD5Utils.md5(cdn_key + "tinyboat/" + a + str);//根据密钥等信息得到加密数据key，拼接url
                    } else {
                        a = "";
                    }
                    // The result is prefix + hash + "/" + time + "/" + path. If the marker is
                    // missing, hash and path stay empty, giving the whole URL followed by "/", the
                    // time and "/".
                    url = parts[0] + url + "/" + str + "/" + a;
                }
            } else {
                url = getBaseUrl().replace("{x}", "" + MapTileIndex.getX(raw))
                        .replace("{y}", "" + MapTileIndex.getY(raw))
                        .replace("{z}", "" + MapTileIndex.getZoom(raw));

            }

            // Tile keys in x_y_z form. For templates containing lyrs=h, a matching tile is served
            // from a fixed static PNG location instead of the computed or signed URL.
            String[] replaceOfficalArr = {
                    "107_54_7",
                    "214_109_8",
                    "53_27_6",
                    "209_111_8",
                    "52_27_6",
                    "6905_3489_13",
                    "3452_1744_12",
                    "1726_872_11",
                    "863_436_10",
                    "431_218_9",
                    "215_109_8",
                    "26_13_5",
                    "13860_6969_14",
                    "6930_3484_13",
                    "3465_1742_12",
                    "1732_871_11",
                    "866_435_10",
                    "433_217_9",
                    "216_108_8",
                    "108_54_7",
                    "54_27_6",
                    "27_13_5",
                    "13_6_4",
            };

            // Built in the same order as the list entries, so x 107, y 54, zoom 7 gives
            // "107_54_7".
            String x_y_z = MapTileIndex.getX(raw) + "_" + MapTileIndex.getY(raw) + "_" + MapTileIndex.getZoom(raw);

            if (getBaseUrl().contains("lyrs=h")) {
                if (Arrays.asList(replaceOfficalArr).contains(x_y_z)) {
                    url = "https://tiles.example/static/maptile/google/" + x_y_z + ".png";
                }
            }

            return url;
        }
    }

    /**
     * Per-zoom offset tables used by googleToBaiduX and googleToBaiduY; each Baidu entry is read
     * one zoom lower than the matching Google entry.
     */
    static int baiduX[] = {0, 0, 1, 3, 6, 12, 24, 49, 98, 197, 395, 790, 1581, 3163, 6327, 12654, 25308, 50617};
    static int baiduY[] = {0, 0, 0, 1, 2, 4, 9, 18, 36, 73, 147, 294, 589, 1178, 2356, 4712, 9425, 18851};

    static int googleX[] = {0, 1, 3, 7, 13, 26, 52, 106, 212, 425, 851, 1702, 3405, 6811, 13623, 27246, 54492, 107917};
    static int googleY[] = {0, 0, 1, 2, 5, 12, 23, 47, 95, 190, 380, 761, 1522, 3045, 6091, 12183, 24366, 47261};

    /**
     * Computes by = baiduY[z - 1] + googleY[z] - y, so the row runs opposite to the Google row. At
     * zoom 4, y 6 gives 1 + 5 - 6 = 0.
     */
    private static int googleToBaiduY(int y, int baiduZoom) {
        int baiduY = MapTileSource.baiduY[baiduZoom - 1];
        int googleY = MapTileSource.googleY[baiduZoom];
        int by = baiduY + googleY - y;
        Log.e("abc_baiduUrl_y", by + "=" + googleY + "+" + baiduY + "-" + y + "--------" + baiduZoom);
        return by;
    }

    /**
     * Computes bx = x - googleX[z] + baiduX[z - 1], a plain per-zoom shift. At zoom 3, x 8 gives 8
     * - 7 + 1 = 2.
     */
    private static int googleToBaiduX(int x,int baiduZoom) {
        int baiduX = MapTileSource.baiduX[baiduZoom - 1];
        int googleX = MapTileSource.googleX[baiduZoom];
        int bx = x - googleX + baiduX;

        // Logs at error level on every call, so once for each Baidu tile requested.
        Log.e("abc_baiduUrl_x", "结果x" + bx + "=   当前x" + x + "-   谷歌x：" + googleX + "+   百度x：" + baiduX + "--------" + baiduZoom);

        return bx;
    }

}
