/*
 * Callbacks for the label presenter: one for a loaded list, one for a deletion reply, and one for
 * errors.
 */
package com.selterio.app.mvp.my_label;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyLabelView extends BaseView {

    void getListSuccess(ListOfLabel listOfLabel);

    /**
     * Receives the reply to MyLabelPresenter.deleteLabel, despite the collection in its name.
     */
    void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    void showError(String errorMsg);

}
