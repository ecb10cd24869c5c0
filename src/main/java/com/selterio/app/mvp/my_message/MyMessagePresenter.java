/*
 * Drives the message screen by sending three server requests through the inherited apiServer and
 * routing each outcome back to the MyMessageView it was built with. Each method pairs one request
 * with a BaseObserver handed to addDisposable. A success passes the decoded result to a view
 * callback specific to that request, and every failure goes to the shared showError.
 */
package com.selterio.app.mvp.my_message;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.bean.SimpleResponseResult;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {
    public MyMessagePresenter(MyMessageView baseView) {
        super(baseView);
    }

    /**
     * Requests a page of messages using the token, page size and time stamp, and delivers the
     * ListOfMessage through getListSuccess.
     */
    public void getMessageList(String token, int pageSize, int currentPage, String timeStamp)
    {
        addDisposable(apiServer.getMessageList(token,pageSize,timeStamp), new BaseObserver<ListOfMessage>(baseView) {
            @Override
            public void onSuccess(ListOfMessage model) {
                baseView.getListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Asks the server to mark all messages read for this token, and confirms through
     * setAllMessageAlreadyReadSuccess.
     */
    public void setAllMessageHadRead(String token)
    {
        addDisposable(apiServer.allMessageHadRead(token), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.setAllMessageAlreadyReadSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Passes flag and token to messageHadRead in that order, and reports through
     * setMessageAlreadyReadSuccess.
     */
    public void setMessageHadRead(int flag,String token)
    {
        addDisposable(apiServer.messageHadRead(flag,token), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.setMessageAlreadyReadSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
