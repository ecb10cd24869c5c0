/*
 * Callbacks through which CloudFileLablePresenter returns results: one success callback per
 * request type, plus showError for a failure of any request.
 */
package com.selterio.app.mvp.cloud_file_lable;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface CloudFileLableView extends BaseView {
    void getLableFiles(LableFilesResponse dardList);
    void deleteFolderSuccess(SimpleResponseResult simpleResponseResult);
    void setFloderShowOrNotSuccess(SimpleResponseResult simpleResponseResult);
    void createFloderSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String msg);

}
