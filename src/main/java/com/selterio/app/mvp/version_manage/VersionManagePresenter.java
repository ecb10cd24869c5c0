/*
 * Asks the server for the current app version and passes the VersionCode reply to
 * getVersionSuccess on the view, or the error message to showError.
 */
package com.selterio.app.mvp.version_manage;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.VersionCode;

public class VersionManagePresenter extends BasePresenter<VersionManageView>{


    public VersionManagePresenter(VersionManageView baseView) {
        super(baseView);
    }

    public void getVersionCoder(){
        // The request takes no arguments, so every call fetches the same version record.
        addDisposable(apiServer.getAppVersion(),new BaseObserver<VersionCode>(baseView) {
            @Override
            public void onSuccess(VersionCode data) {
                baseView.getVersionSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
