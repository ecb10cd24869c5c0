/*
 * Receives the outcome of OverallScenePresenter.getDate: the scene list on success, or a message
 * on failure.
 */
package com.selterio.app.mvp.overall_scene;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.OverallSceneResponse;

public interface OverallSceneView extends BaseView {

    void onGetDataSuccess(OverallSceneResponse model);

    void showError(String msg);
}
