/*
 * Lists the groups the signed-in user owns, using the presenter for every server call and its
 * callbacks to fill the list. A load runs on data init, on pull-down refresh, after a start or
 * close succeeds, and when a local broadcast carries the refresh_group_list extra. Each loaded
 * list and each status change is broadcast with the group detail under the cart action, both
 * locally and to the app's own package. The receiver is registered in onActivityCreated and
 * removed in onDestroyView, and the list, adapter and receiver fields are shared across these
 * callbacks.
 */
package com.selterio.app.fragment.make_group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;
import com.selterio.app.activity.CreateGroupActivity;
import com.selterio.app.activity.OnlineChatActivity;
import com.selterio.app.adapter.Adapter_My_Group;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.GroupDetailBean;
import com.selterio.app.bean.GroupStatusResponse;
import com.selterio.app.bean.MyGroupResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.make_group.MyGroupPresenter;
import com.selterio.app.mvp.make_group.MyGroupView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends BaseFragment<MyGroupPresenter> implements MyGroupView {
    /**
     * Created when the class loads and returned by getInstance, so every caller of getInstance
     * gets the same fragment and the same list state.
     */
    public static MyGroupFragment myGroupFragment = new MyGroupFragment();
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps reading the same object, and positions from adapter callbacks index straight into it.
     */
    ArrayList<GroupDetailBean> list = new ArrayList<>();
    private Adapter_My_Group adapter_my_group;
    /**
     * Kept so onDestroyView can unregister the exact receiver instance registered in
     * onActivityCreated.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter(this);
    }

    @Override
    protected void initData() {
        presenter.getMyGroupList(UserUtils.getToken(getContext()));
    }

    private boolean recover_default;

    @Override
    protected void initView(View view) {
        // The default reset is requested only when Global.isGroupOpen is false and
        // Global.shareCount is exactly zero; any other combination skips it and only wires the
        // refresh listener.
        if(!Global.isGroupOpen&&Global.shareCount==0){
            presenter.setMyGroupDefault(UserUtils.getToken(getContext()));
        }
        addListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_group;
    }

    public static MyGroupFragment getInstance() {
        return myGroupFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void addListener() {
        // Load-more is turned off, so only the no-argument onRefresh below triggers a reload; the
        // other listener methods are left empty.
        XRefreshView.setPullLoadEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                presenter.getMyGroupList(UserUtils.getToken(getContext()));
            }


            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });
    }


    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
        }
    }

    @Override
    public void getMyGroupSuccess(MyGroupResponse myGroupResponse) {

        // A response with false status or null data leaves the current list and adapter untouched,
        // but the refresh header is still stopped below.
        if (myGroupResponse.isStatus() && myGroupResponse.getData() != null) {
            list.clear();
            List<GroupDetailBean> data = myGroupResponse.getData();
            list.addAll(data);
            // The adapter and its start/close callbacks are made once; later loads notify it, since
            // it reads the same list, and reattach it to a recreated list view.
            if (adapter_my_group == null) {
                adapter_my_group = new Adapter_My_Group(getContext(), list);
                listview.setAdapter(adapter_my_group);
                adapter_my_group.setStartGroupCallBack(new Adapter_My_Group.StartGroupCallBack() {
                    @Override
                    public void onStart(int position) {
                        // Start and close both send the group's current status with the request;
                        // only the third argument differs, true for start and false for close.
                        String group_id = list.get(position).getGroup_id();
                        boolean status = list.get(position).isStatus();
                        presenter.setGroupStatue(UserUtils.getToken(getContext()), group_id, true,status);
                    }

                    @Override
                    public void onClose(int position) {
                        String group_id = list.get(position).getGroup_id();
                        boolean status = list.get(position).isStatus();
                        presenter.setGroupStatue(UserUtils.getToken(getContext()), group_id, false,status);
                    }
                });
            } else {
                if (listview.getAdapter() != adapter_my_group) {
                    listview.setAdapter(adapter_my_group);
                }
                adapter_my_group.notifyDataSetChanged();
            }
            // The click listener is replaced on every successful load; it reads the list at click
            // time and opens the chat screen with the group id under userId and chatType 2.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GroupDetailBean groupDetailBean=list.get(position);
                    Intent intent = new Intent(getActivity(), OnlineChatActivity.class);
                    intent.putExtra("userId",groupDetailBean.getGroup_id());
                    intent.putExtra("chatType",2);
                    startActivity(intent);
                }
            });
            // Broadcast each group up to and including the first opened one
            for (GroupDetailBean bean : list) {
                sendRefreshOnlineMapOpenedGroupInfoBroadcast(bean);
                // Example: for groups A closed, B open, C open, A and B are broadcast and the loop
                // stops; if none is open, every group is broadcast, and an empty list sends
                // nothing.
                if (bean.isOpen()) {
                    break;
                }
            }
        }
        // Runs for failed and successful responses alike, so the pull-down header stops after
        // every reply.
        XRefreshView.stopRefresh();
    }

    @Override
    public void setStatueSuccess(GroupStatusResponse groupStatusResponse) {
        // The server description is toasted even on failure; only a true status with data triggers
        // the reload and the broadcast of the returned group info.
        ToastUtils.showShort(getContext(), groupStatusResponse.getDes());
        if (groupStatusResponse.isStatus() && groupStatusResponse.getData() != null) {
            presenter.getMyGroupList(UserUtils.getToken(getContext()));
            sendRefreshOnlineMapOpenedGroupInfoBroadcast(groupStatusResponse.getData().getGroup_info());
        }
    }

    private void sendRefreshOnlineMapOpenedGroupInfoBroadcast(GroupDetailBean groupInfo) {
        Context context = getContext();
        // This is the same action this fragment's receiver listens on, but these intents carry no
        // refresh_group_list extra, so the receiver's check fails and a load does not set off
        // another load.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("OpenedGroupInfo", groupInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // setPackage is applied after the local send, so only the system-wide copy is limited to
        // this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void setAllGroupDefault(SimpleResponseResult simpleResponseResult) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        localBroadcastManager.registerReceiver(refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String refresh_group_list = intent.getStringExtra("refresh_group_list");
                // Only the exact value refresh_group_list, as sent by GroupMeFragment after an
                // invite is handled, reloads the list.
                if ("refresh_group_list".equals(refresh_group_list)) {
                    presenter.getMyGroupList(UserUtils.getToken(getContext()));
                }
            }
        }, intentFilter);//注册
    }

    /**
     * The receiver goes with the view, so a list no longer shown is not reloaded.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
