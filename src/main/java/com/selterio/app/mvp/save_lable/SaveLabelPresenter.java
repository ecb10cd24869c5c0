/*
 * Saves a single label string to the server, passing the SaveLabelResponseResult to saveSuccess or
 * the error text to showError.
 */
package com.selterio.app.mvp.save_lable;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SaveLabelResponseResult;

public class SaveLabelPresenter extends BasePresenter<SaveLabelView> {
    public SaveLabelPresenter(SaveLabelView baseView) {
        super(baseView);
    }

    /**
     * strLabel is forwarded as is. Nothing here checks for an empty or duplicate label before
     * sending.
     */
    public void saveLable(String strLabel) {
        addDisposable(apiServer.addLabel(strLabel), new BaseObserver<SaveLabelResponseResult>(baseView) {
            @Override
            public void onSuccess(SaveLabelResponseResult model) {
                baseView.saveSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
