/*
 * Callbacks for the hot-scene presenter: the loaded SceneResponse on success, or an error message.
 */
package com.selterio.app.mvp.hot_scene;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SceneResponse;

public interface HotSceneView extends BaseView {
    void onGetDataSuccess(SceneResponse hotSceneResponse);

    @Override
    void showError(String msg);
}
