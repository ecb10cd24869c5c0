/*
 * Callbacks the history-today presenter invokes: one for the loaded response, one for an error
 * message.
 */
package com.selterio.app.mvp.history_today;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.HistoryTodayResponse;

public interface HistoryTodayView extends BaseView {
    void onGetDataSuccess(HistoryTodayResponse hotSceneResponse);

    @Override
    void showError(String msg);
}
