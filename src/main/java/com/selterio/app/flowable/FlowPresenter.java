/*
 * Requests the article list through apiServer and forwards the outcome to FlowView: the list goes
 * to onGetListSucc and a failure message goes to showError. The subscriber is built without the
 * dialog flag, so no loading indicator is shown.
 */
package com.selterio.app.flowable;

import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ArticleModel;

import java.util.List;

public class FlowPresenter extends BasePresenter<FlowView> {

    public FlowPresenter(FlowView baseView) {
        super(baseView);
    }

    public void getWxArticleList() {
        addDisposable(apiServer.getFWxArticleList(), new BaseSubscriber<List<ArticleModel>>(baseView) {
            @Override
            public void onSuccess(List<ArticleModel> articleModels) {
                baseView.onGetListSucc(articleModels);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
