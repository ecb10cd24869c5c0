/*
 * Callbacks for ScanDiyMapPresenter: the upload response on success, or a message on failure.
 */
package com.selterio.app.mvp.scan_code_diy_map;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface ScanDiyMapView extends BaseView {
    void showError(String msg);

    void uploadMapResSuccess(SimpleResponseResult model);
}
