package com.selterio.app.mvp.entertainment;

import android.content.Context;
import android.text.TextUtils;

import com.selterio.app.R;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.YyPlateBean;
import com.selterio.app.engine.MapTileSource;
import com.selterio.app.engine.MapUtils;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Map of one film/game plate. Process-wide singleton like the other engines; it keeps nothing in
 * Global, so the online map's zoom range and current map stay as they were.
 */
public class EntertainmentEngine {
    private EntertainmentEngine() {
    }

    private static EntertainmentEngine engine = new EntertainmentEngine();

    public static EntertainmentEngine getInstance() {
        return engine;
    }

    private TilesOverlay secondTilesOverlay;

    /**
     * Starts on the whole world at zoom 2, where the nation marks show. Returns this so calls can
     * be chained.
     */
    public EntertainmentEngine init(MapView mapView) {
        mapView.setMultiTouchControls(true);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setUseDataConnection(true);
        mapView.getController().setZoom(2.0);
        mapView.getController().setCenter(new GeoPoint(30.0, 0.0));
        return this;
    }

    /**
     * Shows the plate's own tiles, with its second layer over them when it has one. The zoom is
     * brought inside the plate's range.
     */
    public EntertainmentEngine changeMapTile2Show(MapView mapView, YyPlateBean yyPlateBean) {
        MapInfo mapInfo = yyPlateBean.getMapInfo();
        Context context = mapView.getContext();
        if (secondTilesOverlay != null) {
            mapView.getOverlays().remove(secondTilesOverlay);
            secondTilesOverlay = null;
        }
        mapView.getTileProvider().clearTileCache();
        int minZoom = mapInfo.getMinzoom();
        int maxZoom = mapInfo.getMaxzoom();
        String[] urls = MapUtils.getInstance().tansferUrl(mapInfo.getSubdomains(), mapInfo.getUrlTemplate());
        MapTileSource tileSource = new MapTileSource("yy_tile:" + yyPlateBean.getName(), minZoom, maxZoom, urls,
                mapInfo.getMaptype(), mapInfo.getCdn_key(), mapInfo.getCdn_status());
        mapView.setTileSource(tileSource);
        mapView.setMinZoomLevel((double) minZoom);
        mapView.setMaxZoomLevel((double) maxZoom);
        double curZoom = mapView.getZoomLevelDouble();
        if (curZoom < minZoom) {
            mapView.getController().setZoom((double) minZoom);
        }
        if (curZoom > maxZoom) {
            mapView.getController().setZoom((double) maxZoom);
        }
        if (!TextUtils.isEmpty(mapInfo.getUrlTemplate_road())) {
            String[] urls2 = MapUtils.getInstance().tansferUrl(mapInfo.getSubdomains_road(), mapInfo.getUrlTemplate_road());
            MapTileSource tileSource2 = new MapTileSource("yy_second_tile:" + yyPlateBean.getName(), minZoom, maxZoom, urls2,
                    mapInfo.getMaptype(), mapInfo.getCdn_key(), mapInfo.getCdn_status());
            MapTileProviderBasic overlayProvider = new MapTileProviderBasic(context, tileSource2);
            // Failed overlay tiles stay see-through over the base tiles.
            overlayProvider.setTileLoadFailureImage(context.getResources().getDrawable(R.drawable.transparent));
            overlayProvider.getTileRequestCompleteHandlers().add(mapView.getTileRequestCompleteHandler());
            secondTilesOverlay = new TilesOverlay(overlayProvider, context);
            secondTilesOverlay.setLoadingBackgroundColor(0x00000000);
            secondTilesOverlay.setLoadingLineColor(0x00000000);
            // Index 0 keeps the marks above the second layer.
            mapView.getOverlays().add(0, secondTilesOverlay);
        }
        mapView.invalidate();
        return this;
    }
}
