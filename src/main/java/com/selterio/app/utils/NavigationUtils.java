/*
 * Turns the first route line of a driving, transit, biking or walking search result into a
 * navigation line on an osmdroid map. It also supplies milestone managers that decorate polylines
 * with kilometre badges, arrows, an animated stroke, a moving icon and a start icon. Each add
 * method resets the shared point list and fills four parallel per-step lists through
 * recoverListDefault and addDate2List. It then passes them, with the route's total distance, to
 * NavigationLineEngine, keeps the returned polyline and animator, and finally moves the camera in
 * setLocationAndZoom. The singleton holds this state between calls, so getters return whatever the
 * latest completed build left.
 */
package com.selterio.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selterio.app.R;
import com.selterio.app.application.MyApplication;
import com.selterio.app.engine.NavigationLineEngine;
import com.selterio.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.milestones.MilestoneBitmapDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneLineDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneLister;
import org.osmdroid.views.overlay.milestones.MilestoneManager;
import org.osmdroid.views.overlay.milestones.MilestoneMeterDistanceLister;
import org.osmdroid.views.overlay.milestones.MilestonePathDisplayer;
import org.osmdroid.views.overlay.milestones.MilestoneVertexLister;

/**
 * 此类是导航动画的工具类
 */

public class NavigationUtils {

    /**
     * Single shared instance; all route state below lives in it and is overwritten by each add
     * method.
     */
    private static NavigationUtils navigationUtils = new NavigationUtils();

    private Polyline navigationLine;

    /**
     * Read from the application resources when the class is first loaded, so
     * MyApplication.getInstance() must already return an instance at that moment.
     */
    private static final int COLOR_POLYLINE_ANIMATED = MyApplication.getInstance().getResources().getColor(R.color.darkRed);
    private static final int COLOR_POLYLINE_STATIC = Color.BLACK;
    private static final int COLOR_BACKGROUND = Color.WHITE;

    /**
     * 播报语音的文本
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * 一个Path表示的线路中的 每个阶段（Step）的距离
     */
    private List<Integer> distanceList = new ArrayList<>();

    /**
     * 每个阶段（Step）的导航提示文本
     */
    private List<String> navigationNoticeList = new ArrayList<>();
    /**
     * Per-step direction, at the same index as the step's distance and notice; transit steps store
     * -1 here.
     */
    private List<Integer> directionList = new ArrayList<>();
    /**
     * Per-step entrance point after conversion, kept parallel to distanceList, directionList and
     * navigationNoticeList.
     */
    private List<GeoPoint> firstPointOFPerRoadList = new ArrayList<>();

    /**
     * 圆圈上数字字体的大小
     */
    private final static float TEXT_SIZE = 20;
    /**
     * 动画路线的线宽
     */
    private static final float LINE_WIDTH_BIG = 12;
    /**
     * Fill colour for both the kilometre badge disc and the half-kilometre arrow.
     */
    private static final int COLOR_ARRORBACKGROUND = Color.WHITE;
    /**
     * 存储所有的导航点集合，用于生成导航路线
     */
    private ArrayList<GeoPoint> navigationPoints;

    /**
     * Animator taken from NavigationLineEngine after the last completed build; an add method that
     * returns early leaves it unchanged.
     */
    private ValueAnimator valueAnimator;

    private NavigationUtils() {}

    public static NavigationUtils getInstance(){
        return navigationUtils;
    }

    /**
     * 获取一个填充画笔
     * @param color
     * @return
     */
    public Paint getFillPaint(final int color) {
        final Paint result = new Paint();
        result.setColor(color);
        // FILL_AND_STROKE paints the inside and the outline of a shape in the same colour.
        result.setStyle(Paint.Style.FILL_AND_STROKE);
        return result;
    }
    /**
     * 获取一个基于边界的画笔
     * @param color
     * @return
     */
    public Paint getStrokePaint(final int color,final float lineWidth) {
        final Paint result = new Paint();
        result.setStrokeWidth(lineWidth);
        result.setStyle(Paint.Style.STROKE);
        result.setAntiAlias(true);
        result.setColor(color);
        // Round caps with anti-aliasing give the thick animated route line smooth ends.
        result.setStrokeCap(Paint.Cap.ROUND);
        return result;
    }

