/*
 * Backs the folder management screen with two requests, folder creation and label-file listing.
 * Each is sent through apiServer with the caller's token and registered via addDisposable.
 * Successful results go to the matching CloudFolderManageView callback, and every failure goes to
 * showError. It makes the same createFolder and getLableFiles calls as CloudFileLablePresenter but
 * reports to a different view interface.
 */
package com.selterio.app.mvp.cloud_folder_manage;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class CloudFolderManagePresenter extends BasePresenter<CloudFolderManageView> {

    public CloudFolderManagePresenter(CloudFolderManageView baseView) {
        super(baseView);
    }

    public void createFolder(String token,String flodName){

        addDisposable(apiServer.createFolder(token, flodName), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.createSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getLabelFiles(String token){

        addDisposable(apiServer.getLableFiles(token), new BaseObserver<LableFilesResponse>(baseView) {
            @Override
            public void onSuccess(LableFilesResponse simpleResponseResult) {
                baseView.getLableFiles(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

}
