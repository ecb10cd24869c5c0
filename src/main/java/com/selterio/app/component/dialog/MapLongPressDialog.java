/*
 * Shows a dialog for a point long-pressed on an osmdroid map, with its rounded coordinates, its
 * straight-line distance from the position held in Global, and an address fetched from the server.
 * onCreate binds the views and then fills them through setLocationCity and setDistance.
 * upDatePosition repeats those two steps for a new point on a dialog that already exists. Each
 * address reply is checked against a request counter, so only the newest one reaches the view and
 * Global.longPressAddress. The two action rows pass the current point either to
 * AddInterestPointActivity as a result request or to LableEngine and SaveLableActivity, then close
 * the dialog.
 */
package com.selterio.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.activity.AddInterestPointActivity;
import com.selterio.app.activity.SaveLableActivity;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.AddressSearchByLnglatResponse;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;

import io.reactivex.Observable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

/**
 * A simple {@link Dialog}.
 * 长按地图对话框
 */
public class MapLongPressDialog extends Dialog {

    private MapView osmMapView;
    private GeoPoint geoPoint;
    private BasePresenter baseViewBasePresenter;
    /**
     * Number of the latest address request. Each call to searchAbroadAddress increments it and
     * keeps the new value, so replies carrying an older value are dropped.
     */
    private int addressRequestId;
    private Fragment fragment;

    public MapLongPressDialog(Fragment fragment, MapView osmMapView, GeoPoint geoPoint) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.osmMapView = osmMapView;
        this.geoPoint = geoPoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_long_press);
        // Binding must follow setContentView so the views exist, and must come before initEvent,
        // which writes into the bound text views.
        ButterKnife.bind(this);
        //点击外部可关闭
        setCanceledOnTouchOutside(true);
        initEvent();
    }

    private void initEvent() {
        //设置定位地点
        setLocationCity(geoPoint);
        //得到距离
        setDistance();
    }

    @BindView(R.id.tv_press_address)
    TextView tvPressAddress;

    public void searchAbroadAddress(String lnglat) {
        tvPressAddress.setText("地址获取中..");
        // If the point is updated twice quickly, the calls get ids 1 and 2. A late reply to call 1
        // then sees addressRequestId 2 and returns without touching the view.
        final int requestId = ++addressRequestId;
        if (baseViewBasePresenter == null) {
            baseViewBasePresenter = new BasePresenter(null);
        }
        Observable<AddressSearchByLnglatResponse> addressBylnglat = ApiRetrofit.getInstance().getApiService().getAddressBylnglat(lnglat);
        baseViewBasePresenter.addDisposable(addressBylnglat, new BaseObserver<AddressSearchByLnglatResponse>(null) {
            @Override
            public void onSuccess(AddressSearchByLnglatResponse response) {
                if (requestId != addressRequestId) {
                    return;
                }
                // A reply with a false status leaves the loading text and the shared address
                // unchanged.
                if (response.isStatus()) {
                    Global.longPressAddress = response.getData();
                    tvPressAddress.setText(response.getData());
                }
            }

            @Override
            public void onError(String error) {
                if (requestId != addressRequestId) {
                    return;
                }
                Global.longPressAddress = "暂无地址信息！";
                tvPressAddress.setText("暂无地址信息！");
                ToastUtils.showShort(osmMapView.getContext(), error);
            }
        });
    }

    @OnClick({R.id.ll_add_collect, R.id.ll_add_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_collect://添加收藏
                Activity context = fragment.getActivity();
                Intent intent = new Intent(context, AddInterestPointActivity.class);
                intent.putExtra("lat", geoPoint.getLatitude());
                intent.putExtra("lon", geoPoint.getLongitude());
                // The host activity, not the fragment, receives the result under
                // Global.Request_Code_Collection_Activity.
                context.startActivityForResult(intent, Global.Request_Code_Collection_Activity);
                dismiss();
                break;
            case R.id.ll_add_label://添加标注
                Global.isNewPoint = true;
                LableEngine.getInstance().clear(osmMapView);
                LableEngine.getInstance().initLabelPoint(osmMapView, geoPoint, false);
                Intent intent1 = new Intent(fragment.getContext(), SaveLableActivity.class);
                intent1.putExtra("type", 1);
                fragment.getActivity().startActivity(intent1);
                dismiss();
                break;
        }
    }

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    /**
     * 设置定位地点
     */
    private void setLocationCity(GeoPoint geoPoint) {

        //经纬度
        tvPosition.setText(String.format("%.2f", geoPoint.getLongitude()) + "," + String.format("%.2f", geoPoint.getLatitude()));
        //根据经纬度换地点
        searchAbroadAddress(geoPoint.getLongitude() + "," + geoPoint.getLatitude());
    }

    /**
     * 得到距离
     */
    private void setDistance() {
        Polyline polyline = new Polyline();
        polyline.addPoint(new GeoPoint(Global.latitude, Global.longitude));
        polyline.addPoint(geoPoint);
        double distance = polyline.getDistance();
        // getDistance gives meters, and anything above 1000 is shown in km, so 1500 becomes
        // "1.50km" while exactly 1000 stays "1000.00m".
        if (distance > 1000) {
            tvDistance.setText("离我" + String.format("%.2f", distance / 1000) + "km");
        } else {
            tvDistance.setText("离我" + String.format("%.2f", distance) + "m");
        }
    }

    /**
     * 刷新位置
     *
     * @param geoPoint
     */
    public void upDatePosition(GeoPoint geoPoint) {
        // Storing the point first makes later button clicks use the new location. The views must
        // already have been bound by onCreate.
        this.geoPoint = geoPoint;
        setLocationCity(geoPoint);
        setDistance();
    }
}
