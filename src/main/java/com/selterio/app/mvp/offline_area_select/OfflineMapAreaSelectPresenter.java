/*
 * Fetches the downloadable areas for a given area id without a token, and passes the
 * AreaSelectResponse to the view or the error text to showError.
 */
package com.selterio.app.mvp.offline_area_select;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.AreaSelectResponse;

public class OfflineMapAreaSelectPresenter extends BasePresenter<OfflineMapAreaSelectView>{
    public OfflineMapAreaSelectPresenter(OfflineMapAreaSelectView baseView) {
        super(baseView);
    }

    /**
     * Nothing is stored here, so the view alone keeps the returned areas.
     */
    public void getDownloadArea(int areaId)
    {
        addDisposable(apiServer.getDownloadArea(areaId), new BaseObserver<AreaSelectResponse>(baseView) {
            @Override
            public void onSuccess(AreaSelectResponse model) {
                baseView.onGetAreaSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
