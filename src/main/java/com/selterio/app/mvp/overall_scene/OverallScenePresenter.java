/*
 * Loads the overall scene list with one request that takes no parameters, passing the
 * OverallSceneResponse to onGetDataSuccess or the error message to showError.
 */
package com.selterio.app.mvp.overall_scene;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.OverallSceneResponse;

public class OverallScenePresenter extends BasePresenter<OverallSceneView> {

    public OverallScenePresenter(OverallSceneView baseView) {
        super(baseView);
    }

    /**
     * The view receives the result only through the OverallSceneView callbacks, never as a return
     * value.
     */
    public void getDate() {
        addDisposable(apiServer.getOverallSceneList(), new BaseObserver<OverallSceneResponse>(baseView) {

            @Override
            public void onSuccess(OverallSceneResponse model) {
                baseView.onGetDataSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
