/*
 * Draws one route at a time on an osmdroid map and animates it. Each call cancels the previous
 * animation, swaps the old polyline for a new one carrying five milestone managers, and starts a
 * ValueAnimator that runs over the route length in meters. Each animation frame moves two distance
 * slices: one grows the drawn part of the path, the other places the moving icon. The line and
 * animator live in a process-wide singleton, so every caller shares them.
 */
package com.selterio.app.engine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.selterio.app.R;
import com.selterio.app.utils.NavigationUtils;
import com.selterio.app.utils.PictureUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.milestones.MilestoneMeterDistanceSliceLister;

/**
 * 导航路线：画出路线、起点、公里标记和箭头，并用动画让图标沿路线走一遍
 */
public class NavigationLineEngine {

    /**
     * Created eagerly; every caller shares the same current line and animator.
     */
    private static NavigationLineEngine navigationLineEngine = new NavigationLineEngine();

    // 模拟导航的行进速度（米/秒）
    private static final float SIMULATE_SPEED = 20f;
    // 普通路线展示动画的时长（毫秒）
    private static final long SHOW_DURATION = 5000;

    /**
     * The line and animator from the last call are kept so the next call can remove and cancel
     * them.
     */
    private Polyline navigationLine;
    private ValueAnimator valueAnimator;

    private NavigationLineEngine() {
    }

    public static NavigationLineEngine getInstance() {
        return navigationLineEngine;
    }

    /**
     * 生成新路线并替换地图上的旧路线。isSetting 为模拟导航时按 SIMULATE_SPEED 走完全程，否则 SHOW_DURATION 内走完
     */
    public Polyline getNaviagtionLine(final MapView mapView, ArrayList<GeoPoint> navigationPoints, List<Integer> distanceList,
                                      List<String> navigationNoticeList, List<Integer> directionList,
                                      List<GeoPoint> firstPointOFPerRoadList, int totalDistance, boolean isSetting) {
        // Cancelling first stops the old listener, which would otherwise keep moving the old
        // slices and invalidating the map.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (navigationLine != null) {
            mapView.getOverlays().remove(navigationLine);
        }
        Context context = mapView.getContext();
        navigationLine = new Polyline(mapView);
        navigationLine.setPoints(navigationPoints);
        navigationLine.getOutlinePaint().setColor(Color.parseColor("#3b8cf0"));
        navigationLine.getOutlinePaint().setStrokeWidth(10f);

        // The path slice runs from 0 to the current distance so the drawn route grows. The icon
        // slice starts and ends at the same distance, so it places the icon at a single point.
        final MilestoneMeterDistanceSliceLister pathSlicer = new MilestoneMeterDistanceSliceLister();
        final MilestoneMeterDistanceSliceLister iconSlicer = new MilestoneMeterDistanceSliceLister();
        Bitmap startBitmap = PictureUtils.drawableToBitamp(ContextCompat.getDrawable(context, R.drawable.dingwei_select));
        Bitmap iconBitmap = PictureUtils.drawableToBitamp(ContextCompat.getDrawable(context, R.drawable.direction));

        NavigationUtils utils = NavigationUtils.getInstance();
        List<MilestoneManager> managers = new ArrayList<>();
        managers.add(utils.getAnimatedPathManager(pathSlicer));
        managers.add(utils.getHalfKilometerManager());
        managers.add(utils.getKilometerManager(0, isSetting));
        managers.add(utils.getStartManager(startBitmap));
        managers.add(utils.getAnimatedIconManager(iconSlicer, iconBitmap));
        navigationLine.setMilestoneManagers(managers);
        mapView.getOverlays().add(navigationLine);

        // Animated values are meters along the route, from 0 to totalDistance.
        valueAnimator = ValueAnimator.ofFloat(0, totalDistance);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // totalDistance is divided as a float: 3000 m at 20 m/s gives 3000 / 20 * 1000 = 150000
        // ms; a plain showing always takes 5000 ms.
        valueAnimator.setDuration(isSetting ? (long) (totalDistance / SIMULATE_SPEED * 1000) : SHOW_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distance = (float) animation.getAnimatedValue();
                // The path is shown up to the distance reached, and the icon sits exactly at that
                // distance.
                pathSlicer.setMeterDistanceSlice(0, distance);
                iconSlicer.setMeterDistanceSlice(distance, distance);
                mapView.invalidate();
            }
        });
        valueAnimator.start();
        // Draws the new line once before the first animation frame arrives.
        mapView.invalidate();
        return navigationLine;
    }

    /**
     * Returns null until the first route is drawn; afterwards it returns the animator of the
     * latest route.
     */
    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }
}
