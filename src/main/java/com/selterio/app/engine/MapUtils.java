/*
 * Keeps one shared helper that sets up osmdroid MapView instances and the overlays on them. It
 * creates storage folders and sets tile paths and cache settings, chooses an offline archive or an
 * online tile source, and adds a scale bar, a rotation gesture, tap and long-press handling,
 * location, a grid, and direction or luopan overlays. init sets the osmdroid base path, tile cache
 * path and loaded preferences, so it belongs before tile sources are set; initStanderd then adds
 * the common overlays and event handling. Overlay objects, the current MapInfo and the second tile
 * layer live on the singleton and are reused by whichever MapView is passed in. Several methods
 * also write Global flags and values that other code reads.
 */
package com.selterio.app.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selterio.app.R;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.application.MyApplication;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.bean.MarkContent;
import com.selterio.app.bean.SeaHeightBean;
import com.selterio.app.component.dialog.MapLongPressDialog;
import com.selterio.app.engine.engine_rewrite.CustomDirectionOverly;
import com.selterio.app.engine.engine_rewrite.CustomLuopanOverly;
import com.selterio.app.engine.engine_rewrite.CustomOrientationLocationNewOverlay;
import com.selterio.app.engine.engine_rewrite.MyRotationGestureOverlay;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.CheckScore;
import com.selterio.app.utils.DensityUtil;
import com.selterio.app.utils.PictureUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Set;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.modules.ArchiveFileFactory;
import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.gridlines.LatLonGridlineOverlay2;

/**
 * Eagerly created singleton, so every overlay field below is state shared by all callers of
 * getInstance.
 */
public class MapUtils {

    private static MapUtils mapUtils = new MapUtils();

    //osmdroid配置文件名称
    private static final String SP_NAME = "osmdroid_google_Satellite";
    /**
     * Relative path, appended both to Global.baseFilePath and to the external storage root.
     */
    private static final String FILE_PATH = "/ttdt/download";
    private static final String CACHE_FILE_PATH = "/ttdt/tiles";
    /**
     * These three are full paths taken from Constant, and init creates them when they are absent.
     */
    private static final String LABLE_FILE_PATH = Constant.lableNativeFolderPath + "/默认";
    private static final String KML_FILE_PATH = Constant.dateImportPath;
    private static final String DATE_EXPORT_PATH = Constant.dateExportPath;

    //经纬度网格叠加层
    private LatLonGridlineOverlay2 latLonGridlineOverlay;

    // 指南针设置 （获得用户方向）
    private InternalCompassOrientationProvider internalCompassOrientationProvider;
    //    旋转手势类
    private MyRotationGestureOverlay mRotationGestureOverlay;
    //    定位自己位置控件
    private CustomOrientationLocationNewOverlay mLocationOverlay;
    //方向及罗盘叠加层
    private CustomDirectionOverly directionOverly;
    /**
     * The luopan overlay is set back to null on removal, so the next add builds a fresh one. The
     * direction overlay is kept and reused.
     */
    private CustomLuopanOverly luopanOverly;
    private BasePresenter baseViewBasePresenter;
    /**
     * Cleared each time tap handling is installed, built on the first long press, and then
     * repositioned on later presses.
     */
    private MapLongPressDialog mapLongPressDialog;
    /**
     * The last MapInfo given to changeMapTile2Show. isShowSecondOverTile reads it only after it
     * has checked secondTilesOverlay, which is set only after this field.
     */
    private MapInfo mapInfo;
    /**
     * Optional road layer built from the MapInfo road template. It is inserted at index 0 of the
     * overlay list, so it draws before every other overlay.
     */
    private TilesOverlay secondTilesOverlay;

    private MapUtils() {
    }

    public static MapUtils getInstance() {
        return mapUtils;
    }

