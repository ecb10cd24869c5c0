/*
 * Fetches the hot-scene list through the inherited apiServer, filtered by an isRecommend int, and
 * reports back to a HotSceneView: a SceneResponse on success goes to onGetDataSuccess, a failure
 * message to showError.
 */
package com.selterio.app.mvp.hot_scene;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SceneResponse;

public class HotScenePresenter extends BasePresenter<HotSceneView> {

    public HotScenePresenter(HotSceneView baseView) {
        super(baseView);
    }

    /**
     * isRecommend is forwarded as given; this code puts no limit on its range.
     */
    public void getDate(int isRecommend){
        addDisposable(apiServer.getHotSceneList(isRecommend), new BaseObserver<SceneResponse>(baseView) {
            @Override
            public void onSuccess(SceneResponse hotSceneResponse) {
                baseView.onGetDataSuccess(hotSceneResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
