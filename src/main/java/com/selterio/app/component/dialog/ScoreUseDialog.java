/*
 * Asks the user to confirm spending a number of points before a feature runs. The notice text
 * includes score; onCreate sets it and setScore sets it again. Quit and sure each call the
 * listener given to setCheckScoreContinueListener and then dismiss the dialog.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.utils.SPManager;

public class ScoreUseDialog extends Dialog {


    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private Context context;
    private int score;
    /**
     * Must be set before any click, because onViewClicked calls it without a null check.
     */
    private OnClickListener onClickListener;

    public ScoreUseDialog(Context context, int score) {
        super(context);
        this.context = context;
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_use);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        // Uses the score given to the constructor, or the value from an earlier setScore.
        tvNotice.setText("当前功能需消耗" + score + "图币，您确定使用吗？");
    }


    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                // For both buttons the listener runs first and the dialog closes afterwards.
                onClickListener.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                onClickListener.onSure();
                dismiss();
                break;
        }
    }

    /**
     * Also rewrites the visible text, so it needs tvNotice bound, which happens in onCreate.
     */
    public void setScore(int score) {
        this.score = score;
        tvNotice.setText("当前功能需消耗" + score + "图币，您确定使用吗？");
    }

    public interface OnClickListener {
        void onCancel();

        void onSure();
    }

    private void saveStatus() {
        boolean ischecked = cb.isChecked();
        SPManager.getInstance(context).setValue("isShowNoWifi", !ischecked);
    }

    public void setCheckScoreContinueListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
