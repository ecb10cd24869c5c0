/*
 * Fetches one page of the user's found items of a given type and passes it to a MyFoundView.
 * Errors go to showError.
 */
package com.selterio.app.mvp.my_found;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfFound;

public class MyFoundPresenter extends BasePresenter<MyFoundView> {

    public MyFoundPresenter(MyFoundView baseView) {
        super(baseView);
    }
    /**
     * Passes token, type, page and pageSize to getFoundList in that order.
     */
    public void getFoundList(String token, int type, int page, int pageSize){
        addDisposable(apiServer.getFoundList( token,type, page,pageSize), new BaseObserver<ListOfFound>(baseView) {
            @Override
            public void onSuccess(ListOfFound listOfFound) {
                baseView.getListSuccess(listOfFound);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
