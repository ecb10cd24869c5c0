/*
 * The area selection screen learns of a successful area fetch through onGetAreaSuccess and of
 * failures through showError.
 */
package com.selterio.app.mvp.offline_area_select;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.AreaSelectResponse;

public interface OfflineMapAreaSelectView extends BaseView {
    void onGetAreaSuccess(AreaSelectResponse response);
    @Override
    void showError(String msg);
}
