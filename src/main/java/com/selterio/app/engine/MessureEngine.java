/*
 * Builds distance and area measuring layers on an osmdroid MapView, holding all state in one
 * shared instance from getInstance. Distance points extend one red Polyline and each gets its own
 * labelled point overlay with leg length and bearing; area points extend one Polygon whose info
 * window shows the area in several units. Every layer added is recorded in a list so
 * clearMessureInfo can remove them all. Undo copies all points but the last, clears everything and
 * replays the copy, while newMessureLineBegin and newMessureAreaBegin make the next point start a
 * new shape.
 */
package com.selterio.app.engine;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.selterio.app.R;
import com.selterio.app.engine.engine_rewrite.CustomSimplePointTheme;
import com.selterio.app.utils.MessureUtils;
import com.selterio.app.utils.PolygonAreaUtils;
import com.selterio.app.utils.Tools;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlayOptions;

/**
 * OSMDroid 添加标尺图形控件
 **/
public class MessureEngine {

    /**
     * Created when the class loads, so all the measuring state below is shared by every caller of
     * getInstance.
     */
    private static MessureEngine initMessureUtils = new MessureEngine();

    private MessureEngine() {
    }

    public static MessureEngine getInstance() {
        return initMessureUtils;
    }

    //    测距图标相关对象
    private Polyline polylineMessure;

    /**
     * Like polylineMessure, one polygon is reused for every point until newMessureAreaBegin sets
     * it to null.
     */
    private Polygon polygonMessure;

    /*
        测距、测面控件的提示框 InfoWindow，各自只创建一个，重复使用
     */
    private BasicInfoWindow basicLineInfoWindow;
    private BasicInfoWindow basicAreaInfoWindow;

    // 回退画线控件的 polyline 集合
    private ArrayList<Polyline> polylineMessureList = new ArrayList<>();
    // 回退画点控件的 SimpleFastPointOverlay 集合
    private ArrayList<SimpleFastPointOverlay> pointOverlayList = new ArrayList<>();
    // 回退画线时的 缓存数据集合
    private ArrayList<GeoPoint> backMessureLineGeopointList = new ArrayList<>();
    // 回退画面时的 缓存数据集合
    private ArrayList<GeoPoint> backMessureAreaGeopointList = new ArrayList<>();
    // 回退画面控件的 polygon 集合
    private ArrayList<Polygon> polygonMessureList = new ArrayList<>();
    // osmdroid 点标注控件的相关变量
    private SimpleFastPointOverlayOptions opt;//用来制定样式；
    /**
     * pt, paint, opt and points are built on first use by initMessureLinePoint and dropped by
     * recoverDefault, so they hold one distance measurement's labelled points.
     */
    private CustomSimplePointTheme pt;
    /**
     * Holds only the most recently built point overlay; earlier ones are tracked in
     * pointOverlayList.
     */
    private SimpleFastPointOverlay sfpo;
    private Paint paint;

    private ArrayList<IGeoPoint> points;

    //画封闭线和测量面积的时候的面积控件属性
    private BigDecimal area = BigDecimal.ZERO;// 测量的面积（平方米）
    private BigDecimal kmDecimal; //1平方千米 = 1000000平方米的变量值
    private BigDecimal areaQing;//公顷的变量值
    private BigDecimal areaKm;//平方千米的变量值
    private BigDecimal areaMu;//亩的变量值

    //画线时候的属性参数
    private double distance;
    private double angle;

