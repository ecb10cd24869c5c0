/*
 * Loads the label icon list with no parameters through the inherited apiServer and returns the
 * LableIconListResponse to LableIconChooseView.getListSuccess, or the error text to showError.
 */
package com.selterio.app.mvp.lable_icon_choose;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.LableIconListResponse;

public class LableIconChoosePresenter extends BasePresenter<LableIconChooseView> {

    public LableIconChoosePresenter(LableIconChooseView baseView) {
        super(baseView);
    }

    /**
     * Each call issues a fresh request; nothing here caches or reuses earlier results.
     */
    public void getLableIconList() {
        addDisposable(apiServer.getLableIconList(), new BaseObserver<LableIconListResponse>(baseView) {
            @Override
            public void onSuccess(LableIconListResponse lableIconListResponse) {
                baseView.getListSuccess(lableIconListResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
