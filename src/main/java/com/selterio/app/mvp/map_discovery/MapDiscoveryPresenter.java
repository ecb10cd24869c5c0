/*
 * Fetches one filtered, paged list of map discovery entries and hands it to a MapDiscoveryView.
 * The presenter keeps no paging state, so the caller must track which page to ask for next.
 */
package com.selterio.app.mvp.map_discovery;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MapDiscoveryBean;

public class MapDiscoveryPresenter extends BasePresenter<MapDiscoveryView> {
    public MapDiscoveryPresenter(MapDiscoveryView baseView) {
        super(baseView);
    }

    /**
     * Passes type, title, page and size after the token in that order, unchanged, so the server
     * does the filtering and paging. The response goes to onGetMapDiscoveryListSuccess, and any
     * error goes to showError.
     */
    public void getMapDescoveryLists(String token, int type, String title, int page, int size){
        addDisposable(apiServer.getMapDiscoveryList(token, type, title, page, size), new BaseObserver<MapDiscoveryBean>(baseView) {
            @Override
            public void onSuccess(MapDiscoveryBean mapDiscoveryBean) {
                baseView.onGetMapDiscoveryListSuccess(mapDiscoveryBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
