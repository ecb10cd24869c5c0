/*
 * Drives a group settings screen that reads the group id from the launching intent, lets the user
 * pick a refresh interval from a popup, and dismisses the group after confirmation. Clicks on the
 * three bound views all go to onViewClicked, which dispatches by view id. Dismissal calls the chat
 * SDK on a new background thread and posts both the success and the failure toast back to the UI
 * thread. On success, finishPage returns an isFinish flag to the caller under
 * Global.Result_Group_Setting_Activity. A chosen interval only changes the text of the
 * refresh-time label.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;
import com.zyyoona7.popup.EasyPopup;

public class GroupSettingActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_refresh_time)
    TextView tvRefreshTime;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.tv_dismiss_group)
    TextView tvDismissGroup;

    /**
     * Set in initView from the "groupId" extra and passed unchanged to destroyGroup; it is null
     * when the extra is absent.
     */
    private String groupId;

    @Override
    protected BasePresenter createPresenter() {
        // This screen runs without a presenter and makes its SDK call directly.
        return null;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * The switchview case is matched but does nothing, so toggling the switch changes no state in
     * this class.
     */
    @OnClick({R.id.tv_refresh_time, R.id.switchview, R.id.tv_dismiss_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh_time:
                createCoinView(tvRefreshTime);
                break;
            case R.id.switchview:
                break;
            case R.id.tv_dismiss_group:
                dismissGroup();
                break;
        }
    }

    /**
     * 解散群组
     */
    private void dismissGroup() {
        // The cancel label sits on the positive button, whose listener is empty, and the confirm
        // label sits on the negative button; only the negative button starts the dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("确定要解散群组?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // destroyGroup blocks and can throw HyphenateException, so it runs on a
                        // fresh thread; each confirmation starts a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                                    // Toasts and finish must run on the main thread, so the
                                    // success path is posted back with runOnUiThread.
                                    GroupSettingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(getApplicationContext(), "解散小组成功！");
                                            finishPage();
                                        }
                                    });
                                } catch (HyphenateException e) {
                                    // On failure the stack trace is printed, the page stays
                                    // open and a failure message is shown.
                                    e.printStackTrace();
                                    GroupSettingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(getApplicationContext(), "解散小组失败！");
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                })
                .create()
                .show();
    }

    //关闭当前页面
    private void finishPage() {
        // The isFinish extra lets the calling screen tell that the group is gone and close itself
        // as well.
        final Intent intent = new Intent();
        intent.putExtra("isFinish", true);
        setResult(Global.Result_Group_Setting_Activity, intent);
        // Sets the fade animations used by the activity transition that finish triggers.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }


    /**
     * Built on the first tap of the refresh-time label and reused on later taps, so the option
     * listeners are attached only once.
     */
    private EasyPopup mCirclePop;

    public EasyPopup createCoinView(View view) {
        if (mCirclePop == null) {
            mCirclePop = EasyPopup.create()
                    .setContentView(this, R.layout.group_refresh_time)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            View contentView = mCirclePop.getContentView();
            TextView tv_time1 = contentView.findViewById(R.id.tv_time1);
            // Each option captures its label text when the popup is built; clicking it later
            // copies that text into tvRefreshTime.
            setClick(tv_time1, tv_time1.getText().toString());
            TextView tv_time2 = contentView.findViewById(R.id.tv_time2);
            setClick(tv_time2, tv_time2.getText().toString());
            TextView tv_time3 = contentView.findViewById(R.id.tv_time3);
            setClick(tv_time3, tv_time3.getText().toString());
            TextView tv_time4 = contentView.findViewById(R.id.tv_time4);
            setClick(tv_time4, tv_time4.getText().toString());
        }
        // 显示在锚点视图下方
        mCirclePop.showAtAnchorView(view, 2, 0, -10, 0);
        return mCirclePop;
    }

    private void setClick(final TextView textView, final String time) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the chosen text to the label and then closes the popup; the null check
                // covers a click arriving before mCirclePop is assigned.
                tvRefreshTime.setText(time);
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
            }
        });
    }

}
