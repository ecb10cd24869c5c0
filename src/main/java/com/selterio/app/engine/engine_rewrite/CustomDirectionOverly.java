/*
 * An icon overlay that draws its drawable at the center of the map view rather than at its
 * geographic position, sized from the screen width. set stores the position and icon. draw returns
 * early until both are present, then fits the icon into a square half the screen width on a side,
 * offsets it by the anchor fractions and draws it unrotated at the projection's screen center.
 * moveTo updates the stored position and invalidates the map.
 */
package com.selterio.app.engine.engine_rewrite;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.selterio.app.utils.Tools;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IProjection;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.IconOverlay;

public class CustomDirectionOverly extends IconOverlay {
    public static final float ANCHOR_CENTER = 0.5f;
    public static final float ANCHOR_RIGHT = 1.0f;
    public static final float ANCHOR_LEFT = 0.0f;
    public static final float ANCHOR_TOP = 0.0f;
    public static final float ANCHOR_BOTTOM = 1.0f;
    protected Drawable mIcon = null;
    protected IGeoPoint mPosition = null;
    protected float mBearing = 0.0f;
    protected float mAnchorU = ANCHOR_CENTER; // 相对于图标在横坐标上的比例，由ANCHOR_LEFT，ANCHOR_CENTER和ANCHOR_RIGHT定义
    /**
     * Fractions of the icon size; with both at 0.5 the square is centered on the point where it is
     * drawn.
     */
    protected float mAnchorV = ANCHOR_CENTER; // 相对于图标在竖坐标上的比例，由ANCHOR_TOP，ANCHOR_CENTER和ANCHOR_BOTTOM定义
    protected float mAlpha = 1.0f;
    protected boolean mFlat = false;

    protected Activity context;
    public CustomDirectionOverly() {

    }
    /**
     * The Activity is used only to read the screen size in draw; the no-argument constructor
     * leaves icon and position null, so draw returns at once until set supplies both.
     */
    public CustomDirectionOverly(Activity context, final IGeoPoint position, final Drawable icon) {
        this.context = context;
        set(position, icon);
    }

    protected Point mPositionPixels = new Point();

    @Override
    public void draw(Canvas canvas, Projection pj) {
        if (mIcon == null)
            return;
        if (mPosition == null)
            return;

        // Half the screen width is used for both sides of the square, so the icon stays square
        // whatever the screen height; for example, a 1080 px wide screen gives a 540 px square.
        int screenWidth = Tools.getScreenWidth(context) / 2;
        int screenHigh = Tools.getScreenHeigth(context) / 2;

        pj.toPixels(mPosition, mPositionPixels);

        int width = mIcon.getIntrinsicWidth() / 2;
        int height = mIcon.getIntrinsicHeight() / 2;
        Rect rect = new Rect(0, 0, screenWidth, screenWidth);
        // With centered anchors the 540 px square shifts by -270 on both axes, giving bounds from
        // -270 to 270 around the draw point.
        rect.offset(-(int) (mAnchorU * screenWidth), -(int) (mAnchorV * screenWidth));
        mIcon.setBounds(rect);
        // Maps alpha 0..1 to 0..255; the default 1.0 gives 255.
        mIcon.setAlpha((int) (255.0f * mAlpha));

        // Drawn at the projection's screen center with no shadow and rotation 0, so the icon stays
        // fixed on screen while the map pans.
        drawAt(canvas, mIcon, pj.getScreenCenterX(), pj.getScreenCenterY(), false, 0.0f);

    }

    @Override
    public IGeoPoint getPosition() {
        return mPosition;
    }

    @Override
    public IconOverlay set(IGeoPoint position, Drawable icon) {
        mPosition = position;
        mIcon = icon;
        return this;
    }

    @Override
    public IconOverlay moveTo(MotionEvent event, MapView mapView) {
        IProjection pj = mapView.getProjection();
        IGeoPoint position = pj.fromPixels((int) event.getX(), (int) event.getY());
        moveTo(position, mapView);
        return this;
    }

    @Override
    public IconOverlay moveTo(IGeoPoint position, MapView mapView) {
        mPosition = position;
        mapView.invalidate();
        return this;
    }
}
