/*
 * Handles the travel record screen: fetching the record list, deleting a record and toggling
 * whether a record is shown. Each method sends one apiServer request with a BaseObserver
 * registered through addDisposable. It then forwards the success result to its own
 * MyTravelRecordView callback and any failure text to showError.
 */
package com.selterio.app.mvp.my_travel_record;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class MyTravelRecordPresenter extends BasePresenter<MyTravelRecordView>{
    public MyTravelRecordPresenter(MyTravelRecordView baseView) {
        super(baseView);
    }

    public void getTravelRecordList(String token,int author)
    {
        addDisposable(apiServer.getMyTravelRecordList(token,author), new BaseObserver<MyTravelRecordResponse>(baseView) {
            @Override
            public void onSuccess(MyTravelRecordResponse model) {
                baseView.getListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Takes recordId first but passes the token first to deleteTravelRecord, and reports success
     * through deleteCollectionSuccess.
     */
    public void deleteRecord(int recordId,String token)
    {
        addDisposable(apiServer.deleteTravelRecord(token,recordId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.deleteCollectionSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Turns the boolean into the integer the server call takes: isShow true sends 1 and false
     * sends 0, so hiding record 5 sends (token, 5, 0).
     */
    public void showOrNotShowRecord(String token,int recordId,boolean isShow)
    {
        addDisposable(apiServer.recordShowOrNot(token,recordId,isShow?1:0), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.setShowSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
