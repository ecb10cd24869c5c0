/*
 * Callbacks for the plate list: the whole list reply, or an error message.
 */
package com.selterio.app.mvp.entertainment_list;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.YyResponse;

public interface EntertainmentListView extends BaseView {
    void getDataSuccess(YyResponse yyResponse);

    @Override
    void showError(String msg);
}
