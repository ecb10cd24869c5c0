/*
 * A screen with one button and one text view. A click asks the presenter for the article list, and
 * the list comes back through onGetListSucc, where it is written into the text view as JSON.
 */
package com.selterio.app.flowable;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ArticleModel;

import java.util.List;

/**
 * Sample screen for the Flowable request: the button loads the article list and shows it as JSON.
 */
public class FlowActivity extends BaseActivity<FlowPresenter> implements FlowView {

    @BindView(R.id.btn_getdata)
    Button btnGetdata;
    @BindView(R.id.tv_json)
    TextView tvJson;

    @Override
    protected FlowPresenter createPresenter() {
        // The presenter receives this activity as its view, so its results arrive in the callbacks
        // below.
        return new FlowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow;
    }

    /**
     * ButterKnife binds the views and the click, so there is nothing to set up here.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * Only starts the request; the result arrives later in onGetListSucc.
     */
    @OnClick(R.id.btn_getdata)
    public void onViewClicked() {
        presenter.getWxArticleList();
    }

    @Override
    public void onGetListSucc(List<ArticleModel> articleModelList) {
        // Serializes the whole list, replacing any earlier text.
        tvJson.setText(new Gson().toJson(articleModelList));
    }
}
