/*
 * Holds the map state for travel recording in one eagerly created shared instance, so every caller
 * works on the same tile overlays, track line and location overlay. init configures a MapView and
 * the osmdroid settings. changeMapTile2Show then sets the base tile source from a MapInfo and
 * prepares an optional second tile layer, which isShowSecondOverTile adds or removes.
 * addLocationNavegation stores the MapView that drawTravelLine and clearTravelLine use later, so
 * it has to run before any point is drawn. Track length comes from the Polyline that
 * drawTravelLine keeps.
 */
package com.selterio.app.mvp.travel_record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.selterio.app.R;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.engine.MapTileSource;
import com.selterio.app.engine.engine_rewrite.CustomOrientationLocationNewOverlay;
import com.selterio.app.global.Global;
import com.selterio.app.utils.DensityUtil;
import com.selterio.app.utils.PictureUtils;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

public class TravelRecordEngine {
    private TravelRecordEngine() {
    }

    private static TravelRecordEngine engine = new TravelRecordEngine();

    public static TravelRecordEngine getInstance() {
        return engine;
    }

    /**
     * Built by changeMapTile2Show but added to the map only by isShowSecondOverTile.
     */
    private TilesOverlay secondTilesOverlay;
    private Polyline travelLine;
    /**
     * Last MapInfo given to changeMapTile2Show; isShowSecondOverTile reads its road template.
     */
    private MapInfo mapInfo;
    private CustomOrientationLocationNewOverlay mLocationOverlay;
    private MapView osmMapView;
    private InternalCompassOrientationProvider internalCompassOrientationProvider;
    private static final String SP_NAME = "osmdroid_google_Satellite";

