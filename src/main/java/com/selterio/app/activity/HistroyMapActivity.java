package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.selterio.app.mvp.travel_record.TravelRecordEngine;
import com.selterio.app.utils.ToastUtils;

import java.util.List;

import org.osmdroid.views.MapView;

/**
 * 历史地图: loads the list of history maps, shows the first one and switches between them from the
 * title bar's right button.
 */
public class HistroyMapActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.map_view)
    MapView osmMapView;
    private List<MapInfo> mapList;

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
        TravelRecordEngine.getInstance().init(osmMapView);
        presenter.addDisposable(ApiRetrofit.getInstance().getApiService().getHistoryMapDate(), new BaseObserver<HistoryMapResponse>(null) {
            @Override
            public void onSuccess(HistoryMapResponse response) {
                if (response != null && response.isStatus() && response.getData() != null
                        && !response.getData().isEmpty()) {
                    mapList = response.getData();
                    showMap(mapList.get(0));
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

    private void showMap(MapInfo mapInfo) {
        titleBar.setTitle(mapInfo.getName());
        TravelRecordEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, true)
                .isShowSecondOverTile(osmMapView, true);
    }

    /**
     * Lists the history maps by name; does nothing before the list has arrived.
     */
    private void chooseMap() {
        if (mapList == null) {
            return;
        }
        String[] names = new String[mapList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mapList.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择历史地图")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showMap(mapList.get(which));
                    }
                }).create().show();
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
                chooseMap();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        osmMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        osmMapView.onPause();
    }
}
