package com.selterio.app.mvp.diy_map;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.SimpleResponseResult;

/**
 * Shared by the custom map list and the custom map editor; each gets all three callbacks.
 */
public interface DiyMapView extends BaseView {
    void getMyMapSuccess(DiyMapResponse response);

    void uploadMapResSuccess(SimpleResponseResult response);

    void deleteMapSuccess(SimpleResponseResult response);

    @Override
    void showError(String msg);
}
