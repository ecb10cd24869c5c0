/*
 * Lists the user's labels page by page and deletes a label by id, reporting to a MyLabelView. Both
 * results go to separate success callbacks, and both failures go to showError. The presenter keeps
 * no state, so the view must update its list after a deletion.
 */
package com.selterio.app.mvp.my_label;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.SimpleResponseResult;

public class MyLabelPresenter extends BasePresenter<MyLabelView> {

    public MyLabelPresenter(MyLabelView baseView) {
        super(baseView);
    }
    /**
     * Requests the given page for the token and passes the ListOfLabel to getListSuccess.
     */
    public void getLabelList(int page,  int size, String token){
        addDisposable(apiServer.getLabelList(page, token), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel listOfLabel) {
                baseView.getListSuccess(listOfLabel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends a deletion for this id without a token. The result arrives through
     * deleteCollectionSuccess, which is the deletion callback that MyLabelView declares.
     */
    public void deleteLabel(int id){
        addDisposable(apiServer.deleteLabel(id), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteCollectionSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