    /**
     * 地图点位资源文件初始化资源
     *
     * @param map
     */
    public MapUtils init(MapView map) {

        map.setDrawingCacheEnabled(true);
        map.setMultiTouchControls(true);

        //新增基础设置-----------start------------
        map.setMaxZoomLevel((double) 29);
        map.setMinZoomLevel((double) 0);
        map.getController().setZoom((double) 5);
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        map.setUseDataConnection(true);//使用网络加载新瓦片
        map.getOverlayManager().getTilesOverlay().setEnabled(true);//控制是否显示地图
        //新增基础设置-----------end------------
        IConfigurationProvider configuration = Configuration.getInstance();
        //setting up a path on sdcard
        String prefsRoot = Global.baseFilePath;
        // The folder under Global.baseFilePath. If the first mkdirs fails, it is tried once more.
        File prefs = new File(prefsRoot, FILE_PATH);

        if (!prefs.exists()) {
            if (!prefs.mkdirs()) {
                prefs.mkdirs();
            }
        }

        Context context = map.getContext();
        // External storage root; the download and cache folders below, and the osmdroid paths, are
        // built from it.
        String aValue = Environment.getExternalStorageDirectory().getAbsolutePath();

        //离线缓存包保存到sdcar上自定义路径
        File osmdroid = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                FILE_PATH);

        if (!osmdroid.exists()) {
            osmdroid.mkdirs();
        }

        //标注点保存路径
        File mapPackFile = new File(LABLE_FILE_PATH);
        if (!mapPackFile.exists()) {
            mapPackFile.mkdirs();
        }
        //数据导入路径
        File jsonFile = new File(KML_FILE_PATH);
        if (!jsonFile.exists()) {
            jsonFile.mkdirs();
        }
        //数据导出路径
        File dateExportPath = new File(DATE_EXPORT_PATH);
        if (!dateExportPath.exists()) {
            dateExportPath.mkdirs();
        }
        //离线下载包存放地点
        configuration.setOsmdroidBasePath(new File(aValue + FILE_PATH));
        //瓦片存放地点
        configuration.setOsmdroidTileCache(new File(aValue + CACHE_FILE_PATH));

        // Reads the saved osmdroid settings from the private preference file named by SP_NAME.
        Configuration.getInstance().load(context, context.getSharedPreferences(SP_NAME, 0));
        //增加配置
        configuration.setTileDownloadThreads((short) 512);
        configuration.setCacheMapTileCount((short) 24);
        configuration.setCacheMapTileOvershoot((short) 12);

