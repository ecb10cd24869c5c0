/*
 * A location overlay that draws the user's position and heading from global state instead of its
 * own location fixes, and turns orientation readings into compass UI updates. The constructor
 * keeps the map view, requires a non-null orientation provider and runs a network check.
 * enableFollowOrientation starts the provider with this object as consumer, and each reading goes
 * through onOrientationChanged to invalidateCompass. That method updates Global.bearing, rotates
 * the compass views and the map, and writes the direction and screen-center coordinates. draw
 * builds a Location from Global.latitude and Global.longitude, and drawMyLocation paints the
 * accuracy circle and an arrow rotated by Global.bearing.
 */
package com.selterio.app.engine.engine_rewrite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Global;
import com.selterio.app.utils.NetCheckUtil;

import java.util.LinkedList;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.IOverlayMenuProvider;
import org.osmdroid.views.overlay.compass.IOrientationConsumer;
import org.osmdroid.views.overlay.compass.IOrientationProvider;

public class CustomOrientationLocationNewOverlay extends MyOrientationLocationNewOverly implements IOverlayMenuProvider, IOrientationConsumer {
    private final LinkedList<Runnable> mRunOnFirstFix = new LinkedList<Runnable>();
    public IOrientationProvider mOrientationProvider;
    private Object mHandlerToken = new Object();
    private Rect mMyLocationPreviousRect = new Rect();
    private int mLastRenderLag = 500;
    protected long mLastRender = 0;
    /**
     * Reused on every frame to avoid allocating while drawing.
     */
    private Point mDrawPixel = new Point();            //绘制时的像素坐标对象
    private GeoPoint mGeoPoint = new GeoPoint(0, 0);   //地理坐标对象
    private Handler mHandler;
    private MapView mMapView;

    public CustomOrientationLocationNewOverlay(MapView mapView, IOrientationProvider orientationProvider) {
        super(mapView);
        mMapView = mapView;
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        // Throws RuntimeException for a null provider, so construction fails before the network
        // check.
        setOrientationProvider(orientationProvider);
        initLocationChangeDate();
    }

    @Override
    public void onDetach(MapView mapView) {
        super.onDetach(mapView);
        mHandlerToken = null;
        mMyLocationPreviousRect = null;
    }

    @Override
    public void onOrientationChanged(float orientationToMagneticNorth, IOrientationProvider source) {
        // The reading is passed on as measured against magnetic north; nothing in this class
        // converts it to true north.
        invalidateCompass(orientationToMagneticNorth);
    }

    // 检查网络状态
    private void initLocationChangeDate() {
        NetCheckUtil.checkNet(mMapView.getContext());
    }

    /***
     * 指南针旋转方向
     *
     * @param angle
     */
    private void invalidateCompass(float angle) {
        float bearing = Global.bearing;
        // The bearing is the sensor angle minus 90; for example, 90 gives 0 and 0 gives -90.
        float latest_bearing = angle - 90;
        // The map is redrawn only when the bearing changes by more than 0.1 degrees, which skips
        // redraws for sensor jitter; Global.bearing is still updated below either way.
        if (Math.abs(bearing - latest_bearing) > 0.1) {
            mMapView.invalidate();
        }
        Global.bearing = angle - 90;
        if (Global.ivLocationCompassFollow.getVisibility() == View.VISIBLE) {
            // 120 - (angle - 240) simplifies to 360 - angle, so 30 gives 330; the same value turns
            // both the follow compass view and the map.
            float be = 120 - (angle - 240);
            Global.ivLocationCompassFollow.setRotation(be);
            Global.osmMapView.setMapOrientation(be);
        }
        if (Global.ivLocationCompass.getVisibility() == View.VISIBLE) {
            // Rotates the compass image by the angle plus a fixed 216 degrees; 90 gives 306.
            Global.ivLocationCompass.setRotation(216.0f + angle);
            // Eight compass-point labels over bands about 45 degrees wide, with north covering
            // both 0–23 and 337–360; an angle outside 0–360 matches no band and the text is left
            // unchanged. The degrees shown are truncated, so 100.7 shows as 100.
            if (0 <= angle && angle < 23) {
                Global.tvLocationDirection.setText("北：" + (int) angle + "°");
            } else if (23 <= angle && angle < 68) {
                Global.tvLocationDirection.setText("东北：" + (int) angle + "°");
            } else if (68 <= angle && angle < 112) {
                Global.tvLocationDirection.setText("东：" + (int) angle + "°");
            } else if (112 <= angle && angle < 158) {
                Global.tvLocationDirection.setText("东南：" + (int) angle + "°");
            } else if (158 <= angle && angle < 203) {
                Global.tvLocationDirection.setText("南：" + (int) angle + "°");
            } else if (203 <= angle && angle < 248) {
                Global.tvLocationDirection.setText("西南：" + (int) angle + "°");
            } else if (248 <= angle && angle < 293) {
                Global.tvLocationDirection.setText("西：" + (int) angle + "°");
            } else if (293 <= angle && angle < 337) {
                Global.tvLocationDirection.setText("西北：" + (int) angle + "°");
            } else if (337 <= angle && angle < 360) {
                Global.tvLocationDirection.setText("北：" + (int) angle + "°");
            }
            // The coordinates come from the map's screen center, not from Global.latitude and
            // Global.longitude, and are formatted to two decimals in the default locale.
            IGeoPoint iGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(mMapView);
            Global.tvLocationLon.setText("经度：" + String.format("%.2f", iGeoPoint.getLongitude()));
            Global.tvLocationLat.setText("纬度：" + String.format("%.2f", iGeoPoint.getLatitude()));
        }
    }

