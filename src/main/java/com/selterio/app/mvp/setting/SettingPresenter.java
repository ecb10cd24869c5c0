/*
 * Sends the finishUser request for a user id, then reports the SimpleResponseResult or the error
 * message to SettingView.
 */
package com.selterio.app.mvp.setting;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class SettingPresenter extends BasePresenter<SettingView> {
    public SettingPresenter(SettingView baseView) {
        super(baseView);
    }
    /**
     * Observer callbacks fire later, so the view must handle finishUserSuccess after this method
     * has returned.
     */
    public void finishUser(String userId){
        addDisposable(apiServer.finishUser(userId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.finishUserSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
