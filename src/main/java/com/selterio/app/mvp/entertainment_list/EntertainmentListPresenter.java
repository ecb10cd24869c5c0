/*
 * Fetches the plate list with one request. The whole reply goes to getDataSuccess, or the error
 * message goes to showError.
 */
package com.selterio.app.mvp.entertainment_list;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.YyResponse;

public class EntertainmentListPresenter extends BasePresenter<EntertainmentListView> {
    public EntertainmentListPresenter(EntertainmentListView baseView) {
        super(baseView);
    }

    /**
     * Loads every film/game map plate; the request takes no arguments.
     */
    public void getData() {
        // The observer's two callbacks are the only path back to the view; the presenter keeps no
        // fields.
        addDisposable(apiServer.getYYList(), new BaseObserver<YyResponse>(baseView) {
            @Override
            public void onSuccess(YyResponse yyResponse) {
                baseView.getDataSuccess(yyResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
