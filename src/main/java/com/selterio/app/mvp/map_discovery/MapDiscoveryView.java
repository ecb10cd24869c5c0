/*
 * Callbacks for the map discovery presenter: one receives a loaded list, and the other receives an
 * error message.
 */
package com.selterio.app.mvp.map_discovery;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.MapDiscoveryBean;

public interface MapDiscoveryView extends BaseView {

    void onGetMapDiscoveryListSuccess(MapDiscoveryBean mapDiscoveryBean);

    @Override
    void showError(String errorMsg);
}
