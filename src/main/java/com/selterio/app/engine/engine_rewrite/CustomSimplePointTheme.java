/*
 * Feeds a SimpleFastPointOverlay from its own list of points, which can grow after construction
 * through add. The overlay reads the list by index, by size and by iterator, and all three see the
 * same list.
 */
package com.selterio.app.engine.engine_rewrite;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同 osmdroid 的 SimplePointTheme（它是 final 的），多一个 add 往点集里加点；点集是构造时传入点的副本
 */
public class CustomSimplePointTheme implements SimpleFastPointOverlay.PointAdapter {

    /**
     * A copy of the caller's list, so add changes only this adapter, never the list passed in.
     */
    private final List<IGeoPoint> mPoints;
    private boolean mLabelled;

    public CustomSimplePointTheme(List<IGeoPoint> pPoints, boolean labelled) {
        mPoints = new ArrayList<>(pPoints);
        mLabelled = labelled;
    }

    /**
     * Appends to the end, so size and the indices used by get grow by one.
     */
    public void add(IGeoPoint point) {
        mPoints.add(point);
    }

    @Override
    public int size() {
        return mPoints.size();
    }

    @Override
    public IGeoPoint get(int i) {
        return mPoints.get(i);
    }

    @Override
    public boolean isLabelled() {
        return mLabelled;
    }

    /**
     * False tells the overlay the points carry no per-point styling.
     */
    @Override
    public boolean isStyled() {
        return false;
    }

    @Override
    public Iterator<IGeoPoint> iterator() {
        return mPoints.iterator();
    }
}