    public Paint getTextPaint(final int color) {
        final Paint result = new Paint();
        result.setColor(color);
        // TEXT_SIZE is only a default; getKilometerManager overrides it with 15.
        result.setTextSize(TEXT_SIZE);
        result.setAntiAlias(true);
        return result;
    }


    public MilestoneManager getKilometerManager(final double simplifyDistance,boolean isSetting) {
        final Paint normalText = getFillPaint(COLOR_ARRORBACKGROUND);
        final Paint bigText = getTextPaint(COLOR_POLYLINE_STATIC);
        bigText.setTextSize(15.0f);
        final Paint outPaint = getStrokePaint(COLOR_BACKGROUND,2.0f);

        MilestoneManager milestoneManager;
        // Badges are listed every 1000 m along the polyline, and draw receives the distance in
        // metres as a Double.
        MilestoneMeterDistanceLister milestoneMeterDistanceLister = new MilestoneMeterDistanceLister(1000);
        MilestoneDisplayer milestoneDisplayer = new MilestoneDisplayer(0, false) {

            @Override
            protected void draw(Canvas canvas, Object pParameter) {
                // Rounded to whole kilometres, e.g. 2000.0 gives "2km" and 2600.0 would give
                // "3km".
                final String text = ((int)Math.round(((Double)pParameter)/1000))+"km";
                final Rect bounds = new Rect();
                bigText.getTextBounds(text, 0, text.length(), bounds);

                canvas.drawCircle(0,0, 20, normalText);
                // Centres the text bounds on the origin: x removes the left bearing and half the
                // width, y puts the middle of the glyph box at 0. The white ring at radius 21 is
                // drawn last so it frames the radius 20 disc.
                canvas.drawText(text, -bounds.left-bounds.width()/2, bounds.height()/2-bounds.bottom, bigText);
                canvas.drawCircle( 0,0,21, outPaint);

            }
        };
        milestoneManager = new MilestoneManager(milestoneMeterDistanceLister,milestoneDisplayer);

        return milestoneManager;
    }

    /**
     * 相对于上者，此个仅仅是去掉了在相关位置上显示数字，仅仅显示那个隔一段距离点的一个箭头即可
     * @return
     */
    public MilestoneManager getHalfKilometerManager(){
        // A closed triangle 14 px wide and high with its tip on +x, filled with the badge colour.
        final  Path arrow = new Path();
        arrow.moveTo(-7, -7);
        arrow.lineTo( 7, 0);
        arrow.lineTo(-7, 7);
        arrow.close();
        final Paint normalText = getFillPaint(COLOR_ARRORBACKGROUND);

        MilestoneManager milestoneManager;
        // Arrows are listed every 500 m, so every second position coincides with a kilometre badge
        // position.
        MilestoneMeterDistanceLister milestoneMeterDistanceLister = new MilestoneMeterDistanceLister(500);
        MilestonePathDisplayer milestoneDisplayer = new MilestonePathDisplayer(0,true,arrow,normalText){
            @Override
            protected void draw(Canvas canvas, Object pParameter) {
                // 我们根据这个条件来取消原有的路线上，对应的每公里的箭头标志绘制
                if((int)Math.round(((Double)pParameter)/500) % 2 == 0){
                    // Skips positions where distance/500 rounds to an even number. For example,
                    // 1000 m and 2000 m draw nothing, while 500 m and 1500 m draw an arrow, so
                    // arrows never sit under a kilometre badge.
                    return;
                }
                super.draw(canvas, pParameter);
            }
        };

        milestoneManager = new MilestoneManager(milestoneMeterDistanceLister,milestoneDisplayer);

        return milestoneManager;
    }

    public MilestoneManager getAnimatedPathManager(final MilestoneLister milestoneLister) {

        final Paint animatedPaint = getStrokePaint(COLOR_POLYLINE_ANIMATED,LINE_WIDTH_BIG);

        MilestoneManager milestoneManager;
        // The caller's lister supplies the positions, and MilestoneLineDisplayer strokes between
        // them with the 12 px dark red paint.
        milestoneManager = new MilestoneManager(milestoneLister, new MilestoneLineDisplayer(animatedPaint));
        return milestoneManager;
    }

