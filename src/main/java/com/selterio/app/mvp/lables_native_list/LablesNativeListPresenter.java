/*
 * Sends a label sync request through the inherited apiServer and reports the SimpleResponseResult
 * to LableNativeListView.syncSuccess, or the failure text to showError.
 */
package com.selterio.app.mvp.lables_native_list;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class LablesNativeListPresenter extends BasePresenter<LableNativeListView> {
    public LablesNativeListPresenter(LableNativeListView baseView) {
        super(baseView);
    }

    /**
     * queryStr, userId and isSync go to syncLable unchanged and in that order; no value checks are
     * made here.
     */
    public void syncLable(String queryStr, String userId, int isSync) {
        addDisposable(apiServer.syncLable(queryStr, userId, isSync), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult lablesCloudResponse) {
                baseView.syncSuccess(lablesCloudResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
