/*
 * Callbacks the message presenter invokes: one success method per request, each receiving that
 * request's decoded result, plus showError for any failed call.
 */
package com.selterio.app.mvp.my_message;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyMessageView extends BaseView {
    void getListSuccess(ListOfMessage list);

    void setAllMessageAlreadyReadSuccess(SimpleResponseResult result);

    void setMessageAlreadyReadSuccess(SimpleResponseResult result);

    @Override
    void showError(String msg);
}
