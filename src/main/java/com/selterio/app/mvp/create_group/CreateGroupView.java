/*
 * Callbacks for group creation: the server's reply on success, an error message otherwise.
 */
package com.selterio.app.mvp.create_group;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface CreateGroupView extends BaseView {
    void creatGroupSuccess(SimpleResponseResult response);

    @Override
    void showError(String msg);
}