    public MilestoneManager getAnimatedIconManager(final MilestoneLister milestoneLister, Bitmap bitmap) {

        MilestoneManager milestoneManager;
        // The bitmap is anchored at width/2 and height/2, so it is centred on each listed
        // position; its size is read here, so it must be non-null.
        milestoneManager = new MilestoneManager(milestoneLister,
                new MilestoneBitmapDisplayer(0, true,bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2));
        return milestoneManager;
    }

    /**
     * 单独显示第一个起点的图片
     * @param bitmap
     * @return
     */

    public MilestoneManager getStartManager(Bitmap bitmap){
        MilestoneManager milestoneManager;
        // MilestoneVertexLister passes each vertex index as the parameter, and draw returns for
        // every index except 0, so only the route's first vertex gets the bitmap.
        milestoneManager = new MilestoneManager(new MilestoneVertexLister(),
                new MilestoneBitmapDisplayer(0, true,bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2){
            @Override
            protected void draw(Canvas canvas, Object pParameter) {
                if((int)pParameter != 0){
                    return;
                }
                super.draw(canvas, pParameter);
            }
        });
        return milestoneManager;
    }

    /**
     * 添加驾车规划的导航路线
     * @param drivingRouteResult
     * @param isSetting
     */
    public void addDrivingLine(MapView mapView, DrivingRouteResult drivingRouteResult, boolean isSetting){
        // navigationPoints is created lazily and cleared on every call, before the result is even
        // checked, and the speech buffer is emptied the same way.
        if(navigationPoints == null){
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());

        if(drivingRouteResult == null){
            // Early returns leave navigationLine and valueAnimator holding the previous route. The
            // per-step lists also keep their old contents, since recoverListDefault runs only
            // after a non-empty step list is found.
            return;
        }
        List<DrivingRouteLine> line = drivingRouteResult.getRouteLines();

        if(line != null && line.size() != 0){
            // Only the first route line is used; any other alternatives in the result are ignored.
            DrivingRouteLine drivingRouteLine = line.get(0);
            if(drivingRouteLine == null){
                return;
            }
            List<DrivingRouteLine.DrivingStep> stepList = drivingRouteLine.getAllStep();
            // 一个导航路线有多个阶段参与组成,比如"步行，乘车"
            if(stepList.size() == 0){
                return;
            }
            // Lists are cleared just before refilling, so all four end up with one entry per step.
            recoverListDefault();
            for (int i = 0; i < stepList.size(); i++) {
                DrivingRouteLine.DrivingStep drivingStep = stepList.get(i);
                int direction = drivingStep.getDirection();
                List<LatLng> wayPoints = drivingStep.getWayPoints();
                // Each notice gets a Chinese full stop appended before it is stored.
                String instructions = drivingStep.getInstructions()+"。";
                int distance = drivingStep.getDistance();
                // The step's entrance location is stored as the step's first point, while its way
                // points extend the shared navigationPoints in step order.
                addDate2List(drivingStep.getEntrance().getLocation(),distance,direction,instructions,wayPoints);
            }
        }

        // Besides rejecting empty results, this guarantees setLocationAndZoom has a first point to
        // read.
        if(navigationPoints.size() == 0 || line == null || line.get(0) == null){
            return;
        }
        // Total distance comes from the route line itself, not from summing the step distances in
        // distanceList.
        int totalDistance = line.get(0).getDistance();
        navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView,navigationPoints,distanceList,navigationNoticeList,directionList,firstPointOFPerRoadList,totalDistance,isSetting);
        // Read after getNaviagtionLine so it reflects the engine state left by that call.
        valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
        setLocationAndZoom(mapView,totalDistance,isSetting);
    }

    /**
     * Null until some add method has completed a build.
     */
    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    /**
     * 添加公交规划的导航路线
     * @param transitRouteResult
     * @param isSetting
     */
    public void addTransitLine(MapView mapView,TransitRouteResult transitRouteResult,boolean isSetting){
        // Same flow as addDrivingLine, applied to the first transit route line.
        if(navigationPoints == null){
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());

        if(transitRouteResult == null){
            return;
        }
        List<TransitRouteLine> line = transitRouteResult.getRouteLines();

        if(line != null && line.size() != 0) {
            TransitRouteLine transitRouteLine = line.get(0);
            if (transitRouteLine == null) {
                return;
            }
            List<TransitRouteLine.TransitStep> stepList = transitRouteLine.getAllStep();
            // 一个导航路线有多个阶段参与组成,比如"步行，乘车"
            if (stepList.size() == 0) {
                return;
            }
            recoverListDefault();
            for (int i = 0; i < stepList.size(); i++) {
                TransitRouteLine.TransitStep transitStep = stepList.get(i);
                List<LatLng> wayPoints = transitStep.getWayPoints();
                String instructions = transitStep.getInstructions()+"。";
                int distance = transitStep.getDistance();
                // No direction is read from transit steps, so -1 is stored for each one.
                addDate2List(transitStep.getEntrance().getLocation(),distance,-1,instructions,wayPoints);
            }
        }

        if(navigationPoints.size() == 0 || line == null || line.get(0) == null){
            return;
        }
        int totalDistance = line.get(0).getDistance();
        navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView,navigationPoints,distanceList,navigationNoticeList,directionList,firstPointOFPerRoadList,totalDistance,isSetting);
        valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
        setLocationAndZoom(mapView,totalDistance,isSetting);
    }


    /**
     * 添加自行车规划的导航路线
     * @param bikingRouteResult
     * @param isSetting
     */
    public void addBikingLine(MapView mapView,BikingRouteResult bikingRouteResult, boolean isSetting){
        // Same flow as addDrivingLine, applied to the first biking route line.
        if(navigationPoints == null){
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());

        if(bikingRouteResult == null){
            return;
        }
        List<BikingRouteLine> line = bikingRouteResult.getRouteLines();

        if(line != null && line.size() != 0) {
            BikingRouteLine bikingRouteLine = line.get(0);
            if (bikingRouteLine == null) {
                return;
            }
            List<BikingRouteLine.BikingStep> stepList = bikingRouteLine.getAllStep();
            // 一个导航路线有多个阶段参与组成,比如"步行，乘车"
            if (stepList.size() == 0) {
                return;
            }
            recoverListDefault();
            for (int i = 0; i < stepList.size(); i++) {
                BikingRouteLine.BikingStep bikingStep = stepList.get(i);
                int direction = bikingStep.getDirection();
                List<LatLng> wayPoints = bikingStep.getWayPoints();
                String instructions = bikingStep.getInstructions()+"。";
                int distance = bikingStep.getDistance();
                addDate2List(bikingStep.getEntrance().getLocation(),distance,direction,instructions,wayPoints);
            }
        }

        if(navigationPoints.size() == 0 || line == null || line.get(0) == null){
            return;
        }
        int totalDistance = line.get(0).getDistance();
        navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView,navigationPoints,distanceList,navigationNoticeList,directionList,firstPointOFPerRoadList,totalDistance,isSetting);
        valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
        setLocationAndZoom(mapView,totalDistance,isSetting);
    }

    /**
     * 添加步行规划的导航路线
     * @param walkingRouteResult
     * @param isSetting
     */
    public void addWalkingLine(MapView mapView,WalkingRouteResult walkingRouteResult,boolean isSetting){
        // Same flow as addDrivingLine, applied to the first walking route line.
        if(navigationPoints == null){
            navigationPoints = new ArrayList<>();
        }
        navigationPoints.clear();
        stringBuffer.delete(0,stringBuffer.length());

        if(walkingRouteResult == null){
            return;
        }
        List<WalkingRouteLine> line = walkingRouteResult.getRouteLines();

        if(line != null && line.size() != 0){
            WalkingRouteLine walkingRouteLine = line.get(0);
            if(walkingRouteLine == null){
                return;
            }
            List<WalkingRouteLine.WalkingStep> stepList = walkingRouteLine.getAllStep();
            // 一个导航路线有多个阶段参与组成,比如"步行，乘车"
            if(stepList.size() == 0){
                return;
            }
            recoverListDefault();
            for (int i = 0; i < stepList.size(); i++) {
                WalkingRouteLine.WalkingStep walkingStep = stepList.get(i);
                int direction = walkingStep.getDirection();
                List<LatLng> wayPoints = walkingStep.getWayPoints();
                String instructions = walkingStep.getInstructions()+"。";
                int distance = walkingStep.getDistance();
                addDate2List(walkingStep.getEntrance().getLocation(),distance,direction,instructions,wayPoints);
            }
        }

        if(navigationPoints.size() == 0 || line == null || line.get(0) == null){
            return;
        }
        int totalDistance = line.get(0).getDistance();
        navigationLine = NavigationLineEngine.getInstance().getNaviagtionLine(mapView,navigationPoints,distanceList,navigationNoticeList,directionList,firstPointOFPerRoadList,totalDistance,isSetting);
        valueAnimator = NavigationLineEngine.getInstance().getValueAnimator();
        setLocationAndZoom(mapView,totalDistance,isSetting);
    }

    /**
     * 恢复列表的默认值
     */
    private void recoverListDefault() {
        // Clears the four per-step lists together; the callers clear navigationPoints separately
        // and earlier.
        distanceList.clear();
        directionList.clear();
        firstPointOFPerRoadList.clear();
        navigationNoticeList.clear();
    }

    /**
     * 将driving、transit、biking、walking类型的导航路线数据转为底图的数据
     * @param point
     * @param distance
     * @param notice
     * @param list
     */

    private void addDate2List(LatLng point, int distance,int direction, String notice, List<LatLng> list) {
        LatLng firstPoint = point;
        // The entrance point and every way point go through bd09_To_Gcj02 before being stored as
        // GeoPoint, so all points handed to the engine share one coordinate form.
        GeoPoint firstPointGcj = GPSConverterUtils.bd09_To_Gcj02(firstPoint.latitude,firstPoint.longitude);
        // These four adds keep index i of each list describing step i.
        firstPointOFPerRoadList.add(firstPointGcj);
        distanceList.add(distance);
        directionList.add(direction);
        navigationNoticeList.add(notice);
        // Way points are appended, never reset here, so navigationPoints becomes all steps' way
        // points joined in order.
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = list.get(i);
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            GeoPoint geoPoint = GPSConverterUtils.bd09_To_Gcj02(latitude,longitude);
            navigationPoints.add(geoPoint);
        }
    }

    /**
     * 设置视角
     * @param mapView
     * @param totalDistance
     * @param isSetting
     */

    private void setLocationAndZoom(MapView mapView,int totalDistance,boolean isSetting) {
        // Every camera move in this method animates over 500 ms.
        Long animationLengthInMillis = 500l;
        if(isSetting){
            // In setting mode the camera always uses the simulation zoom and also sets the map
            // orientation to 0, with the clockwise flag false.
            mapView.getController().animateTo(navigationPoints.get(0),Global.simulateNavigationZoomValue,
                    animationLengthInMillis,0f,false);
        }else{
            // Zoom follows route length in metres: under 50,000 uses the simulation zoom, 50,000
            // to 299,999 uses 10, and 300,000 or more uses 6. For example, a 120,000 m route
            // animates to zoom 10.
            if(totalDistance < 50000){
                mapView.getController().animateTo(navigationPoints.get(0), Global.simulateNavigationZoomValue,animationLengthInMillis);
            }else if(50000 <= totalDistance && totalDistance < 300000){
                mapView.getController().animateTo(navigationPoints.get(0), 10.0,animationLengthInMillis);
            }else if(totalDistance >= 300000){
                mapView.getController().animateTo(navigationPoints.get(0), 6.0,animationLengthInMillis);
            }
        }
    }

    public Polyline getNavigationLine() {
        // Null until a build completes; after an early return it still holds the earlier line.
        return navigationLine;
    }

    public StringBuffer getTTsContent() {
        // Returns the live buffer rather than a copy; every add method empties it at its start.
        return stringBuffer;
    }
}