    /**
     * Returns this so calls can be chained. osmdroid settings are loaded from the private
     * SharedPreferences named SP_NAME and then replaced by the thread and cache counts below, so
     * those values win over anything stored.
     */
    public TravelRecordEngine init(MapView mapView) {
        mapView.setDrawingCacheEnabled(true);
        mapView.setMultiTouchControls(true);
        mapView.setMaxZoomLevel(29.0);
        mapView.setMinZoomLevel(0.0);
        mapView.getController().setZoom(5.0);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setUseDataConnection(true);
        mapView.getOverlayManager().getTilesOverlay().setEnabled(true);
        final IConfigurationProvider osmConf = Configuration.getInstance();
        final Context ctx = mapView.getContext();
        osmConf.load(ctx, ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
        osmConf.setTileDownloadThreads((short) 512);
        osmConf.setCacheMapTileCount((short) 24);
        osmConf.setCacheMapTileOvershoot((short) 12);
        Configuration.setConfigurationProvider(osmConf);
        return this;
    }

    /**
     * The existing tile cache is cleared first so tiles from the previous source are not shown
     * under the new one. min and max are also copied into Global for other code to read.
     */
    public TravelRecordEngine changeMapTile2Show(MapView mapView, MapInfo mapInfo, boolean isClear) {
        if (isClear) {
            // With isClear false, an overlay already on the map stays there while
            // secondTilesOverlay is replaced further down.
            if (secondTilesOverlay != null && mapView.getOverlays().contains(secondTilesOverlay)) {
                mapView.getOverlays().remove(secondTilesOverlay);
            }
        }
        this.mapInfo = mapInfo;
        final Context ctx = mapView.getContext();
        mapView.getTileProvider().clearTileCache();
        int min = mapInfo.getMinzoom();
        int max = mapInfo.getMaxzoom();

        Global.minZoom = min;
        Global.maxZoom = max;
        String name = mapInfo.getName();
        String cdn_key = mapInfo.getCdn_key();
        int cdn_status = mapInfo.getCdn_status();
        String maptype = mapInfo.getMaptype();
        String[] subdomains_road = tansferUrl(mapInfo.getSubdomains(), mapInfo.getUrlTemplate());
        MapTileSource source = new MapTileSource("first_tile:" + name, min, max, subdomains_road, maptype, cdn_key, cdn_status);
        mapView.setTileSource(source);
        mapView.setMinZoomLevel((double) min);
        mapView.setMaxZoomLevel((double) max);
        double currentZoomLevel = mapView.getZoomLevelDouble();
        // Zoom is clamped to the new range: with min 3 and current 1 it becomes 3; with max 18 and
        // current 20 it becomes 17, one below max.
        if (currentZoomLevel < min) {
            mapView.getController().setZoom((double) min);
        }
        if (currentZoomLevel > max) {
            mapView.getController().setZoom((double) (max - 1));
        }
        // The second layer pairs getSubdomains_road with getUrlTemplate_road, and is built only
        // when that template is non-empty.
        if (!mapInfo.getUrlTemplate_road().equals("")) {
            // second tile layer drawn over the base map
            String[] subdomains_satellite = tansferUrl(mapInfo.getSubdomains_road(), mapInfo.getUrlTemplate_road());
            MapTileSource sourceSatellite = new MapTileSource("second_tile:" + name, min, max, subdomains_satellite, maptype, cdn_key, cdn_status);
            secondTilesOverlay = new TilesOverlay(new MapTileProviderBasic(ctx, sourceSatellite), ctx);
            secondTilesOverlay.setUseDataConnection(true);
            secondTilesOverlay.setEnabled(true);
        }
        return this;
    }

    /**
     * Adds or removes the second layer only when changeMapTile2Show has built it and the stored
     * road template is non-empty; otherwise nothing changes.
     */
    public TravelRecordEngine isShowSecondOverTile(MapView mapView, boolean isShow) {
        if (isShow) {
            if (secondTilesOverlay != null) {
                if (!TextUtils.isEmpty(mapInfo.getUrlTemplate_road())) {
                    mapView.getOverlayManager().add(secondTilesOverlay);
                }
            }
        } else {
            if (secondTilesOverlay != null) {
                if (!TextUtils.isEmpty(mapInfo.getUrlTemplate_road())) {
                    mapView.getOverlays().remove(secondTilesOverlay);
                }
            }
        }
        return this;
    }


    /**
     * Expands a template into one URL per server id by replacing "{s}". For example, ids "a,b"
     * with template "{s}.tiles/{z}" give "a.tiles/{z}" and "b.tiles/{z}". A template with no ids
     * comes back as a one-element array holding the template unchanged. An empty template gives a
     * one-element array holding an empty string.
     */
    public String[] tansferUrl(String serverIds, String urlTemplate) {
        String[] serverArr = null;
        if (!TextUtils.isEmpty(urlTemplate) && !TextUtils.isEmpty(serverIds)) {
            serverArr = serverIds.split(",");
            for (int i = 0; i < serverArr.length; i++) {
                serverArr[i] = urlTemplate.replace("{s}", serverArr[i] + "");
            }
            return serverArr;
        } else {
            if (!TextUtils.isEmpty(urlTemplate) && TextUtils.isEmpty(serverIds)) {
                return serverArr = new String[]{urlTemplate};
            }
            serverArr = new String[]{""};
            return serverArr;
        }

    }

    /*
    添加定位功能：定位点和方向感应器
     */
    public void addLocationNavegation(MapView osmMapView) {
        // Kept for drawTravelLine and clearTravelLine, which have no MapView parameter.
        this.osmMapView = osmMapView;
        final Context ctx = osmMapView.getContext();
        final Drawable currentDirection = ctx.getResources().getDrawable(R.drawable.zhizhen);
        Bitmap bitmapDirection = PictureUtils.drawableToBitamp(currentDirection);
        // The pointer drawable is scaled to a 30 dp square, and the same bitmap is used for both
        // arrow states below.
        bitmapDirection = PictureUtils.zoomImg(bitmapDirection, DensityUtil.dip2px(ctx, 30), DensityUtil.dip2px(ctx, 30));

        //方向感应器
        this.internalCompassOrientationProvider = new InternalCompassOrientationProvider(ctx);
        this.mLocationOverlay = new CustomOrientationLocationNewOverlay(osmMapView, internalCompassOrientationProvider);
        mLocationOverlay.setDirectionArrow(
                bitmapDirection,
                bitmapDirection);
        // Starts location updates and makes the map follow both position and heading. The overlay
        // is then added to this map's overlays.
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.setDrawAccuracyEnabled(true);
        mLocationOverlay.setEnableAutoStop(true);
        mLocationOverlay.enableFollowLocation();
        mLocationOverlay.enableFollowOrientation();
        osmMapView.getOverlays().add(mLocationOverlay);//添加定位到地图

    }

    public void drawTravelLine(GeoPoint gp) {
        if (travelLine == null) {
            travelLine = new Polyline();
            travelLine.getOutlinePaint().setStrokeWidth(8);
            travelLine.getOutlinePaint().setColor(Color.RED);
            travelLine.addPoint(gp);
            osmMapView.getOverlays().add(travelLine);
        } else {
            travelLine.addPoint(gp);
        }
    }

    /**
     * Setting the field to null makes the next drawTravelLine start a new line and add it to the
     * map again.
     */
    public void clearTravelLine() {
        if (travelLine != null) {
            osmMapView.getOverlays().remove(travelLine);
            travelLine = null;
        }
    }

    public Polyline getLine() {
        return travelLine;
    }

    /**
     * Uses Polyline.getDistance, which is in meters, and returns 0 when no track exists.
     */
    public double getLineLength() {
        if (travelLine != null) {
            return travelLine.getDistance();
        } else {
            return 0;
        }
    }

    /**
     * Does nothing until addLocationNavegation has created the location overlay;
     * closeOrientationProvider does the same.
     */
    public void openOrientationProvider() {
        if (mLocationOverlay != null) {
            mLocationOverlay.enableFollowOrientation();
        }
    }

    public void closeOrientationProvider() {
        if (mLocationOverlay != null) {
            mLocationOverlay.disableFollowOrientation();
        }
    }
}
