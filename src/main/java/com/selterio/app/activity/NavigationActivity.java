/*
 * Screen that, in initView, creates a Baidu route-planning search, attaches a result listener and
 * requests a driving route between two fixed city-and-place-name nodes. The results come back
 * through the listener's onGetDrivingRouteResult, which reads the first route line and its first
 * step and returns early when no route lines arrive. The title bar's left button closes the
 * screen. The search object is released in onDestroy before the base class teardown runs.
 */
package com.selterio.app.activity;

import android.Manifest;
import android.view.View;

import butterknife.BindView;

import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

import java.util.List;

public class NavigationActivity extends BaseActivity {
    private static final String APP_FOLDER_NAME = "BNSDKSimpleNavigation";
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Created in initView and destroyed in onDestroy; it holds the listener that receives the
     * driving result.
     */
    private RoutePlanSearch routePlanSearch;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        // The titleBar binding looks this view up by id, so this layout must contain a TitleBar
        // with id titleBar.
        return R.layout.activity_navigation;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Has no presenter; the route request is made directly in initView.
        return null;
    }

    @Override
    protected void addListener() {
        // Only the left click acts, by closing the screen; title and right clicks do nothing.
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
    }

    @Override
    protected void initView() {
        // The search object must exist before the listener is attached and the query is issued
        // below.
        routePlanSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 未找到路线时不处理
                if (result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                    return;
                }
                List<DrivingRouteLine> routeLines = result.getRouteLines();
                // Only the first route line is read, and any further alternatives in the list are
                // ignored.
                DrivingRouteLine drivingRouteLine = routeLines.get(0);
                drivingRouteLine.getWayPoints();
                List<DrivingRouteLine.DrivingStep> allStep = drivingRouteLine.getAllStep();
                // Reads the first step of that line; the way points fetched here are not stored
                // anywhere.
                DrivingRouteLine.DrivingStep drivingStep = allStep.get(0);
                drivingStep.getWayPoints();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        // Attached before drivingSearch so that the driving result reaches the handler above.
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withCityNameAndPlaceName("北京", "西二旗地铁站");
        PlanNode enNode = PlanNode.withCityNameAndPlaceName("北京", "百度科技园");
        // Starts the driving-route query, whose outcome arrives in onGetDrivingRouteResult rather
        // than as a return value.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    @Override
    protected void onDestroy() {
        // The null check skips the release when initView never created the search object.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }
}
