/*
 * Serves the main screen's view with two server calls: checking the app version and uploading a
 * file. The upload turns a local path and a sign string into an OkHttp multipart request before
 * sending it. Both calls pass their request with a BaseObserver to the inherited addDisposable,
 * reporting success to a dedicated MainView callback and failure to showError.
 */
package com.selterio.app.mvp.main;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VersionCode;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    public void getVersionCode() {
        addDisposable(apiServer.getAppVersion(), new BaseObserver<VersionCode>(baseView) {
            @Override
            public void onSuccess(VersionCode versionCodeResponse) {
                baseView.onGetVersionCodeSucc(versionCodeResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * OkHttp reads the file when the request body is written, not while it is built here, so a bad
     * path does not fail inside this method.
     */
    public void upload(String sign, String path) {

        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("*/*"),
                        file);
        // sign travels as its own text part, typed multipart/form-data, next to the file part.
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        sign);
        // The file part uses the form field name "Fils" and the file's own name as filename, e.g.
        // a path /sdcard/a.jpg is sent with filename a.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("Fils", file.getName(), requestFile);
        addDisposable(apiServer.uploadImage(description, body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                baseView.onUploadSucc(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
