/*
 * Keeps three static tiers of markers that outlive any one map view. addAddressOverly refills the
 * tiers from a plate's points and shows whichever tiers fit the current zoom. The show and hide
 * methods then add or remove a whole tier on a given map view. A detach listener drops a call's
 * markers from the tiers once its map view leaves the window.
 */
package com.selterio.app.mvp.entertainment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selterio.app.bean.YyPlatePointBean;
import com.selterio.app.component.dialog.MovieGameIntroduceDialog;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * The places of a plate as map marks, kept in three tiers by type ("nation", "capital", any other
 * is a city) so the screen can show one tier per zoom. A tap opens the place's introduction.
 */
public class EntertainmentMarkInstance {
    /**
     * Static lists are shared by every caller and hold only the latest plate's markers, because
     * addAddressOverly clears all three first.
     */
    private static ArrayList<Marker> nationMarks = new ArrayList<>();
    private static ArrayList<Marker> capitalMarks = new ArrayList<>();
    private static ArrayList<Marker> cityMarks = new ArrayList<>();

    /**
     * context must be the EntertainmentActivity, which the introduction dialog needs. Marks of an
     * earlier plate are dropped first. The tiers on show follow the map's zoom right away.
     */
    public static void addAddressOverly(final Context context, MapView osmMapView, List<YyPlatePointBean> list) {
        nationMarks.clear();
        capitalMarks.clear();
        cityMarks.clear();
        // A null list leaves every tier empty and adds no detach listener.
        if (list == null) {
            return;
        }
        final ArrayList<Marker> added = new ArrayList<>();
        for (final YyPlatePointBean point : list) {
            final Marker marker = new Marker(osmMapView);
            // Coordinates are parsed from strings; a null or non-numeric value throws and ends the
            // call, leaving the tiers partly filled.
            marker.setPosition(new GeoPoint(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng())));
            // The bottom centre of the icon sits on the point.
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            marker.setTitle(point.getName());
            // Places with a logo show it as their mark; the load lands later.
            if (!TextUtils.isEmpty(point.getLogo())) {
                final MapView mapView = osmMapView;
                // The logo loads asynchronously; the marker shows its default icon until
                // onResourceReady swaps it in and redraws the map.
                Glide.with(context).load(point.getLogo()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        marker.setIcon(resource);
                        mapView.invalidate();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    // Each listener captures its own loop point. Returning true marks the tap as
                    // handled, so osmdroid's default info-window handling does not also run.
                    new MovieGameIntroduceDialog(context, point).show();
                    return true;
                }
            });
            // Collects only this call's markers, so the detach cleanup removes these and leaves
            // any later plate's markers alone.
            added.add(marker);
            // The constant is on the left, so a null type falls through to the city tier.
            if ("nation".equals(point.getType())) {
                nationMarks.add(marker);
            } else if ("capital".equals(point.getType())) {
                capitalMarks.add(marker);
            } else {
                cityMarks.add(marker);
            }
        }
        // When the map view detaches, the listener unregisters itself and removes this call's
        // markers from all three tiers.
        osmMapView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                nationMarks.removeAll(added);
                capitalMarks.removeAll(added);
                cityMarks.removeAll(added);
            }
        });
        // Same tiers as the screen's zoom listener: 3 and up cities and capitals, 2 nations.
        int zoom = (int) osmMapView.getZoomLevelDouble();
        if (zoom >= 3) {
            showCityMarks(osmMapView);
            showCapitalMarks(osmMapView);
        } else if (zoom == 2) {
            showNationMarks(osmMapView);
        }
    }

    public static void showNationMarks(MapView osmMapView) {
        show(osmMapView, nationMarks);
    }

    public static void hideNationMarks(MapView osmMapView) {
        hide(osmMapView, nationMarks);
    }

    public static void showCapitalMarks(MapView osmMapView) {
        show(osmMapView, capitalMarks);
    }

    public static void hideCapitalMarks(MapView osmMapView) {
        hide(osmMapView, capitalMarks);
    }

    public static void showCityMarks(MapView osmMapView) {
        show(osmMapView, cityMarks);
    }

    public static void hideCityMarks(MapView osmMapView) {
        hide(osmMapView, cityMarks);
    }

    /**
     * The contains check keeps a repeated show from adding the same marker twice.
     */
    private static void show(MapView osmMapView, ArrayList<Marker> marks) {
        for (Marker marker : marks) {
            if (!osmMapView.getOverlays().contains(marker)) {
                osmMapView.getOverlays().add(marker);
            }
        }
        osmMapView.invalidate();
    }

    private static void hide(MapView osmMapView, ArrayList<Marker> marks) {
        for (Marker marker : marks) {
            // The info window is closed first, so no window stays open for a mark taken off the
            // map.
            marker.closeInfoWindow();
            osmMapView.getOverlays().remove(marker);
        }
        osmMapView.invalidate();
    }
}
