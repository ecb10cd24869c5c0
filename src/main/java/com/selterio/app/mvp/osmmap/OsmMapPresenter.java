/*
 * Fetches map-discovery data for an OsmMapView: a bottom tile set, a single map by id, the next or
 * previous map relative to an id, and a vote on a map. Each public method hands one apiServer
 * request and a BaseObserver to addDisposable. On success the observer forwards the response to
 * one view callback; on failure it sends the message to showError. The presenter keeps no state of
 * its own beyond the view and apiServer it inherits from BasePresenter.
 */
package com.selterio.app.mvp.osmmap;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MapFoundInfoResponse;
import com.selterio.app.bean.MapFoundResponseBean;
import com.selterio.app.bean.SimpleResponseResult;

public class OsmMapPresenter extends BasePresenter<OsmMapView> {

    public OsmMapPresenter(OsmMapView baseView) {
        super(baseView);
    }

    /**
     * Unlike the other requests here, this one takes no id or token, and its result goes to
     * getBottomTileSuccess.
     */
    public void getBottomMap() {
        addDisposable(apiServer.getMapFoundTile(), new BaseObserver<MapFoundResponseBean>(baseView) {
            @Override
            public void onSuccess(MapFoundResponseBean model) {
                baseView.getBottomTileSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getMap(int id, String token) {
        addDisposable(apiServer.getMapInfo(id, token), new BaseObserver<MapFoundInfoResponse>(baseView) {
            @Override
            public void onSuccess(MapFoundInfoResponse model) {
                baseView.getMapSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Shares getMapSuccess with getMap and getPreMap. The view therefore cannot tell from the
     * callback which of the three requests produced a response, so any handling that depends on
     * direction must be tracked by the caller.
     */
    public void getNextMap(int id, String token) {
        addDisposable(apiServer.getNextMapInfo(id, token), new BaseObserver<MapFoundInfoResponse>(baseView) {
            @Override
            public void onSuccess(MapFoundInfoResponse model) {
                baseView.getMapSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getPreMap(int id, String token) {
        addDisposable(apiServer.getPreMapInfo(id, token), new BaseObserver<MapFoundInfoResponse>(baseView) {
            @Override
            public void onSuccess(MapFoundInfoResponse model) {
                baseView.getMapSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void setVote(int id, int isReal, String token) {
        addDisposable(apiServer.mapDiscoveryVote(id, isReal, token), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.setVoteSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
