/*
 * Uploads a user-built map, given as a name, a description and a resource string, through one
 * apiServer request. The response goes to uploadMapResSuccess, or the error message to showError.
 */
package com.selterio.app.mvp.scan_code_diy_map;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class ScanDiyMapPresenter extends BasePresenter<ScanDiyMapView> {
    public ScanDiyMapPresenter(ScanDiyMapView baseView) {
        super(baseView);
    }

    /**
     * All three strings are sent unchanged, with no length or emptiness checks applied in this
     * method.
     */
    public void upLoadDiyMap(String mapName, String mapDesc, String resource) {
        addDisposable(apiServer.upLoadDiyMap(mapName, mapDesc, resource), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.uploadMapResSuccess(model);

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
