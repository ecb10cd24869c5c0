package com.selterio.app.mvp.create_group;

import android.text.TextUtils;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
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

/**
 * Creates a location-sharing group: the texts go as form fields, the logo as one file part.
 */
public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {
    public CreateGroupPresenter(CreateGroupView baseView) {
        super(baseView);
    }

    /**
     * logoPath may be null when no picture was picked; the request then carries no file part.
     */
    public void creatGroup(String token, String name, String intro, String logoPath) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("group_name", name);
        paramsMap.put("des", intro);
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(logoPath)) {
            File file = new File(logoPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            String fileName = file.getName();
            try {
                // Non-ASCII names are encoded so the part header stays intact.
                fileName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            parts.add(MultipartBody.Part.createFormData("image", fileName, requestBody));
        }
        addDisposable(apiServer.createGroup(paramsMap, parts), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.creatGroupSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
