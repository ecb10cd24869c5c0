/*
 * Callbacks for the cloud label presenter, one per operation: the label list, a delete result, a
 * save result for a modified label, plus showError for any failure.
 */
package com.selterio.app.mvp.lables_cloud_list;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.SaveLabelResponseResult;
import com.selterio.app.bean.SimpleResponseResult;

public interface LablesCloudView extends BaseView {
    void getListSuccess(ListOfLabel listOfLabel);

    void deleteSuccess(SimpleResponseResult listOfLabel);

    void modifyLableSuccess(SaveLabelResponseResult result);

    @Override
    void showError(String msg);
}
