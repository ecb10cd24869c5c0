/*
 * Callbacks receiving the server's app version or an error message.
 */
package com.selterio.app.mvp.version_manage;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.VersionCode;

public interface VersionManageView extends BaseView {
    void getVersionSuccess(VersionCode data);

    @Override
    void showError(String msg);
}
