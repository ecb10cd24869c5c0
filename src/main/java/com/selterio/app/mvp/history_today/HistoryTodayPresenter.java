/*
 * Requests the history-today list for a date string through the inherited apiServer and routes the
 * outcome back to a HistoryTodayView: the parsed response goes to onGetDataSuccess, an error
 * message to showError.
 */
package com.selterio.app.mvp.history_today;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.HistoryTodayResponse;

public class HistoryTodayPresenter extends BasePresenter<HistoryTodayView> {
    public HistoryTodayPresenter(HistoryTodayView baseView) {
        super(baseView);
    }

    /**
     * dateStr is passed to the request unchanged; no format check is done here.
     */
    public void getDate(String dateStr){
        addDisposable(apiServer.getHistoryTodayList(dateStr), new BaseObserver<HistoryTodayResponse>(baseView) {
            @Override
            public void onSuccess(HistoryTodayResponse hotSceneResponse) {
                baseView.onGetDataSuccess(hotSceneResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
