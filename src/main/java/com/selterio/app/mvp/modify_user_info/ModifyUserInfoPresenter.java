/*
 * Submits the edited profile fields for a token and passes the server's ModifyUserInfo reply to a
 * ModifyUserInfoView. Failures are sent to showError.
 */
package com.selterio.app.mvp.modify_user_info;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ModifyUserInfo;

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoView> {

    public ModifyUserInfoPresenter(ModifyUserInfoView baseView) {
        super(baseView);
    }

    /**
     * Forwards all nine arguments to modifyUserInfo in the same order. Most of them are Strings,
     * so swapping two of them, such as city and province, still compiles but sends the wrong
     * field.
     */
    public void modityUserDate(String token, int gender, String nickName, String avatar, String birthday, String introduction, String city, String province, String area){
        addDisposable(apiServer.modifyUserInfo(token, gender, nickName, avatar, birthday, introduction, city, province, area), new BaseObserver<ModifyUserInfo>(baseView) {
            @Override
            public void onSuccess(ModifyUserInfo modifyUserInfo) {
                baseView.modifySuccess(modifyUserInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
