/*
 * View callback that receives the article list loaded by FlowPresenter.
 */
package com.selterio.app.flowable;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ArticleModel;

import java.util.List;

public interface FlowView extends BaseView {

    void onGetListSucc(List<ArticleModel> articleModelList);

}
