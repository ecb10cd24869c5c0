/*
 * Callbacks for SaveLabelPresenter: the save response on success, or a message on failure.
 */
package com.selterio.app.mvp.save_lable;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SaveLabelResponseResult;

public interface SaveLabelView extends BaseView {
    void saveSuccess(SaveLabelResponseResult model);

    void showError(String msg);
}
