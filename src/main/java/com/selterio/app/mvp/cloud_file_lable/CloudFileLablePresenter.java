/*
 * Drives the cloud label-file screen. Each public method sends one apiServer request with the
 * caller's token and registers it through addDisposable with a BaseObserver bound to the view. The
 * response then goes to the matching CloudFileLableView callback. Failures from every request go
 * to the single showError callback, so the message route alone does not tell the view which
 * operation failed. The methods are independent, and nothing is kept between calls.
 */
package com.selterio.app.mvp.cloud_file_lable;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class CloudFileLablePresenter extends BasePresenter<CloudFileLableView> {

    public CloudFileLablePresenter(CloudFileLableView baseView) {
        super(baseView);
    }

    public void getLabelFiles(String token){
        addDisposable(apiServer.getLableFiles(token), new BaseObserver<LableFilesResponse>(baseView) {
            @Override
            public void onSuccess(LableFilesResponse lableFilesResponse) {
                baseView.getLableFiles(lableFilesResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    public void deleteFolder(String token,String flodId){
        addDisposable(apiServer.deleteFolder(token, flodId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteFolderSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    public void showOrHideFolder(String token,int id,boolean isShow){
        // The flag is sent as an int, with true becoming 1 and false becoming 0, so
        // showOrHideFolder(t, 7, false) requests isShowFolder(t, 7, 0).
        addDisposable(apiServer.isShowFolder(token, id, isShow?1:0), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.setFloderShowOrNotSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Uses the same createFolder request as CloudFolderManagePresenter but reports success through
     * createFloderSuccess on this view.
     */
    public void createFolder(String token,String flodName){
        addDisposable(apiServer.createFolder(token, flodName), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.createFloderSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });


    }

}
