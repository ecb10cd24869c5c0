/*
 * Receives TravelRecordPresenter's save result, or the error text when the save fails.
 */
package com.selterio.app.mvp.travel_record;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface TravelRecordView extends BaseView {
    void onSaveSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String errorMsg);
}
