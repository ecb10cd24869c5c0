/*
 * Callbacks for the collection presenter: one for a loaded page, one for a finished deletion, and
 * one for errors.
 */
package com.selterio.app.mvp.my_collection;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyCollectionView extends BaseView {
    void getListSuccess(ListOfCollection listOfCollection);

    /**
     * Receives only the server's reply to a deletion, not the id that was deleted.
     */
    void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    void showError(String errorMsg);

}