    /**
     * 测距功能 创建polyline画线
     */
    public void measureDistance(final MapView osmMapView, GeoPoint p) {
        // Created on the first point after newMessureLineBegin and reused for the rest of the
        // measurement.
        if (polylineMessure == null) {//创建距离测量图标的Polyline
            polylineMessure = new Polyline();
            polylineMessure.getOutlinePaint().setStrokeWidth(10.0f);
            polylineMessure.getOutlinePaint().setColor(Color.RED);
        }
        // 添加测量点
        polylineMessure.addPoint(p);
        // A single point has no length, so the info window appears from the second point on,
        // anchored at the newest point and showing getDistance in metres.
        if (polylineMessure.getActualPoints().size() > 1) {
            if (basicLineInfoWindow == null){
                // Created once per measurement and reused on every later point.
                basicLineInfoWindow = new BasicInfoWindow(R.layout.bonuspack_bubble, osmMapView);
            }
            polylineMessure.setTitle("总长度：");
            polylineMessure.setSubDescription( polylineMessure.getDistance() + "米");
            polylineMessure.setInfoWindowLocation(p);
            polylineMessure.setInfoWindow(basicLineInfoWindow);
            polylineMessure.showInfoWindow();
        }
        // Every point, including the first, also gets its own labelled overlay.
        drawPoint(osmMapView, p);
        /*首次布局完成后的事件：缩放到固定的地理范围*/
        BoundingBox box = new BoundingBox(37, -8, 42, -3);
        // A listener is registered on every call; when the map completes its first layout it zooms
        // to level 6 and then to the fixed box.
        osmMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                if (osmMapView.getController() != null) {
                    osmMapView.getController().zoomTo(6);
                    osmMapView.zoomToBoundingBox(box,true);
                }
            }
        });
        // The same polyline serves every point, so it is added and recorded only once; after
        // clearMessureInfo removes it, the next point adds it again.
        if (!osmMapView.getOverlays().contains(polylineMessure)){
            osmMapView.getOverlays().add(polylineMessure);
            polylineMessureList.add(polylineMessure);
        }
    }

    /**
     * 测距功能 创建draw自定义点
     */
    private void drawPoint(MapView osmMapView, GeoPoint p) {
        SimpleFastPointOverlay sfpo = initMessureLinePoint(osmMapView, p);
        // initMessureLinePoint returns a new overlay each call, so this check always passes and
        // each point adds one more overlay to the map and to pointOverlayList.
        if (!osmMapView.getOverlays().contains(sfpo)) {
            osmMapView.getOverlays().add(sfpo);
            pointOverlayList.add(sfpo);
        }
        osmMapView.invalidate();
    }

    /**
     * 测面功能 创建polygon画图形
     */
    public void messureArea(final MapView osmMapView, GeoPoint p) {
        // Built once per measurement with a red outline and a translucent white fill.
        if (polygonMessure == null) {
            polygonMessure = new Polygon();
            polygonMessure.getOutlinePaint().setStrokeWidth(10.0f);
            polygonMessure.getOutlinePaint().setColor(Color.RED);
            polygonMessure.getFillPaint().setColor(Color.parseColor("#66ffffff"));
        }
//        测面功能 创建polygon画面
        polygonMessure.setTitle("总面积：");
        if (basicAreaInfoWindow == null){
            basicAreaInfoWindow = new BasicInfoWindow(R.layout.bonuspack_bubble, osmMapView);
        }
        polygonMessure.setInfoWindow(basicAreaInfoWindow);
        polygonMessure.addPoint(p);
        String description = "";
//        计算面积
        if (polygonMessure != null && polygonMessure.getActualPoints() != null &&
                polygonMessure.getActualPoints().size() > 2) {
            // The area comes back as a double and reaches BigDecimal through its string form; a
            // NaN or infinite result would make this constructor throw NumberFormatException.
            area = new BigDecimal("" + PolygonAreaUtils.getAreaByxy(polygonMessure.getActualPoints()));
            kmDecimal = new BigDecimal(1000000); //1平方千米 = 1000*1000平方米
            BigDecimal areaHectare = new BigDecimal(10000); //1公顷 = 10000平方米
            BigDecimal areaQin = new BigDecimal(667); //1亩 ≈ 667平方米
            // Division uses MathContext.DECIMAL64, so results keep their precision regardless of
            // the scale of area.
            areaKm = area.divide(kmDecimal, MathContext.DECIMAL64);
            areaQing = area.divide(areaHectare, MathContext.DECIMAL64);
            // Example: 20000 square metres gives 0.02 square kilometres, 2 hectares and 20000 /
            // 667 ≈ 29.99 mu.
            areaMu = area.divide(areaQin, MathContext.DECIMAL64);
        }
        // One point shows a start label, two ask for more points, and three or more show the area;
        // kmDecimal is only read in that last case, after the block above has set it.
        if (polygonMessure.getActualPoints() != null && polygonMessure.getActualPoints().size() == 1) {
            description = "起始点";
        } else if (polygonMessure.getActualPoints() != null && polygonMessure.getActualPoints().size() == 2) {
            description = "请继续创建完整正确图形";
        } else if (polygonMessure.getActualPoints() != null && polygonMessure.getActualPoints().size() > 2) {
            // Below one square kilometre the area is shown in square metres, otherwise in square
            // kilometres; the example above reads "20000.00平方米; 2.00公顷; 29.99亩".
            if (area.compareTo(kmDecimal) == -1) { //比较获取的面积和1平方千米的大小
                description = String.format("%.2f", area) + "平方米; " + String.format("%.2f", areaQing) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            } else {
                description = String.format("%.2f", areaKm) + "平方千米; " + String.format("%.2f", areaQing) + "公顷; " + String.format("%.2f", areaMu) + "亩";
            }
        }
        polygonMessure.setSubDescription(description);
        // The info window follows the newest point.
        polygonMessure.setInfoWindowLocation(p);
        polygonMessure.showInfoWindow();
        // Added and recorded only while off the map, so repeated points do not stack copies of the
        // polygon.
        if (!osmMapView.getOverlays().contains(polygonMessure)){
            osmMapView.getOverlays().add(polygonMessure);
            polygonMessureList.add(polygonMessure);
        }
        osmMapView.invalidate();
        /*首次布局完成后的事件：缩放到固定的地理范围*/
        final BoundingBox box = new BoundingBox(37, -8, 42, -3);
        osmMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(View v, int left, int top, int right, int bottom) {
                if (osmMapView != null && osmMapView.getController() != null) {
                    osmMapView.getController().zoomTo(6);
                    osmMapView.zoomToBoundingBox(box,true);
                }
            }
        });
    }

    /**
     * 开始测量面积时，重置上次测量的面和提示框
     */
    public void newMessureAreaBegin(){
        // The next messureArea call then starts a new polygon; the old one stays on the map and in
        // polygonMessureList until clearMessureInfo.
        polygonMessure = null;
        basicAreaInfoWindow = null;
    }
    /**
     * 开始测量距离时，重置上次测量的线、提示框和点
     */
    public void newMessureLineBegin(){
        // recoverDefault also clears the point label cache, so the next point is labelled as the
        // start and no leg is measured from the old last point.
        polylineMessure = null;
        basicLineInfoWindow = null;
        recoverDefault();
    }

    public void backMessureLineStep(MapView osmMapView){
        // 获取绘制过的线的每一个节点上的点 组成的集合（除去最后一个）
        backMessureLineGeopointList.clear();
        if (polylineMessure != null){

            List<GeoPoint> geoPoints = polylineMessure.getActualPoints();
            // Copies all points but the last; with zero or one point the copy is empty and undo
            // only clears. Example: A, B, C copy to A, B.
            for (int i = 0; i < geoPoints.size() - 1; i++) {
                backMessureLineGeopointList.add(geoPoints.get(i));
            }
        }
        // 删掉所有点和线，根据新的集合，重新画
        clearMessureInfo(osmMapView);
        // Replaying rebuilds the line, its info window and every point label; polylineMessure is
        // not reset, so the same polyline takes the points again.
        for (GeoPoint item : backMessureLineGeopointList) {
            measureDistance(osmMapView, item);
        }
    }
    public void backMessureAreaStep(MapView osmMapView){
        // 获取绘制过的面的每一个节点上的点 组成的集合（除去最后一个）
        backMessureAreaGeopointList.clear();
        if (polygonMessure != null){
            List<GeoPoint> geoPoints = polygonMessure.getActualPoints();
            // Same drop-the-last copy as for lines.
            for (int i = 0; i < geoPoints.size() - 1; i++) {
                backMessureAreaGeopointList.add(geoPoints.get(i));
            }
        }
        // 删掉所有点和线，根据新的集合，重新画
        clearMessureInfo(osmMapView);
        // Replaying through messureArea recomputes the area for the shortened shape and leaves the
        // info window at the last kept point.
        for (GeoPoint item : backMessureAreaGeopointList) {
            messureArea(osmMapView, item);
        }
    }
    /**
     * 清除测量的图层
     */
    public void clearMessureInfo(MapView osmMapView) {
        if (polylineMessureList.size() != 0) {
            for (int i = 0; i < polylineMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polylineMessureList.get(i));//清除线 图层
                polylineMessureList.get(i).getActualPoints().clear(); //清除线的数据点
                polylineMessureList.get(i).closeInfoWindow();
            }
            polylineMessureList.clear();
            osmMapView.invalidate();
        }
        if (polygonMessureList.size() != 0) {
            for (int i = 0; i < polygonMessureList.size(); i++) {
                osmMapView.getOverlays().remove(polygonMessureList.get(i));//清除面 图层
                polygonMessureList.get(i).getActualPoints().clear();//清除面 点集的数据点
                polygonMessureList.get(i).closeInfoWindow();
            }
            polygonMessureList.clear();
            osmMapView.invalidate();
        }
        if (pointOverlayList.size() != 0) {
            for (int i = 0; i < pointOverlayList.size(); i++) {
                osmMapView.getOverlays().remove(pointOverlayList.get(i));//清除点 图层
            }
            pointOverlayList.clear();
            //重置画点相关的缓存
            recoverDefault();
            osmMapView.invalidate();
        }
        // Only the square-metre area is reset; the derived unit values keep their old numbers
        // until the next calculation.
        if (area != null) {
            area = BigDecimal.ZERO;
        }
    }

    public void recoverDefault(){
        // Each cache is dropped so initMessureLinePoint rebuilds it on its next call.
        if(points != null) {
            points.clear();
            points = null;
        }
        if(pt != null) {
            pt = null;
        }
        if(paint != null) {
            paint = null;
        }
        if(opt != null) {
            opt = null;
        }
    }

    /**
     * osmdroid 测距功能当中画点的一个控件
     */
    public SimpleFastPointOverlay initMessureLinePoint(MapView osmMapView, GeoPoint geoPoint) {
        if (points == null)
            points = new ArrayList<>();
        // From the second point on, distance and bearing run from the previous labelled point to
        // this one; MyLatLng receives longitude before latitude.
        if (points.size() > 0){
            IGeoPoint last = points.get(points.size() - 1);
            distance = Tools.getDistance(last.getLatitude(), last.getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude());
            angle = MessureUtils.getAngle(new MessureUtils.MyLatLng(last.getLongitude(),last.getLatitude()),
                    new MessureUtils.MyLatLng(geoPoint.getLongitude(),geoPoint.getLatitude()));
        }
        // The first point is labelled "起始"; a 123.456 m leg at 45.67 degrees is labelled
        // "距离：123.46m,45.7°".
        points.add(new LabelledGeoPoint(geoPoint.getLatitude(),
                geoPoint.getLongitude(),
                points.size() == 0 ? "起始" : "距离：" + String.format("%.2f", distance) + "m," +
                        String.format("%.1f", angle) + "°"));
        // The theme is built from the whole list on the first point, and after that only the newly
        // added point is passed to it.
        if(pt == null) {
            pt = new CustomSimplePointTheme(points, true);
        }
        else {
            pt.add(points.get(points.size() - 1));
        }
        if(paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(25);
        }
        if(opt == null) {
            //设置样式 Setting the style for the labelled points
            opt = SimpleFastPointOverlayOptions.getDefaultStyle()
                    .setAlgorithm(SimpleFastPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION)
                    .setRadius(12).setCellSize(20)
                    .setTextStyle(paint)
                    .setPointStyle(paint);
        }
        // Each call wraps the shared theme and options in a new overlay, which drawPoint puts on
        // the map.
        sfpo = new SimpleFastPointOverlay(pt, opt);
        return sfpo;
    }

}
