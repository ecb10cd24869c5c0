/*
 * Sets up TravelRecordEngine on the map view, fetches the list of history maps and shows the first
 * map of the first group with a second overlay. It then builds the chooser dialog from that
 * response and the first map's name. The title bar's right button opens the dialog only once it
 * exists. The map view is paused and resumed along with the activity.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.HistoryMapResponse;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.component.HistoryMapChangeDialog;
import com.selterio.app.mvp.travel_record.TravelRecordEngine;
import com.selterio.app.utils.ToastUtils;

import org.osmdroid.views.MapView;

/**
 * 历史地图: loads the list of history maps, shows the first one and switches between them in
 * HistoryMapChangeDialog, opened from the title bar's right button.
 */
public class HistroyMapActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView osmMapView;
    /** one chooser for the screen, so that it keeps marking the map on show */
    private HistoryMapChangeDialog changeDialog;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter of its own; the plain one only holds the request.
        return new BasePresenter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_histroy_map;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("历史地图");
        titleBar.setRightTitle("切换");
        // The engine gets the map view before any map is shown on it.
        TravelRecordEngine.getInstance().init(osmMapView);
        presenter.addDisposable(ApiRetrofit.getInstance().getApiService().getHistoryMapDate(), new BaseObserver<HistoryMapResponse>(null) {
            @Override
            public void onSuccess(HistoryMapResponse response) {
                // A missing or empty map list, or an empty first group, leads to the toast.
                if (response != null && response.isStatus() && response.getData() != null
                        && response.getData().getMap() != null && !response.getData().getMap().isEmpty()
                        && !response.getData().getMap().get(0).getList().isEmpty()) {
                    // The first map of the first group is shown by default and is the one the
                    // dialog is told is current.
                    MapInfo first = response.getData().getMap().get(0).getList().get(0);
                    // The chained calls show the chosen map's tiles and then the second overlay on
                    // the same map view.
                    TravelRecordEngine.getInstance().changeMapTile2Show(osmMapView, first, true)
                            .isShowSecondOverTile(osmMapView, true);
                    // The dialog is built only here, so a failed or empty response leaves
                    // changeDialog null and the switch button does nothing.
                    changeDialog = new HistoryMapChangeDialog(HistroyMapActivity.this, osmMapView, response, first.getName());
                } else {
                    ToastUtils.showShort(HistroyMapActivity.this, "暂无历史地图");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(HistroyMapActivity.this, msg);
            }
        });
    }

    @Override
    protected void addListener() {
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
                // nothing to choose before the list has arrived
                if (changeDialog != null) {
                    changeDialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // osmdroid's MapView is told about the activity's resume and pause so it can resume and
        // pause its own work.
        osmMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        osmMapView.onPause();
    }
}
