/*
 * Loads the user's collections one page at a time and deletes single entries, reporting both to a
 * MyCollectionView. The two requests are independent, and the presenter keeps no list of its own.
 * After a deletion, the view must refresh or edit its displayed list itself, for example by
 * calling getCollectionList again.
 */
package com.selterio.app.mvp.my_collection;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.SimpleResponseResult;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(MyCollectionView baseView) {
        super(baseView);
    }

    /**
     * Requests the given page for the token and passes the ListOfCollection to getListSuccess
     * without changing it.
     */
    public void getCollectionList(int page, final int pageSize, String token){
        addDisposable(apiServer.getCollectionList( page,token), new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection listOfCollection) {
                baseView.getListSuccess(listOfCollection);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Deletes the collection with this id and sends only the server's reply to
     * deleteCollectionSuccess.
     */
    public void deleteCollection(int id, String token){
        addDisposable(apiServer.deleteCollection(id,token), new BaseObserver<SimpleResponseResult>(baseView) {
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