    /**
     * Created on the first draw and then updated in place each frame.
     */
    Location currentLocation;

    @Override
    public void draw(Canvas pCanvas, Projection Projection) {
        // The parent draws first, so the position and arrow below are painted on top of it.
        super.draw(pCanvas, Projection);
        if (currentLocation == null) {
            currentLocation = new Location("current");
            currentLocation.setLatitude(Global.latitude);
            currentLocation.setLongitude(Global.longitude);
        } else {
            currentLocation.setLatitude(Global.latitude);
            currentLocation.setLongitude(Global.longitude);
        }
        // currentLocation is set by the branch above in every case, so only isMyLocationEnabled
        // decides whether the position is drawn.
        if (currentLocation != null && isMyLocationEnabled()) {
            drawMyLocation(pCanvas, Projection, currentLocation);
        }
    }

    @Override
    protected void drawMyLocation(Canvas canvas, Projection pj, Location lastFix) {
        // The position comes from the globals; lastFix supplies only the accuracy, the latitude
        // for the ground resolution, and hasBearing.
        mGeoPoint.setCoords(Global.latitude, Global.longitude);
        pj.toPixels(mGeoPoint, mDrawPixel);
        if (mDrawAccuracyEnabled) {
            // Meters of accuracy divided by meters per pixel at this latitude and zoom gives the
            // radius in pixels; 20 m at 2 m/px is 10 px.
            float radius = lastFix.getAccuracy() / (float) TileSystem.GroundResolution(lastFix.getLatitude(), pj.getZoomLevel());
            // A faint fill at alpha 50 followed by a stronger outline at alpha 150 over the same
            // circle; the paint is left in stroke style afterwards.
            mCirclePaint.setAlpha(50);
            mCirclePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mDrawPixel.x, mDrawPixel.y, radius, mCirclePaint);
            mCirclePaint.setAlpha(150);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mDrawPixel.x, mDrawPixel.y, radius, mCirclePaint);
        }

        // Both branches draw the same way, so the arrow turns with Global.bearing whether or not
        // the fix carries a bearing.
        if (lastFix.hasBearing()) {
            canvas.save();
            canvas.rotate(Global.bearing, (float) mDrawPixel.x, (float) mDrawPixel.y);
            // The arrow bitmap is centered on the position and shifted 10 px right; because the
            // canvas is rotated first, the shift turns with the bearing.
            canvas.drawBitmap(mDirectionArrowBitmap, mDrawPixel.x + 10 - mDirectionArrowCenterX, mDrawPixel.y - mDirectionArrowCenterY, this.mPaint);
            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(Global.bearing, (float) mDrawPixel.x, (float) mDrawPixel.y);
            canvas.drawBitmap(mDirectionArrowBitmap, mDrawPixel.x + 10 - mDirectionArrowCenterX, mDrawPixel.y - mDirectionArrowCenterY, this.mPaint);
            canvas.restore();
        }
    }


    /***
     * Set the primary orientation provider, but don't start drawing based on
     * this provider. To utilize onOrientationChanged you must call
     * enableFollowOrientation.
     */
    public void setOrientationProvider(IOrientationProvider orientationProvider) throws RuntimeException {
        // Rejecting null here means mOrientationProvider is set once the constructor has finished.
        if (orientationProvider == null) {
            throw new RuntimeException("You must pass an IOrientationProvider to setOrientationProvider()");
        }
        this.mOrientationProvider = orientationProvider;
    }

    public IOrientationProvider getOrientationProvider() {
        return mOrientationProvider;
    }

    /**
     * Start keeping track of the device's orientation sensor.
     */
    public boolean enableFollowOrientation(IOrientationProvider orientationProvider) {
        setOrientationProvider(orientationProvider);
        // Returns the provider's own start result; once started, the provider calls
        // onOrientationChanged on this object.
        return mOrientationProvider.startOrientationProvider(this);
    }

    /**
     * start following using the default orientation provider.
     */
    public boolean enableFollowOrientation() {
        // Restarts with the provider stored at construction or by the last setOrientationProvider
        // call.
        return enableFollowOrientation(mOrientationProvider);
    }

    /**
     * stop following the orientation of the device.
     */
    public void disableFollowOrientation() {
        // Stops the provider's readings, so invalidateCompass no longer runs until following is
        // enabled again.
        if (mOrientationProvider != null)
            mOrientationProvider.stopOrientationProvider();
    }


}
