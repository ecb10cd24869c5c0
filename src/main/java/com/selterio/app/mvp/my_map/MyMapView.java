/*
 * Callbacks for the map presenter: one for loaded maps, one for a deletion reply, and one for
 * error messages.
 */
package com.selterio.app.mvp.my_map;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyMapView extends BaseView {


    void getMyMapSuccess(DiyMapResponse bean);

    /**
     * Receives only the server's reply to a deletion, not which mapId was deleted.
     */
    void deleteMapSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    void showError(String errorMsg);

}
