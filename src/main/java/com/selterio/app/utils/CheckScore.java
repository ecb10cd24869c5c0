/*
 * Gates a paid feature on the user's points through two server calls. isContinue stores the
 * context, token, type and id on the shared singleton, and setCheckScoreContinueListener must
 * follow it, because that call sends the check request. A positive score from the check opens a
 * confirmation dialog, and only a successful deduction after the user confirms leads to
 * onContinue; a zero score continues at once. The other outcomes end in onStop.
 */
package com.selterio.app.utils;

import android.content.Context;

import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.ScoreCheckResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.dialog.ScoreUseDialog;

/**
 * 付费功能使用前的图币检查：先问服务器图币是否足够，需要扣币时让用户确认，服务器扣币成功后才 onContinue；
 * 其余情况都是 onStop（带服务器的提示，用户取消时为空）。
 */
public class CheckScore {

    /**
     * One instance for the whole app, so a second isContinue before the first listener is set
     * overwrites the stored request.
     */
    private static CheckScore checkScore = new CheckScore();

    private BasePresenter basePresenter;
    private Context context;
    private String token;
    private int type;
    private long id;

    private CheckScore() {
    }

    public static CheckScore getInstance() {
        return checkScore;
    }

    /**
     * 记下本次要检查的功能，设置监听时才向服务器发请求
     */
    public CheckScore isContinue(Context context, String token, int type, long id) {
        this.context = context;
        this.token = token;
        this.type = type;
        this.id = id;
        return this;
    }

    public void setCheckScoreContinueListener(final CheckScoreContinueListener listener) {
        // Local copies let the asynchronous callbacks keep this request's context and token even
        // if isContinue is called again in the meantime.
        final Context context = this.context;
        final String token = this.token;
        // Created lazily once and reused, so every request from this singleton is added to the
        // same presenter.
        if (basePresenter == null) {
            basePresenter = new BasePresenter(null);
        }
        basePresenter.addDisposable(ApiRetrofit.getInstance().getApiService().checkScore(token, type, (int) id),
                new BaseObserver<ScoreCheckResponse>(null) {
                    @Override
                    public void onSuccess(ScoreCheckResponse response) {
                        if (!response.getStatus()) {
                            listener.onStop(response.getDes());
                            return;
                        }
                        // 服务器说这次不需要扣币（如会员）时直接继续
                        final int score = response.getData() == null ? 0 : response.getData().getScore();
                        if (score <= 0) {
                            listener.onContinue();
                            return;
                        }
                        // The server's score is passed to the dialog and is later used as the
                        // amount to deduct if the user confirms.
                        ScoreUseDialog scoreUseDialog = new ScoreUseDialog(context, score);
                        scoreUseDialog.setCheckScoreContinueListener(new ScoreUseDialog.OnClickListener() {
                            @Override
                            public void onCancel() {
                                listener.onStop("");
                            }

                            @Override
                            public void onSure() {
                                reduceScore(token, score, listener);
                            }
                        });
                        scoreUseDialog.show();
                    }

                    @Override
                    public void onError(String message) {
                        listener.onStop(message);
                    }
                });
    }

    /**
     * Second request: deducts the confirmed score, and the status of this response, not of the
     * check, decides between onContinue and onStop.
     */
    private void reduceScore(String token, int score, final CheckScoreContinueListener listener) {
        basePresenter.addDisposable(ApiRetrofit.getInstance().getApiService().reduceScore(token, score),
                new BaseObserver<SimpleResponseResult>(null) {
                    @Override
                    public void onSuccess(SimpleResponseResult result) {
                        if (result.getStatus()) {
                            listener.onContinue();
                        } else {
                            listener.onStop(result.getDes());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        listener.onStop(message);
                    }
                });
    }

    /**
     * Receives the outcome of one check; onStop carries either the server's description or an
     * error message.
     */
    public interface CheckScoreContinueListener {
        void onContinue();

        void onStop(String message);
    }
}
