/*
 * Holds shared file names, paths and numeric codes as static fields. The path fields are built
 * from Global.baseFilePath once, when this class is first loaded, so that value must already be
 * set by then. Assigning it later leaves these paths unchanged, and a null base yields paths that
 * begin with "null".
 */
package com.selterio.app.global;

public class Constant {
    public static String apkName = "ttdt.apk";

    public static String base64Header = "data:image/png;base64,";

    public static String picHeader = "ttdt_";
    //离线地图路径
    public static String downLoadTilePath = Global.baseFilePath + "/ttdt/download/";
    public static String downLoadTilePathEnd = ".sqlite";
    public static String downLoadTileFileName = "download.sqlite";

    public static String chcheTilePath = Global.baseFilePath + "/ttdt/tiles/";

    //分数类型
    public static int SCORE_TYPE_HAIBA = 1;
    public static int SCORE_TYPE_STREET_SCAPE = 2;
    public static int SCORE_TYPE_All_SCENE = 3;
    public static int SCORE_TYPE_SCENE = 4;

    public static String HXPASSWORD = "YOUR_HX_PASSWORD";

    //本地标注\导入文本路径
    public static String lableNativeFolderPath = Global.baseFilePath + "/天天看地图/lables";
    public static String dateImportPath = Global.baseFilePath + "/天天看地图/import";
    public static String dateExportPath = Global.baseFilePath + "/天天看地图/export";

    //本地标注保存key
    public static String NativeLableName = "native_lables";

    //本地标注默认文件夹名称
    public static String NativeDefaultFolderName = "默认";

    //默认标注图片地址
    public static String defaultLableIconUrl = "https://oss.maps.example/mapfiles/kml/pushpin/ylw-pushpin.png";

    public static String KMLSpName = "native_kml";


}
