/*
 * Callbacks for the main presenter: the fetched version info, the upload result, or an error
 * message from either call.
 */
package com.selterio.app.mvp.main;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VersionCode;

public interface MainView extends BaseView {
    void onGetVersionCodeSucc(VersionCode versionCodeResponse);

    void onUploadSucc(SimpleResponseResult result);

    @Override
    void showError(String msg);
}
