/*
 * Callback for the native label list presenter: a sync result on success, or an error message.
 */
package com.selterio.app.mvp.lables_native_list;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface LableNativeListView extends BaseView {
    void syncSuccess(SimpleResponseResult getListSuccess);

    @Override
    void showError(String msg);
}
