/*
 * Callbacks for the found-items presenter: one receives a loaded list, and the other receives
 * errors.
 */
package com.selterio.app.mvp.my_found;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ListOfFound;

public interface MyFoundView extends BaseView {

    void getListSuccess(ListOfFound listOfFound);

    @Override
    void showError(String errorMsg);

}
