/*
 * Keeps app-wide mutable state as public static fields that any class can read or overwrite: the
 * active map and its zoom limits, drawing and measuring mode flags, last known coordinates and
 * heading, view and Activity references, bottom-tab names and titles, user-facing message strings
 * and request/result codes for activity launches. Nothing here synchronises access, so a reader
 * sees whatever was last written. Object fields such as osmMapView start as null and must be
 * assigned before any code that dereferences them runs; InitLableByAppStartHelper, for one, draws
 * on osmMapView directly.
 */
package com.selterio.app.global;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import de.hdodenhof.circleimageview.CircleImageView;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class Global {
    public static String order_id;

    public static String baseFilePath;//初始化的APP存储路径

    /*地图服务接口类别*/
    public static String tencentMapCategoryName = "tengxun";
    public static String qiwenMapCategoryName = "qiwen";
    public static String baiduMapCategoryName = "baidu";
    public static String gaodeMapCategoryName = "gaode";

    public static String googleMapCategoryName = "google";

    /*地图引擎*/
    public static int currentMapId = 1;
    public static String currentMapName;//当前地图名称
    public static String currentMapProjection;//当前地图投影
    public static int currentMapZoom;
    /**
     * Shared map view that the label helpers draw on and clear.
     */
    public static MapView osmMapView;

    /**
     * Drawing-mode flags; of these four, only the point mode starts switched on.
     */
    public static boolean isNewLine = false;
    public static boolean isNewPoint = true;
    public static boolean isNewSuface = false;
    public static boolean isNewMessureLine = false;


    public static int maxZoom;//地图的最大等级
    public static float minZoom;//地图最小级别

    /*在线第一个底部标题*/
    public static String firstFragment = "OnlineMapFragment";//在线地图
    public static String secondFragment = "MapWroldFragment";//地图发现
    public static String thirdFragment = "MapLableFragment";//地图标注

    public static String fourthFragment = "UserCenterFragment";//个人中心

    public static String firstFragmentTitle = "在线地图";//在线地图
    public static String secondFragmentTitle = "地图发现";//地图发现
    public static String thirdFragmentTitle = "我的标注";//地图标注
    public static String fourthFragmentTitle = "个人中心";//个人中心

    /*底部颜色*/
    public static String bottomUnSelect = "#8a8a8a";
    public static String bottomSelect = "#111111";

    /*是否展示二级下拉框*/
    public static boolean isShowSecondOverly = true;

    public static Marker currentMarker;

    /*导航模拟地图层级参数*/
    public static double simulateNavigationZoomValue = 17.0;

    //底部导航
    public static AHBottomNavigation bottomNavigation;

    //返回主页的标注layout
    public static LinearLayout llLableBack;
    public static RelativeLayout llLabelView;


    /*groupactivity*/
    public static int Request_Code_Search_Activity = 404;
    public static int Result_Code_Search_Activity = 404;

    public static int Request_Code_Found_Activity = 201;
    public static int Result_Code_Found_Activity = 202;

    public static int Request_Code_Label_Activity = 303;
    public static int Result_Code_Label_Activity = 303;

    public static int Request_Code_Collection_Activity = 100;
    public static int Result_Code_Collection_Activity = 101;
    /**
     * Second result code for the collection screen, distinct from 101, so a caller can tell a
     * refresh return apart from an ordinary return.
     */
    public static int Result_Code_Refresh_Collection_Activity = 505;//刷新收藏夹

    public static int Request_Manage_Group_Activity = 808;
    public static int Result_Manage_Group_Activity = 808;

    public static int Request_Group_Detail_Activity = 909;
    public static int Result_Group_Detail_Activity = 909;

    public static int Request_Travel_Record_Activity = 707;
    public static int Result_Travel_Record_Activity = 707;

    public static int Result_Group_Setting_Activity = 111;

    public static int Request_Download_Area_Select_Activity = 606;
    public static int Result_Download_Area_Select_Activity = 606;


    //轨迹是否是开启状态
    public static boolean isStartTravelRecord = false;

    //并联群是否开启
    public static boolean isGroupOpen = false;

    /**
     * Starts as an empty string rather than null, so it can be compared or concatenated before any
     * city is set.
     */
    public static String currentCity = "";

    //分享次数
    public static int shareCount;

    //是否开启分享
    public static boolean isOpenShare = false;

    public static String userNameEmpty = "用户名不能为空";
    public static String passwordEmpty = "密码不能为空";
    public static String codeEmpty = "验证码不能为空";


    public static String phoneNumberWrong = "请输入合法手机号!";
    public static String passwordWrong = "请输入6位以上数字、字母混合密码!";
    public static String codeWrong = "请输入正确验证码!";

    public static String searchConentEmptyNotice = "请输入搜索内容!";

    public static String QQGroup = "100000000";

    public static String USER = "user";// 存放的用户数据文件名

    //测量海拔
    public static boolean messureHeightIsOpne = false;
    public static double latitude = 39.90;
    public static double longitude = 116.40;
    public static double altitude = 0.00;
    public static double heightLatitude = 0.00;
    public static double heightLongitude = 0.00;
    public static String longPressAddress = "";

    //初始化是否是离线状态
    public static boolean offlineMapIsOpen = false;
    /**
     * Location and compass views shared so that any class can update them; they are null until
     * some code assigns them.
     */
    public static TextView tvLocationLon;
    public static TextView tvLocationLat;
    public static TextView tvLocationDirection;
    public static ImageView ivLocationCompassFollow;
    public static ImageView ivLocationCompass;

    public static boolean isShowLuopan = false;
    public static CircleImageView ivUserPhoto;
    public static String mapFoundCity = "";//地图发现当前城市
    public static String searchInChina = "中国";

    public static boolean isShowDirection = false;

    public static Activity ThreeDActivity;

    //标注收藏参数
    public static int labelType = -1;
    public static String labelID;

    public static int locationType = 0;

    public static int messureType = -1;
    //发现地图界面，搜索最多显示条数
    public static int searchLimits = 0;

    /*方向*/
    public static float aMapOrientation = 0;
    public static float bearing = 0;

    /*地区下载状态*/
    public static int downloadType = -1;


    public static String noticeMessureHeightOpen = "测量海拔功能开启，点击任意位置获取。";
    public static String noticeMessureHeightClose = "测量海拔功能关闭。";

    public static boolean enableLongPressLable = true;


    /**
     * Holds no manager until assigned, so code using it must run after that assignment.
     */
    public static FragmentManager fragmentManage;

}
