package com.selterio.app.mvp.entertainment;

import com.selterio.app.base.BasePresenter;
import com.selterio.app.base.BaseView;

/**
 * The plate screen makes no requests: its data comes in the launching intent. Only the type is
 * named by EntertainmentActivity.createPresenter.
 */
public class EntertainmentPresenter extends BasePresenter<BaseView> {
    public EntertainmentPresenter(BaseView baseView) {
        super(baseView);
    }
}