        // Installs the configuration as the global provider and returns this so calls can be
        // chained.
        Configuration.setConfigurationProvider(configuration);
        return this;
    }

    /**
     * 加载本地地图
     *
     * @param osmMapView
     * @param osmFilePath
     */
    public MapUtils loadNativeTile(MapView osmMapView, String osmFilePath) {
        // The file comes from osmFilePath, but the extension is read from
        // Constant.downLoadTileFileName. The map falls back to online MAPNIK only when the file is
        // missing and that name has no dot.
        File osmFile = new File(osmFilePath);
        String archiveFilePath = Constant.downLoadTileFileName;
        //如果地图文件不存在，且名称里没有后缀名便默认在线加载
        if (!osmFile.exists() && !archiveFilePath.contains(".")) {
            osmMapView.setTileSource(TileSourceFactory.MAPNIK);
        } else {
            // For a name ending in ".mbtiles" the extension is "mbtiles". A name ending in a dot
            // gives an empty extension, and the method returns without changing the map.
            String fileExtension = archiveFilePath.substring(archiveFilePath.lastIndexOf(".") + 1);
            if (fileExtension.length() == 0) {
                return this;
            }
            // Only extensions registered with ArchiveFileFactory get an offline provider over this
            // single file; any other extension shows a toast.
            if (ArchiveFileFactory.isFileExtensionRegistered(fileExtension)) {
                try {
                    OfflineTileProvider tileProvider = new OfflineTileProvider(
                            new SimpleRegisterReceiver(osmMapView.getContext()), new File[]{osmFile});
                    osmMapView.setTileProvider(tileProvider);

                    // Uses the first tile source name of the first archive. If there is no archive
                    // or no name, the default source is used.
                    IArchiveFile[] archives = tileProvider.getArchives();

                    if (archives.length > 0) {
                        Set<String> tileSources = archives[0].getTileSources();
                        if (!tileSources.isEmpty()) {
                            osmMapView.setTileSource(FileBasedTileSource.getSource(tileSources.iterator().next()));
                        } else {
                            osmMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                        }
                    } else {
                        osmMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
                    }
                    osmMapView.invalidate();
                } catch (Exception e) {
                    // Failures are only printed, and the method still returns this.
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showShort(osmMapView.getContext(), " 文件不存在");
            }
        }
        return this;
    }

    /**
     * 初始化公共设置
     */
    public MapUtils initStanderd(MapView map, Fragment fragment, ImageView IvNorthDirection) {
        // Each call adds a new scale bar, rotation overlay and event overlay without checking for
        // existing ones, so one call per MapView gives one of each.
        addDisplayMertics(map);
        //添加旋转回调
        addRatotion(map, IvNorthDirection);
        //添加点位设置---标绘功能
        initgetPositionClickListener(map, fragment);

        return this;
    }


    /**
     * The map context must be an Activity. The overlay is built only on the first call, so later
     * calls keep the first marker and drawable.
     */
    public void addDirectionOverly(MapView map, GeoPoint marker) {
        Activity activity = (Activity) map.getContext();
        if (directionOverly == null) {
            directionOverly = new CustomDirectionOverly(activity, marker, activity.getResources().getDrawable(R.drawable.direction));
            directionOverly.setEnabled(true);
        }
        map.getOverlayManager().add(directionOverly);
        map.invalidate();

        Global.isShowDirection = true;

        // Direction and luopan are shown one at a time: adding either removes the other and clears
        // its Global flag. Here the luopan object is removed but kept.
        if (luopanOverly != null) {
            map.getOverlayManager().remove(luopanOverly);
            Global.isShowLuopan = false;
        }
        map.invalidate();
    }

    /**
     * Removal keeps the instance, so the next addDirectionOverly reuses it.
     */
    public void removeDirectionOverly(MapView mapview) {
        if (directionOverly != null) {
            mapview.getOverlayManager().remove(directionOverly);
            Global.isShowDirection = false;
            mapview.invalidate();
        }
    }

    /**
     * The drawable is used only when the overlay is created. A different drawable takes effect
     * only after removeLuopanOverly has cleared the field.
     */
    public void addLuopanOverly(MapView map, GeoPoint marker, int drawable) {
        Activity activity = (Activity) map.getContext();
        if (luopanOverly == null) {
            luopanOverly = new CustomLuopanOverly(activity, marker, activity.getResources().getDrawable(drawable));
            luopanOverly.setEnabled(true);
        }
        map.getOverlayManager().add(luopanOverly);
        Global.isShowLuopan = true;

        if (directionOverly != null) {
            map.getOverlayManager().remove(directionOverly);
            Global.isShowDirection = false;
        }
        map.invalidate();
    }

    /**
     * Same as the resource-id version, but takes a ready Drawable.
     */
    public void addLuopanOverly(MapView map, GeoPoint marker, Drawable drawable) {
        Activity activity = (Activity) map.getContext();
        if (luopanOverly == null) {
            luopanOverly = new CustomLuopanOverly(activity, marker, drawable);
            luopanOverly.setEnabled(true);
        }
        map.getOverlayManager().add(luopanOverly);
        Global.isShowLuopan = true;

        if (directionOverly != null) {
            map.getOverlayManager().remove(directionOverly);
            Global.isShowDirection = false;
        }
        map.invalidate();
    }

    public void removeLuopanOverly(MapView mapview) {
        if (luopanOverly != null) {
            mapview.getOverlayManager().remove(luopanOverly);
            Global.isShowLuopan = false;
            luopanOverly = null;
            mapview.invalidate();
        }
    }

    /**
     * Passes the current and previous scale on to the overlay; nothing happens when no luopan is
     * showing.
     */
    public void setLuopanOverlyScale(MapView mapview, float nowScale, float lastScale) {
        if (luopanOverly != null) {
            luopanOverly.reDrwa(mapview, nowScale, lastScale);
        }
    }

    /**
     * 经纬度网格线的添加
     */
    public void addLonlatNetOverlay(MapView map) {
        // On the first call the field is null, so contains is false and a grid is built. While the
        // grid is on the map, later calls do nothing; after removal, a new instance is built.
        if (!map.getOverlays().contains(latLonGridlineOverlay)) {
            latLonGridlineOverlay = new LatLonGridlineOverlay2();
            latLonGridlineOverlay.setLineColor(map.getContext().getResources().getColor(R.color.white));
            latLonGridlineOverlay.setFontColor(map.getContext().getResources().getColor(R.color.white));
            latLonGridlineOverlay.setBackgroundColor(map.getContext().getResources().getColor(R.color.transparent));
            map.getOverlays().add(latLonGridlineOverlay);
            map.invalidate();
        }
    }

    /**
     * Removes the grid but keeps the field, so the contains check in addLonlatNetOverlay works
     * again.
     */
    public void removeLonlatNetOverlay(MapView map) {
        if (latLonGridlineOverlay != null) {
            map.getOverlays().remove(latLonGridlineOverlay);
            map.invalidate();
        }
    }

    /*****************地图点击事件**********************/
    private void initgetPositionClickListener(MapView osmMapView, Fragment fragment) {
        // A new map gets its own long-press dialog.
        mapLongPressDialog = null;
        // 创建地图事件监听器
        MainActivity context = (MainActivity) osmMapView.getContext();

        //地图点击事件
        MapEventsOverlay eventsOverlay =
                new MapEventsOverlay(new MapEventsReceiver() {
                    // One tap runs every active mode in turn: measuring, height lookup, labelling
                    // and frame download can all act on the same point. The map context must be a
                    // MainActivity. The return value consumes the tap only when height measurement
                    // is on.
                    @Override
                    public boolean singleTapConfirmedHelper(GeoPoint p) {
                        // A messureType of 0 measures distance and 1 measures area; any other
                        // value skips measuring.
                        if (Global.messureType == 0) {
                            //距离测量
                            MessureEngine.getInstance().measureDistance(osmMapView, p);
                        } else if (Global.messureType == 1) {
                            //面积测量
                            MessureEngine.getInstance().messureArea(osmMapView, p);
                        }
                        //海拔测量
                        if (Global.messureHeightIsOpne) {
                            //检测登陆信息
                            if (UserUtils.islogin(MyApplication.getInstance())) {
                                // Height lookup needs a login and a passing CheckScore for the
                                // HAIBA score type. onContinue runs the request, onStop shows any
                                // non-empty message, and a user who is not logged in is sent to
                                // LoginActivity instead.
                                CheckScore.getInstance().isContinue(context, UserUtils.getToken(context), Constant.SCORE_TYPE_HAIBA, -1).setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                                    @Override
                                    public void onContinue() {
                                      messureHaibai(osmMapView, p);
                                    }

                                    @Override
                                    public void onStop(String errormessage) {
                                        if (!TextUtils.isEmpty(errormessage)) {
                                            ToastUtils.showShort(context, errormessage);
                                        }

                                    }
                                });

                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }

                        }

                        // A labelType of 0 adds a point label and redraws here; 1 and 2 extend a
                        // line or polygon label, and other values add nothing.
                        if (Global.labelType == 0) {
                            //单点标绘的操作
                            LableEngine.getInstance().initLabelPoint(osmMapView, p, true);
                            osmMapView.invalidate();
                        } else if (Global.labelType == 1) {
                            //线标绘的操作
                            LableEngine.getInstance().initLabelPolyLine(null, osmMapView, p);
                        } else if (Global.labelType == 2) {
                            //面标绘的操作
                            LableEngine.getInstance().initLabelPolygon(null, osmMapView, p);
                        }

                        // While offline download is open, each tap goes to the frame-drawing
                        // download engine.
                        if (Global.offlineMapIsOpen) {
                            //划框下载
                            OfflineMapEngine.getInstance().drawBoundDownload(osmMapView, p);
                        }
                        return Global.messureHeightIsOpne;
                    }

                    @Override
                    public boolean longPressHelper(GeoPoint p) {
                        //在线单点标绘
                        if (Global.enableLongPressLable) {
                            // Only one dialog exists per installed handler. Later presses move it
                            // to the new point before showing it again.
                            if (mapLongPressDialog == null) {
                                mapLongPressDialog = new MapLongPressDialog(fragment, osmMapView, p);
                            } else {
                                mapLongPressDialog.upDatePosition(p);
                            }
                            mapLongPressDialog.show();

                        } else {
                            ToastUtils.showShort(context, "请点击退出后，再长按可标注!");
                        }
                        // Returning false leaves the long press unconsumed, so other overlays can
                        // still react to it.
                        return false;
                    }
                });
        //地图点击事件监听
        osmMapView.getOverlays().add(eventsOverlay);
    }

    private void messureHaibai(MapView osmMapView, GeoPoint p) {
        Context context = osmMapView.getContext();

            // Login is checked again because this also runs after the asynchronous score check.
            if (!UserUtils.islogin(osmMapView.getContext())) {
                ToastUtils.showShort(osmMapView.getContext(), "请先登录再使用！");
            } else {
                ToastUtils.customToastGravity(context, "测量中，请稍后...", 800,
                        Gravity.CENTER, 0, 0);
                // The tapped point is stored globally before the request, so Global holds it even
                // if the request fails.
                Global.heightLatitude = p.getLatitude();
                Global.heightLongitude = p.getLongitude();
                // The location is sent as latitude, then a comma, then longitude at full double
                // precision; for example 31.2304 and 121.4737 give "31.2304,121.4737".
                Observable<SeaHeightBean> responseObservable = ApiRetrofit.getInstance().getApiService().
                        messureHeight(UserUtils.getToken(context),
                                p.getLatitude() + "," + p.getLongitude());

                if (baseViewBasePresenter == null) {
                    // One presenter with no view is created on first use; each later request is
                    // added to it as a disposable.
                    baseViewBasePresenter = new BasePresenter(null);
                }

                baseViewBasePresenter.addDisposable(responseObservable, new BaseObserver<SeaHeightBean>(null) {
                    @Override
                    public void onSuccess(SeaHeightBean seaHeightBean) {
                        // A marker is placed only when the status is true; a false status shows
                        // nothing. The text gives latitude and longitude to two decimals, so
                        // 31.2304 becomes 31.23.
                        if (seaHeightBean.getStatus()) {
                            MarkOverlayUtils.createMarkOverlay(p,
                                    osmMapView, new MarkContent(
                                            "纬度：" + String.format("%.2f", p.getLatitude()) + "，经度：" + String.format("%.2f", p.getLongitude()) + "，海拔：" + seaHeightBean.getData().getAltitude() + "米",
                                            "",
                                            ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showShort(osmMapView.getContext(), errorMessage);
                    }
                });


            }
    }


    /**
     * 添加比例尺
     *
     * @param map
     */
    private void addDisplayMertics(MapView map) {
        map.getContext().getResources().getDisplayMetrics();
        // The scale bar is centred and aligned to the bottom of the map.
        ScaleBarOverlay mScaleBarOverlay = new ScaleBarOverlay(map);
        mScaleBarOverlay.setCentred(true);
       mScaleBarOverlay.setAlignBottom(true);
        mScaleBarOverlay.setMaxLength(1.8f) ;
        map.getOverlays().add(mScaleBarOverlay);
    }

    /*****************地图定位控件**********************/
    /**
     * 添加定位图层
     *
     */
    public void addLocationNavegation(MapView map) {

        Context context = map.getContext();
        // The first call builds the overlay and reuses it afterwards. Later calls only re-add it
        // when it is missing, so it keeps the map and settings from its first creation.
        if (mLocationOverlay == null) {
            Bitmap zhenzhibitmap_small = PictureUtils.drawableToBitamp(context.getResources().getDrawable(R.drawable.zhizhen));
            // The pointer image is scaled to a 30 dp square in pixels and used for both the person
            // icon and the direction icon.
            zhenzhibitmap_small = PictureUtils.zoomImg(zhenzhibitmap_small, DensityUtil.dip2px(context, 30),
                    DensityUtil.dip2px(context, 30));
            internalCompassOrientationProvider = new InternalCompassOrientationProvider(context);
            mLocationOverlay = new CustomOrientationLocationNewOverlay(map, internalCompassOrientationProvider);
            mLocationOverlay.setDirectionArrow(zhenzhibitmap_small, zhenzhibitmap_small);//设置我的位置的图标
            //开启定位监听
            mLocationOverlay.enableMyLocation();
            //显示定位精度圆圈
            mLocationOverlay.setDrawAccuracyEnabled(true);
            //自动停止定位
            mLocationOverlay.setEnableAutoStop(true);
            // 我的位置
            mLocationOverlay.enableFollowLocation();
            //开启指南针监听
            mLocationOverlay.enableFollowOrientation();
            // 添加
            map.getOverlays().add(this.mLocationOverlay);
        } else {
            // The contains check stops the same location overlay from being added twice.
            if (!map.getOverlays().contains(mLocationOverlay)) {
                map.getOverlays().add(mLocationOverlay);
            }
        }

    }

    /**
     * 移除定位图层
     *
     */
    public void romoveLocationNavegation(MapView map) {

        if (mLocationOverlay != null) {
            // The overlay object is kept, so a later add puts the same instance back.
            map.getOverlays().remove(mLocationOverlay);
        }
    }

    /**
     * Returns null until addLocationNavegation has run once.
     */
    public CustomOrientationLocationNewOverlay getLocationNavegation() {

        return this.mLocationOverlay;
    }

    /**
     * 关闭方向跟随
     */
    public void closeOrientationProvider() {
        // Has no effect until the location overlay exists.
        if (this.mLocationOverlay != null) {
            this.mLocationOverlay.disableFollowOrientation();
        }
    }

    /**
     * 开启方向跟随
     */
    public void openOrientationProvider() {
        if (this.mLocationOverlay != null) {
            this.mLocationOverlay.enableFollowOrientation();
        }
    }


    /*********************地图旋转手势控制*****************************/

    public void addRatotion(MapView map, final ImageView IvNorthDirection) {
        //旋转
        if (map != null) {
            // Null maps are ignored. Each call builds a new gesture overlay and replaces the
            // field, and it starts enabled whatever the saved setting is.
            this.mRotationGestureOverlay = new MyRotationGestureOverlay(map);
            mRotationGestureOverlay.setEnabled(true);
            map.getOverlays().add(this.mRotationGestureOverlay);
            this.mRotationGestureOverlay.setRotationChangedListener(new MyRotationGestureOverlay.RotationChangedListener() {
                @Override
                public void onRotationChanged(float rotation) {
                    // Turns the north arrow image by the same rotation value the gesture reports.
                    IvNorthDirection.setRotation(rotation);
                }

            });
        }
    }

    /**
     * 根据设置中是否开启旋转来启用旋转手势
     *
     * @param map
     */
    public void enableRatotion(MapView map) {
        // Only ever enables the gesture, and only when the saved "mapsetting" object exists and
        // allows rotation. Otherwise the current state is left as it is.
        if (mRotationGestureOverlay != null) {
            Context context = map.getContext();
            MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
            if (mapSettingBean != null && mapSettingBean.isOpenRotate()) {
                mRotationGestureOverlay.setEnabled(true);
            }
        }
    }

    public void disableRatotion() {
        if (mRotationGestureOverlay != null) {
            mRotationGestureOverlay.setEnabled(false);
        }
    }

    /**************************** 单一图层 *******************************/

    public String[] getBaseUrl(int mapRipository, String subdomains, String UrlTemlate) {
        String[] baseUrls;
        // Codes 10 and 28 return fixed lists of four tile addresses, and code 1 builds addresses
        // from the template. Any other code gives a single empty string.
        switch (mapRipository) {
            case 10:
                //谷歌地图地址
                baseUrls = new String[]{
                        "http://mt1.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt2.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt3.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt4.google.cn/maps/vt/lyrs=m@209712068&hl=en-US&gl=US&src=app&s=G&scale=4"
                };
                break;
            case 28:
                //谷歌卫星地图地址
                baseUrls = new String[]{
                        "http://mt0.google.cn/maps/vt/lyrs=s@40781&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt1.google.cn/maps/vt/lyrs=s@40781&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt2.google.cn/maps/vt/lyrs=s@40781&hl=en-US&gl=US&src=app&s=G&scale=4",
                        "http://mt3.google.cn/maps/vt/lyrs=s@40781&hl=en-US&gl=US&src=app&s=G&scale=4"
                };
                break;
            case 1:
                baseUrls = tansferUrl(subdomains, UrlTemlate);
                break;

            default:
                baseUrls = new String[]{""};
        }
        return baseUrls;
    }

    /*****************************多个图层加载***************************************/

    /**
     * 根据子域名和地址模板生成瓦片地址
     *
     * @param subdomains
     * @param UrlTemlate
     * @return
     */
    public String[] tansferUrl(String subdomains, String UrlTemlate) {
        // With an empty template the result is one empty string. With a template but no
        // subdomains, the template is returned unchanged with {s} still in it. With subdomains
        // "t0,t1" and template "{s}/{z}/{x}/{y}", the result is "t0/{z}/{x}/{y}" and
        // "t1/{z}/{x}/{y}".
        String[] baseUrl;

        //缺少模板或子域名的情况
        if (TextUtils.isEmpty(UrlTemlate) || TextUtils.isEmpty(subdomains)) {
            if (!TextUtils.isEmpty(UrlTemlate) && TextUtils.isEmpty(subdomains)) {
                baseUrl = new String[1];
                baseUrl[0] = UrlTemlate;
            } else {
                baseUrl = new String[]{""};
            }
        } else {
            baseUrl = subdomains.split(",");
            for (int i = 0; i < baseUrl.length; i++) {
                baseUrl[i] = UrlTemlate.replace("{s}", baseUrl[i] + "");
            }
        }
        return baseUrl;
    }

    /**
     * 切换地图瓦片
     *
     * @param mapView
     * @param oldMapInfo
     * @param isRemoveSecondTilesOverly
     * @return
     */
    public MapUtils changeMapTile2Show(MapView mapView, MapInfo oldMapInfo, boolean isRemoveSecondTilesOverly) {

        // When asked, the old road layer is taken off the map before the base source changes.
        if (isRemoveSecondTilesOverly) {
            if (this.secondTilesOverlay != null && mapView.getOverlays().contains(secondTilesOverlay)) {
                mapView.getOverlays().remove(secondTilesOverlay);
            }
        }
        this.mapInfo = oldMapInfo;
        Context context = mapView.getContext();
        // Clears the tile cache so tiles from the previous source are not drawn under the new one.
        mapView.getTileProvider().clearTileCache();

        int minZoom = oldMapInfo.getMinzoom();
        int maxZoom = oldMapInfo.getMaxzoom();
        // The chosen map's zoom range is also published in Global for other code to read.
        Global.minZoom = minZoom;
        Global.maxZoom = maxZoom;
        String mapType = oldMapInfo.getMaptype();
        String cdn_key = oldMapInfo.getCdn_key();
        int cdn_status = oldMapInfo.getCdn_status();
        String[] urls = tansferUrl(oldMapInfo.getSubdomains(), oldMapInfo.getUrlTemplate());
        MapTileSource tileSource = new MapTileSource("first_tile:" + oldMapInfo.getName() + "_" + oldMapInfo.getId(),
                minZoom, maxZoom, urls, mapType, cdn_key, cdn_status);
        mapView.setTileSource(tileSource);
        mapView.setMinZoomLevel((double) minZoom);
        mapView.setMaxZoomLevel((double) maxZoom);

        //如果地图的缩放层级不在层级之内，重设最小层级
        double curZoom = mapView.getZoomLevelDouble();

        // A zoom below the range jumps to the minimum, and a zoom above it goes to one level below
        // the maximum; for example zoom 20 with a maximum of 18 becomes 17.
        if (curZoom < minZoom) {
            mapView.getController().setZoom((double) minZoom);
        }
        if (curZoom > maxZoom) {
            mapView.getController().setZoom((double) (maxZoom - 1));
        }

        //分析是否存在第二层瓦片
        if (!oldMapInfo.getUrlTemplate_road().equals("")) {
            String[] urls2 = tansferUrl(oldMapInfo.getSubdomains_road(), oldMapInfo.getUrlTemplate_road());
            MapTileSource tileSource2 = new MapTileSource("second_tile:" + oldMapInfo.getName() + "_" + oldMapInfo.getId(),
                    minZoom, maxZoom, urls2, mapType, cdn_key, cdn_status);
            // 瓦片服务提供者
            MapTileProviderBasic overlayProvider = new MapTileProviderBasic(context, tileSource2);
            // Failed road tiles draw a transparent image, so missing tiles do not hide the base
            // map.
            overlayProvider.setTileLoadFailureImage(context.getResources().getDrawable(R.drawable.transparent));

            // 将瓦片加入图层
            boolean wasShown = false;
            // The old layer is detached from the map, and the new one takes its place at index 0
            // only if the old one was showing. Otherwise the new layer waits for
            // isShowSecondOverTile(true).
            if (secondTilesOverlay != null) {
                wasShown = mapView.getOverlays().remove(secondTilesOverlay);
                secondTilesOverlay.onDetach(mapView);
            }
            secondTilesOverlay = new TilesOverlay(overlayProvider, context);
            // Links tile completion to the map's handler, so the map redraws as road tiles arrive.
            overlayProvider.getTileRequestCompleteHandlers().add(mapView.getTileRequestCompleteHandler());
            // 设置使用网络,不设置此项,不进行绘制
            secondTilesOverlay.setUseDataConnection(true);
            // 设置显示图层
            secondTilesOverlay.setEnabled(true);
            // A transparent loading background and grid let the base map show through while road
            // tiles load.
            secondTilesOverlay.setLoadingBackgroundColor(0x00000000);
            secondTilesOverlay.setLoadingLineColor(0x00000000);
            if (wasShown) {
                mapView.getOverlays().add(0, secondTilesOverlay);
            }
        }
        mapView.invalidate();
        return this;
    }

    public MapUtils isShowSecondOverTile(MapView mapView, boolean isShow) {
        if (isShow) {
            // The current MapInfo's road template gates both branches. A layer left from an
            // earlier map with roads is therefore never shown or removed for a map without one.
            if (this.secondTilesOverlay != null && !TextUtils.isEmpty(this.mapInfo.getUrlTemplate_road())
                    && !mapView.getOverlays().contains(secondTilesOverlay)) {
                mapView.getOverlays().add(0, secondTilesOverlay);
            }
        } else {
            if (this.secondTilesOverlay != null && !TextUtils.isEmpty(this.mapInfo.getUrlTemplate_road())) {
                mapView.getOverlays().remove(secondTilesOverlay);
            }
        }
        mapView.invalidate();
        return this;
    }

    /**
     * 获取地图中心经纬度
     *
     * @param mapView
     * @return
     */
    public IGeoPoint getScreenCenterGeoPoint(MapView mapView) {
        // Returns the map's current centre as a geo point.
        return mapView.getMapCenter();
    }

}
