/*
 * Callbacks for RigistPresenter: the registration result, the verification-code data, and one
 * shared error method for all three requests.
 */
package com.selterio.app.mvp.rigist;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.SimpleResponseResult;

public interface RigistView extends BaseView {
    void onRigistSuccess(SimpleResponseResult model);

    void showError(String msg);

    void onVCodeSuccess(CodeModel model);
}
