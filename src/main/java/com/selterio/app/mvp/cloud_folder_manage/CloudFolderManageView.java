/*
 * Receives results from CloudFolderManagePresenter: createSuccess after a folder is made,
 * getLableFiles with the listing, and showError on any failure.
 */
package com.selterio.app.mvp.cloud_folder_manage;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface CloudFolderManageView extends BaseView {
    void createSuccess(SimpleResponseResult simpleResponseResult);
    void getLableFiles(LableFilesResponse dardList);
    void showError(String msg);

}
