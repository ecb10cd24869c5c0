/*
 * Wraps the user-centre server calls (registration, verification code, counts, user info, sign-in
 * and sign-in status) for a UserCenterView. Each method hands an apiServer request and a
 * BaseObserver built on the same view to addDisposable. Results go to the matching view callback,
 * and every onError sends its message to showError. isSign also writes the QQ group it receives
 * into the shared Global state.
 */
package com.selterio.app.mvp.user_center;

import android.content.Context;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.InfomationCount;
import com.selterio.app.bean.SignResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.UserInfo;
import com.selterio.app.global.Global;

import okhttp3.ResponseBody;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    private UserInfo userInfo;

    private String codeId = "";

    public UserCenterPresenter(UserCenterView baseView) {
        super(baseView);
    }

    public void rigist(Context context, String mobile, String password, String vcode) {
        // Only mobile, password and vcode come from the caller; the first and the last two request
        // arguments are always sent as empty strings.
        addDisposable(apiServer.regist("", mobile, password, vcode, "", ""), new BaseObserver<ResponseBody>(baseView) {
            @Override
            public void onSuccess(ResponseBody registBackData) {
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void getVcodeNumber(Context context, String mobil) {
        addDisposable(
                apiServer.getCodeNumber("",mobil), new BaseObserver<SimpleResponseResult>(baseView) {
                    @Override
                    public void onSuccess(SimpleResponseResult data) {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        baseView.showError(errorMsg);
                    }
                });
    }

    public void getInfoCount(String userToken) {
        // The token alone selects whose counts are fetched, and a successful reply goes unchanged
        // to onInfomationsCountSuccess.
        addDisposable(apiServer.getUserCenterInfomationCount(userToken), new BaseObserver<InfomationCount>(baseView) {
            @Override
            public void onSuccess(InfomationCount data) {
                baseView.onInfomationsCountSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void refreshUserData(int userId, String userToken) {
        // Both the user id and the token are sent, and the returned UserInfo is passed straight to
        // refreshUserInfo.
        addDisposable(apiServer.getUserInfo(userId, userToken), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.refreshUserInfo(userInfo);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void sign(String userToken) {
        // Performs the sign-in itself, unlike isSign, which only queries the status; both use the
        // SignResponse type.
        addDisposable(apiServer.sign(userToken), new BaseObserver<SignResponse>(baseView) {
            @Override
            public void onSuccess(SignResponse data) {
                baseView.signSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void isSign(String userToken) {
        addDisposable(apiServer.isSign(userToken), new BaseObserver<SignResponse>(baseView) {
            @Override
            public void onSuccess(SignResponse data) {
                // The view is notified before Global.QQGroup is updated, so code inside the view's
                // isSign that reads Global.QQGroup still sees the previous value.
                baseView.isSign(data);
                Global.QQGroup=data.getData().getQQGroup();

            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
