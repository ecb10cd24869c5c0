/*
 * Keeps osmdroid's two-finger rotation and, after each rotate step, reports the map's resulting
 * orientation to one optional listener.
 */
package com.selterio.app.engine.engine_rewrite;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

/**
 * 双指旋转地图，并把旋转后的地图方向告诉监听（用来转动指北针）
 */
public class MyRotationGestureOverlay extends RotationGestureOverlay {

    /**
     * Kept so the orientation can be read back after each rotation.
     */
    private MapView mapView;
    private RotationChangedListener rotationChangedListener;

    public MyRotationGestureOverlay(MapView mapView) {
        super(mapView);
        this.mapView = mapView;
    }

    @Override
    public void onRotate(float deltaAngle) {
        // The superclass runs first, so getMapOrientation already includes deltaAngle when it is
        // reported.
        super.onRotate(deltaAngle);
        if (rotationChangedListener != null) {
            // Reports the absolute orientation, not the delta.
            rotationChangedListener.onRotationChanged(mapView.getMapOrientation());
        }
    }

    public void setRotationChangedListener(RotationChangedListener rotationChangedListener) {
        this.rotationChangedListener = rotationChangedListener;
    }

    public interface RotationChangedListener {
        void onRotationChanged(float rotation);
    }
}
