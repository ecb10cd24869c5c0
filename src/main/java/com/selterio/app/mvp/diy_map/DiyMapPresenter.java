/*
 * Each method wraps one apiServer call with a BaseObserver and hands both to addDisposable. On
 * success the whole response goes to the matching view callback; on error the message goes to
 * showError. Keeps no state of its own between calls.
 */
package com.selterio.app.mvp.diy_map;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.SimpleResponseResult;

/**
 * Lists, uploads and deletes the user's custom maps.
 */
public class DiyMapPresenter extends BasePresenter<DiyMapView> {
    public DiyMapPresenter(DiyMapView baseView) {
        super(baseView);
    }

    /**
     * Fetches the maps belonging to token; the full response goes to getMyMapSuccess.
     */
    public void getMyMap(String token) {
        addDisposable(apiServer.getMyMap(token), new BaseObserver<DiyMapResponse>(baseView) {
            @Override
            public void onSuccess(DiyMapResponse diyMapResponse) {
                baseView.getMyMapSuccess(diyMapResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * mapid "0" adds a new map; any other id replaces that map. json is the MapInfo as Gson wrote it.
     */
    public void upLoadDiyMap(String token, String mapid, String json) {
        // The server's reply goes unchanged to uploadMapResSuccess, whether the upload added a map
        // or replaced one.
        addDisposable(apiServer.upLoadDiyMap(token, mapid, json), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.uploadMapResSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The map id is an int here, while upLoadDiyMap takes it as a string.
     */
    public void deleteMyMap(String token, int mapId) {
        addDisposable(apiServer.deleteMyMap(token, mapId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteMapSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
