/*
 * Callbacks for the travel record presenter: the list response, the delete and show-toggle results
 * as SimpleResponseResult, and showError for failures.
 */
package com.selterio.app.mvp.my_travel_record;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyTravelRecordView extends BaseView{
    void getListSuccess(MyTravelRecordResponse response);

    void deleteCollectionSuccess(SimpleResponseResult result);

    void setShowSuccess(SimpleResponseResult result);

    @Override
    void showError(String msg);
}
