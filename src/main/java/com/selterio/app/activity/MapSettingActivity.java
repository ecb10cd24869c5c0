/*
 * Shows and edits the map display preferences held in one MapSettingBean, stored through SPManager
 * under the key "mapsetting", along with the tile cache size and two folder paths. initView reads
 * the stored bean into the switches, or starts a fresh bean when none is stored. Each switch
 * listener then changes one flag and writes the whole bean back at once. Dark mode also recolours
 * the shared Global.osmMapView tiles right away, and the KML-title switch sends refresh broadcasts
 * right away; the other changes are announced only by one broadcast in onDestroy, sent when
 * isModification was set. Clearing the cache purges the osmdroid SQLite tile store on a worker
 * thread and reports back on the UI thread.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.my_found.MyFoundPresenter;
import com.selterio.app.utils.FileSizeUtil;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;

import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.views.overlay.TilesOverlay;

public class MapSettingActivity extends BaseActivity {

    @BindView(R.id.sv_import_file_title)
    SwitchView svImportFileTitle;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.sv_rotate)
    SwitchView svRotate;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    @BindView(R.id.tv_record_path)
    TextView tvRecordPath;
    @BindView(R.id.sv_map_dark_mode)
    SwitchView svMapDarkMode;
    @BindView(R.id.sv_map_lonlat_grid)
    SwitchView svMapLonlatGrid;
    @BindView(R.id.sv_luopan_cipanjiao)
    SwitchView svLuopanCipanjiao;
    @BindView(R.id.sv_center_shizi)
    SwitchView svCenterShizi;
    @BindView(R.id.sv_zhinanzhen)
    SwitchView svZhinanzhen;
    @BindView(R.id.loadView)
    LoadingView loadingView;

    /**
     * Working copy of the persisted settings; getMapSetting leaves it non-null, so the null checks
     * in the listeners only matter if a switch fires before initView has run.
     */
    private MapSettingBean mapsetting;

    /**
     * Set by updateUser on the first saved change and never cleared, so onDestroy broadcasts at
     * most once per screen, and not at all if the user changed nothing.
     */
    private boolean isModification;

    /**
     * No presenter is supplied; all reading and writing on this screen goes through SPManager and
     * Global directly.
     */
    @Override
    protected MyFoundPresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        // Only the left button acts: it closes the screen, which leads to onDestroy and the
        // possible change broadcast.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // Every switch listener below follows the same pattern: it calls toggleSwitch itself to
        // commit the new on/off state to the view, then sets the matching flag on the bean and
        // saves it through updateUser.
        svRotate.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setOpenRotate(true);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setOpenRotate(false);
                    updateUser();
                }
            }
        });

        svCenterShizi.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setShowShizi(true);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setShowShizi(false);
                    updateUser();
                }
            }
        });

        svZhinanzhen.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setShowZhinanzhen(true);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setShowZhinanzhen(false);
                    updateUser();
                }
            }
        });

        svLuopanCipanjiao.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setShowLuopanCipianjiao(true);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setShowLuopanCipianjiao(false);
                    updateUser();
                }
            }
        });

        svMapLonlatGrid.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setShowLonlatNet(true);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setShowLonlatNet(false);
                    updateUser();
                }
            }
        });

        svMapDarkMode.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setDarkMode(true);
                    // Applied at once to the shared map view so the map is already recoloured when
                    // the user returns to it; INVERT_COLORS flips the tile colours, and the off
                    // branch removes the filter by passing null.
                    Global.osmMapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
                    updateUser();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setDarkMode(false);
                    Global.osmMapView.getOverlayManager().getTilesOverlay().setColorFilter(null);
                    updateUser();
                }
            }
        });

        // Besides saving, this switch notifies other screens immediately with three broadcasts
        // (local KML, native labels, cloud labels), so the title display is redrawn without
        // waiting for onDestroy.
        svImportFileTitle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                if (mapsetting!=null){
                    mapsetting.setShowKmlTitle(true);
                    updateUser();
                    //发送本地kml刷新广播
                    SendBroadCastHelper.getInstance().sendBCKMlRefresh(MapSettingActivity.this);
                    //云文件，地点刷新
                    SendBroadCastHelper.getInstance().sendBCNativeLableChange(MapSettingActivity.this);
                    SendBroadCastHelper.getInstance().sendBCCloudLableChange(MapSettingActivity.this);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                if (mapsetting!=null){
                    mapsetting.setShowKmlTitle(false);
                    updateUser();
                    //发送本地kml刷新广播
                    SendBroadCastHelper.getInstance().sendBCKMlRefresh(MapSettingActivity.this);
                    //云文件，地点刷新
                    SendBroadCastHelper.getInstance().sendBCNativeLableChange(MapSettingActivity.this);
                    SendBroadCastHelper.getInstance().sendBCCloudLableChange(MapSettingActivity.this);
                }
            }
        });
    }

    @Override
    protected void initView() {
        getCacheSizeAndShow();
        getMapSetting();
    }

    /**
     * Persists the entire bean on every toggle, not only the changed flag, so the last write
     * always reflects all the switches; it also marks the screen as modified for onDestroy.
     */
    private void updateUser() {
        if (mapsetting!=null){
            isModification = true;
            SPManager.getInstance(this).setObject(this,"mapsetting",mapsetting);
        }
    }

    /**
     * Loads the bean and mirrors each of its seven flags onto its switch. When nothing is stored
     * yet, the switches keep their layout defaults and a new bean is created, so the first toggle
     * saves a bean with that bean's defaults for every other flag.
     */
    private void getMapSetting(){
        mapsetting = (MapSettingBean) SPManager.getInstance(this).getObject(this,"mapsetting");

        if (mapsetting!=null){
            if (mapsetting.isOpenRotate()){
                svRotate.setOpened(true);
            }else {
                svRotate.setOpened(false);
            }

            if (mapsetting.isShowShizi()){
                svCenterShizi.setOpened(true);
            }else {
                svCenterShizi.setOpened(false);
            }

            if (mapsetting.isShowZhinanzhen()){
                svZhinanzhen.setOpened(true);
            }else {
                svZhinanzhen.setOpened(false);
            }

            if (mapsetting.isShowLuopanCipianjiao()){
                svLuopanCipanjiao.setOpened(true);
            }else {
                svLuopanCipanjiao.setOpened(false);
            }

            if (mapsetting.isShowLonlatNet()){
                svMapLonlatGrid.setOpened(true);
            }else {
                svMapLonlatGrid.setOpened(false);
            }

            if (mapsetting.isDarkMode()){
                svMapDarkMode.setOpened(true);
            }else {
                svMapDarkMode.setOpened(false);
            }

            if (mapsetting.isShowKmlTitle()){
                svImportFileTitle.setOpened(true);
            }else {
                svImportFileTitle.setOpened(false);
            }
        }else {
            mapsetting = new MapSettingBean();
        }

        //显示读取到的文件夹地址
        tvFilePath.setText(Constant.lableNativeFolderPath+"/默认");

        //显示记录导出的文件夹路径
        tvRecordPath.setText(Constant.dateExportPath);
    }

    /**
     * Reads the size of osmdroid's SQLite tile cache and shows it formatted; if the tile writer is
     * another cache type, the label keeps its previous text. Runs at start and again after a
     * purge.
     */
    private void getCacheSizeAndShow() {
        final IFilesystemCache tileWriter = Global.osmMapView.getTileProvider().getTileWriter();
        if (tileWriter instanceof SqlTileWriter) {
            final SqlTileWriter sqlTileWriter = (SqlTileWriter) tileWriter;
            long length = sqlTileWriter.getSize();
            // The purge callback also calls this method and may run after the screen has closed
            // and its views were unbound, so the field can be null here.
            if (tvCacheSize!=null){
                tvCacheSize.setText(FileSizeUtil.FormetFileSize(length));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    /**
     * The id check keeps any other click routed to this method from reaching clearCacheDate.
     */
    @OnClick({R.id.rl_clear_cache})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.rl_clear_cache){
            clearCacheDate();
        }
    }

    /**
     * Announces changed map settings with the action android.intent.action.CART_BROADCAST and the
     * extra is_update_mapsetting=true. It is sent both through LocalBroadcastManager and as a
     * normal app broadcast, so receivers registered either way see it.
     */
    private void sendBC(){
        Intent intentCart = new Intent("android.intent.action.CART_BROADCAST");
        intentCart.putExtra("is_update_mapsetting",true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentCart);
        sendBroadcast(intentCart);
    }

    /**
     * Asks for confirmation first; the negative button only closes the dialog.
     */
    private void clearCacheDate(){
        AlertDialog loading = new AlertDialog.Builder(MapSettingActivity.this)
                .setTitle("清除缓存")
                .setMessage("确定清除当前缓存数据吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the work starts. The loading view stays
                        // up while purgeCache runs on a plain thread, which keeps the database
                        // purge off the UI thread.
                        dialog.cancel();
                        if (loadingView !=null){
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final IFilesystemCache tileWriter = Global.osmMapView.getTileProvider().getTileWriter();
                                if (tileWriter instanceof SqlTileWriter) {
                                    final SqlTileWriter sqlTileWriter = (SqlTileWriter) tileWriter;
                                    // purgeCache reports whether the purge succeeded; the result
                                    // is held in a final local so the UI-thread runnable can
                                    // choose the success or failure toast.
                                    final boolean purged = sqlTileWriter.purgeCache();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (purged){
                                                ToastUtils.showShort(MapSettingActivity.this,"清除缓存成功");
                                            }else {
                                                ToastUtils.showShort(MapSettingActivity.this,"清除缓存失败");
                                            }
                                            if (loadingView !=null){
                                                loadingView.setVisibility(View.GONE);
                                            }
                                            // Re-reads the size so the label shows the cache size
                                            // after the purge.
                                            getCacheSizeAndShow();
                                        }
                                    });

                                }
                            }
                        }).start();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        loading.show();
    }

    /**
     * The broadcast follows super.onDestroy and is sent only when at least one toggle was saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isModification){
            sendBC();
        }
    }
}
