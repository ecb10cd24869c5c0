/*
 * An icon overlay that draws a compass-rose drawable as a square at the map view's screen center,
 * sized to 85% of the screen width times an adjustable scale. On each draw it reads the stored map
 * settings. When the settings enable the corrected compass, the icon is rotated by the negative of
 * Global.aMapOrientation; otherwise it is drawn unrotated. reDrwa changes scale and alpha and
 * invalidates the map so the next draw uses them.
 */
package com.selterio.app.engine.engine_rewrite;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.Tools;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IProjection;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.IconOverlay;

public class CustomLuopanOverly extends IconOverlay {
    public static final float ANCHOR_CENTER = 0.5f;
    public static final float ANCHOR_RIGHT = 1.0f;
    public static final float ANCHOR_LEFT = 0.0f;
    public static final float ANCHOR_TOP = 0.0f;
    public static final float ANCHOR_BOTTOM = 1.0f;
    protected Drawable mIcon = null;
    protected IGeoPoint mPosition = null;
    protected float mBearing = 0.0f;
    protected float mAnchorU = ANCHOR_CENTER; // 相对于图标在横坐标上的比例，由ANCHOR_LEFT，ANCHOR_CENTER和ANCHOR_RIGHT定义
    protected float mAnchorV = ANCHOR_CENTER; // 相对于图标在竖坐标上的比例，由ANCHOR_TOP，ANCHOR_CENTER和ANCHOR_BOTTOM定义
    protected float mAlpha = 1.0f;
    protected boolean mFlat = false;
    /**
     * Multiplies 85% of the screen width; on a 1080 px screen, 1.0 gives 918 px and 0.5 gives 459
     * px.
     */
    private float scaleLevel = 1.0f;

    protected Activity context;
    
    /**
     * The Activity supplies the screen size and is the context for reading the stored settings.
     */
    public CustomLuopanOverly(Activity context, final IGeoPoint position, final Drawable icon) {
        this.context = context;
        set(position, icon);
    }

    protected Point mPositionPixels = new Point();
    /**
     * Keeps the last value read; if the settings object cannot be loaded, the previous value is
     * kept, false at first.
     */
    private boolean showLuopanCipianjiao;

    @Override
    public void draw(Canvas canvas, Projection pj) {
        if (mIcon == null)
            return;
        if (mPosition == null)
            return;

        // The double result is truncated to whole pixels, e.g. 1080 * 0.85 * 1.0 = 918.
        int screenWidth = (int) (Tools.getScreenWidth(context) * 0.85 * scaleLevel);
        Tools.getScreenHeigth(context);

        pj.toPixels(mPosition, mPositionPixels);

        int width = mIcon.getIntrinsicWidth() / 2;
        int height = mIcon.getIntrinsicHeight() / 2;
        Rect rect = new Rect(0, 0, screenWidth, screenWidth);
        // Centered anchors shift the square by half its side, so 918 px gives bounds from -459 to
        // 459 around the draw point.
        rect.offset(-(int) (mAnchorU * screenWidth), -(int) (mAnchorV * screenWidth));
        mIcon.setBounds(rect);
        mIcon.setAlpha((int) (255.0f * mAlpha));
        //判断是否显示校正罗盘
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        if (mapSettingBean != null){
            showLuopanCipianjiao = mapSettingBean.isShowLuopanCipianjiao();
        }

        if (showLuopanCipianjiao){
            // Rotating by the negative orientation turns the rose opposite to the device heading
            // held in Global.aMapOrientation.
            drawAt(canvas, mIcon, pj.getScreenCenterX(), pj.getScreenCenterY(), false, -Global.aMapOrientation);
        }else {
            drawAt(canvas, mIcon, pj.getScreenCenterX(), pj.getScreenCenterY(), false, 0.0f);
        }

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

    public void reDrwa(MapView map, float scale, float alpha) {
        mAlpha = alpha;
        scaleLevel = scale;
        // A new Canvas has no bitmap, so this call only sets the icon's bounds and alpha; the
        // invalidate below redraws the map with the new scale and alpha.
        draw(new Canvas(), map.getProjection());
        map.invalidate();
    }

}
