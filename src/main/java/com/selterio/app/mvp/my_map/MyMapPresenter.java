/*
 * Loads the user's custom maps and deletes one by id, sending each result to a MyMapView. The
 * presenter does not cache the maps. After deleteMapSuccess, the view must refresh or edit its
 * list, for example by calling getMyMap again.
 */
package com.selterio.app.mvp.my_map;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class MyMapPresenter extends BasePresenter<MyMapView> {
    public MyMapPresenter(MyMapView baseView) {
        super(baseView);
    }

    /**
     * Requests every map for the token in a single call, with no paging, and passes the
     * DiyMapResponse to getMyMapSuccess.
     */
    public void getMyMap(String token){
        addDisposable(apiServer.getMyMap(token), new BaseObserver<DiyMapResponse>(baseView) {
            @Override
            public void onSuccess(DiyMapResponse bean) {
                baseView.getMyMapSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends the token and mapId to deleteMyMap, and gives the server's reply to deleteMapSuccess.
     */
    public void deleteMyMap(String token, int mapId){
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
