/*
 * Lists, deletes and uploads compass images for the compass change screen. Each operation is one
 * apiServer request, registered through addDisposable, with results sent to CompassChangeView and
 * failures to showError. The upload builds a multipart request in which the token goes in a plain
 * params map and each picture path becomes a file part.
 */
package com.selterio.app.mvp.compass_change;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.CompassListResponsBean;
import com.selterio.app.bean.SimpleResponseResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompassChangePresenter extends BasePresenter<CompassChangeView> {
    public CompassChangePresenter(CompassChangeView compassChangeView) {
        super(compassChangeView);
    }

    public void getLuopanList(String token){

        addDisposable(apiServer.getLuopanList(token), new BaseObserver<CompassListResponsBean>(baseView) {
            @Override
            public void onSuccess(CompassListResponsBean compassListResponsBean) {

                baseView.getCompassListSuccess(compassListResponsBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);

            }
        });
    }



    public void deleteDIYLuopan(String token,int id){
        addDisposable(apiServer.deleteDiyLuopan(token, id), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteLuopanSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    private String encodeFileName;
    private int count = 0;

    /**
     * 上传罗盘图片
     *
     * @param token
     */
    public void upLoadLuopanPic(String token,List<String> pics){

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        // Holds one part per path, in list order. An empty list still sends the request, carrying
        // only the token.
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (String path : pics) {
            File file = new File(path);
            // Every file is sent with the wildcard media type, so no per-file content type is
            // given.
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            try {
                // The file name is URL-encoded as UTF-8 before it becomes the part's file name. A
                // space becomes + and non-ASCII characters become %XX escapes.
                encodeFileName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The form field name is luopan plus the pre-incremented counter, so on a new
            // presenter the first part is named luopan1 and the second luopan2.
            parts.add(MultipartBody.Part.createFormData("luopan"+ ++count, encodeFileName, requestBody));
        }

        // The request goes out only after all parts are built, and success is reported through
        // upLoadLuopanPicSuccess.
        addDisposable(apiServer.postLuopanPic(paramsMap,parts), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.upLoadLuopanPicSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
