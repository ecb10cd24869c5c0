/*
 * Callbacks that OsmMapPresenter uses to deliver results, one per response type. All three
 * map-by-id lookups share getMapSuccess, and every failure goes to showError.
 */
package com.selterio.app.mvp.osmmap;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.MapFoundInfoResponse;
import com.selterio.app.bean.MapFoundResponseBean;
import com.selterio.app.bean.SimpleResponseResult;

public interface OsmMapView extends BaseView {

    void getBottomTileSuccess(MapFoundResponseBean model);

    void getMapSuccess(MapFoundInfoResponse model);

    void setVoteSuccess(SimpleResponseResult model);

    void showError(String msg);
}
