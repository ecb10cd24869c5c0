/*
 * Sends a travel record string through saveTravelRecord, then reports the SimpleResponseResult or
 * the error message to TravelRecordView.
 */
package com.selterio.app.mvp.travel_record;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class TravelRecordPresenter extends BasePresenter<TravelRecordView> {
    public TravelRecordPresenter(TravelRecordView baseView) {
        super(baseView);
    }

    /**
     * The travel string goes to the server as given, with no local validation.
     */
    public void saveTravel(String travel){
        addDisposable(apiServer.saveTravelRecord(travel), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult o) {
                baseView.onSaveSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
