/*
 * Callbacks for the label icon picker's presenter: the fetched icon list, or an error message.
 */
package com.selterio.app.mvp.lable_icon_choose;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.LableIconListResponse;

public interface LableIconChooseView extends BaseView {
    void getListSuccess(LableIconListResponse lableIconListResponse);

    @Override
    void showError(String msg);
}
