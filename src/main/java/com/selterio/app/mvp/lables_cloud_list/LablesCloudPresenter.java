/*
 * Drives three server operations on a user's labels for a LablesCloudView: listing labels,
 * deleting them, and saving a modified label. Each method passes an apiServer request and a
 * BaseObserver to the inherited addDisposable, and each observer forwards success to its own view
 * callback while all three share showError for failures. The calls are independent, and nothing
 * here reloads the list after a delete or modify.
 */
package com.selterio.app.mvp.lables_cloud_list;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.SaveLabelResponseResult;
import com.selterio.app.bean.SimpleResponseResult;

public class LablesCloudPresenter extends BasePresenter<LablesCloudView> {
    public LablesCloudPresenter(LablesCloudView baseView) {
        super(baseView);
    }

    /**
     * type is passed straight to getLablesByFile alongside userId; the result arrives in
     * getListSuccess.
     */
    public void getLabelList(String userId, int type) {
        addDisposable(apiServer.getLablesByFile(userId, type), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel listOfLabel) {
                baseView.getListSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Takes the same userId as the listing plus a modelId; success hands the SimpleResponseResult
     * to deleteSuccess.
     */
    public void deleteLabels(String userId, String modelId) {
        addDisposable(apiServer.deleteLabels(userId, modelId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult listOfLabel) {
                baseView.deleteSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * requestBody is a prebuilt string sent to apiServer.addLabel, so the same endpoint serves
     * here to save a modified label; the caller builds its contents.
     */
    public void modifyLable(String requestBody){
        addDisposable(apiServer.addLabel(requestBody), new BaseObserver<SaveLabelResponseResult>(baseView) {
            @Override
            public void onSuccess(SaveLabelResponseResult listOfLabel) {
                baseView.modifyLableSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
