package com.selterio.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_MyMessage;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.dialog.MessageDialog;
import com.selterio.app.mvp.my_message.MyMessagePresenter;
import com.selterio.app.mvp.my_message.MyMessageView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows messages in one ListView, switching adapters between the unread and read lists.
 * whichMessage decides which list a clicked row position refers to.
 */
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements MyMessageView {

    @BindView(R.id.ll_no_read)
    LinearLayout llNoRead;
    @BindView(R.id.ll_had_read)
    LinearLayout llHadRead;
    @BindView(R.id.ll_all_read)
    LinearLayout llAllRead;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private Adapter_MyMessage noReadAdapter;
    private Adapter_MyMessage hadReadAdapter;

    /**
     * These lists are handed to the adapters, so they are cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<ListOfMessage.DataBean.Message> noReadList = new ArrayList<>();
    ArrayList<ListOfMessage.DataBean.Message> hadReadList = new ArrayList<>();
    ArrayList<ListOfMessage.DataBean.Message> alreadyAllReadList = new ArrayList<>();


    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }

    private int whichMessage = 0;//0：未读，1：已读，2：所有
    ListOfMessage.DataBean.Message message = null;
    private MessageDialog messageDialog;

    @Override
    protected void initView() {
        // Initial fetch. The same call is repeated after every successful read-state change to
        // resync both lists.
        presenter.getMessageList(null, 0, 10000, UserUtils.getToken(this));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is taken from the adapter currently shown, so whichMessage must always
                // change together with setAdapter.
                if (whichMessage == 0) {
                    //未读
                    message = noReadList.get(position);
                } else if (whichMessage == 1) {
                    //已读
                    message = hadReadList.get(position);
                } else if (whichMessage == 2) {
                    //所有
                    message = alreadyAllReadList.get(position);
                }
                // One dialog is created and reused; later clicks only swap its message before
                // showing it again.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog(MyMessageActivity.this, message);
                    messageDialog.show();
                } else {
                    messageDialog.setMessageUpdate(message);
                    messageDialog.show();
                }
                // Only unread messages are reported as read. The success callback then reloads the
                // whole list.
                if (whichMessage == 0) {
                    presenter.setMessageHadRead(message.getMsg_id(), UserUtils.getToken(MyMessageActivity.this));
                }
            }
        });

    }

    @Override
    public void setMessageAlreadyReadSuccess(SimpleResponseResult simpleResponseResult) {
        if (simpleResponseResult.getStatus()) {
            presenter.getMessageList(null, 0, 10000, UserUtils.getToken(this));
        }

    }

    @Override
    public void setAllMessageAlreadyReadSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(this, simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()) {
            presenter.getMessageList(null, 0, 10000, UserUtils.getToken(this));

        }
    }

    @OnClick({R.id.ll_no_read, R.id.ll_had_read, R.id.ll_all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_read:
                whichMessage = 0;
                // Adapters are created on first selection and reused afterwards, because they wrap
                // the same lists that getListSuccess refills.
                if (noReadAdapter == null) {
                    noReadAdapter = new Adapter_MyMessage(this, noReadList);
                    listview.setAdapter(noReadAdapter);
                } else {
                    listview.setAdapter(noReadAdapter);
                    noReadAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.ll_had_read:
                whichMessage = 1;
                if (hadReadAdapter == null) {
                    hadReadAdapter = new Adapter_MyMessage(this, hadReadList);
                    listview.setAdapter(hadReadAdapter);
                } else {
                    listview.setAdapter(hadReadAdapter);
                    hadReadAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.ll_all_read:
                // This tab does not switch adapters, so whichMessage stays with the list shown. It
                // asks the server to mark everything as read, and the list reloads on success.
                presenter.setAllMessageHadRead(UserUtils.getToken(this));

                break;
        }
    }

    @Override
    public void getListSuccess(ListOfMessage listOfMessage) {
        //消息列表
        if (listOfMessage.getStatus()) {
            // A response with no data block leaves the current lists untouched.
            if (listOfMessage.getData() == null) {
                return;
            }
            // Clear first and notify the existing adapters, so no adapter keeps showing rows for a
            // list that has just been emptied.
            noReadList.clear();
            hadReadList.clear();
            alreadyAllReadList.clear();
            if (noReadAdapter != null) {
                noReadAdapter.notifyDataSetChanged();
            }
            if (hadReadAdapter != null) {
                hadReadAdapter.notifyDataSetChanged();
            }

            List<ListOfMessage.DataBean.Message> noreadlist = listOfMessage.getData().getNoreadlist();
            // A null or empty list from the server leaves that list empty.
            if (noreadlist == null || noreadlist.size() == 0) {
            } else {
                noReadList.addAll(noreadlist);
            }

            List<ListOfMessage.DataBean.Message> hasreadlist = listOfMessage.getData().getHasreadlist();
            if (hasreadlist == null || hasreadlist.size() == 0) {
            } else {
                hadReadList.addAll(hasreadlist);
            }


            // The first successful load installs the unread adapter as the default view.
            if (noReadAdapter == null) {
                noReadAdapter = new Adapter_MyMessage(this, noReadList);
                listview.setAdapter(noReadAdapter);
            } else {
                noReadAdapter.notifyDataSetChanged();
            }
        }
    }
}
