/*
 * Shows the locally stored label folders in a list and lets the user open, create, select and
 * delete them. Each load reads a NativeLablesBean from SPManager, copies its folders into allList
 * and binds a new adapter over allList. Once a create or delete has passed allList to the bean
 * with setLists, the list, the adapter and the bean share that one ArrayList. Changes are written
 * back through LableFolderSpHelper or SPManager and announced with a broadcast, and a local
 * receiver registered in onActivityCreated reloads the list when such a change arrives. The host
 * turns manage mode on with setManageStatue, after which the bottom bar's select-all and delete
 * buttons act on each folder's select flag.
 */
package com.selterio.app.fragment.lable_files;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;
import com.selterio.app.activity.LablesNativeListActivity;
import com.selterio.app.adapter.Adapter_Lable_Native_Folder;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.CreateFolderDialog;
import com.selterio.app.engine.broadcast.ReceiveBroadCastHelper;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.global.Constant;
import com.selterio.app.helper.LableFolderSpHelper;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

import java.util.ArrayList;

public class NativeFileFragment extends BaseFragment {
    /**
     * Created when the class loads, and getInstance returns this same object on every call, so all
     * callers share one fragment and its state.
     */
    public static NativeFileFragment nativeFileFragment = new NativeFileFragment();
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_delete_all)
    LinearLayout llDeleteAll;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_bottom_manage)
    RelativeLayout bottomManage;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    /**
     * Select-all toggle state, which a reload of the list does not reset.
     */
    private boolean isSelectAll;
    /**
     * Last bean read from SPManager; it is null when the latest read found nothing stored, and
     * then delete returns at once.
     */
    private NativeLablesBean nativeLablesBean;
    private Adapter_Lable_Native_Folder adapter_folder;
    /**
     * Backing list handed to the adapter; it holds the same Folder objects as the bean, so flags
     * set through the adapter show up in the bean that is saved.
     */
    ArrayList<NativeLablesBean.Folder> allList = new ArrayList<>();
    /**
     * Folders picked for deletion; delete rebuilds it and the dialog's confirm button reads it.
     */
    ArrayList<NativeLablesBean.Folder> selectList = new ArrayList<>();

    public static NativeFileFragment getInstance() {
        return nativeFileFragment;
    }

    @Override
    protected void initData() {
        // Only a pull-down refresh does any work: onRefresh() reloads from storage, and the other
        // callbacks are left empty.
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                loadDate();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    protected void initView(View view) {
        // Fills the list as soon as the view exists, without waiting for a pull.
        loadDate();
    }

    private void loadDate() {
        // If nothing is stored or the bean has no folder list, the current list and adapter are
        // left as they are.
        nativeLablesBean = (NativeLablesBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.NativeLableName);

        if (nativeLablesBean != null && nativeLablesBean.getLists() != null) {
            allList.clear();
            selectList.clear();
            allList.addAll(nativeLablesBean.getLists());
            // A new adapter is bound on each load, so adapter_folder keeps pointing at the adapter
            // the ListView shows.
            adapter_folder = new Adapter_Lable_Native_Folder(getContext(), allList);
            listview.setAdapter(adapter_folder);
            // A show/hide toggle changes a Folder that the bean also holds, so the whole bean is
            // saved again and a change broadcast is sent.
            adapter_folder.setOnItemClickListener(new Adapter_Lable_Native_Folder.OnItemClickListener() {
                @Override
                public void onShowOrNotClick() {
                    //更新本地保存文件
                    LableFolderSpHelper.getInstance().reSave(getContext(), nativeLablesBean);
                    //发送广播
                    SendBroadCastHelper.getInstance().sendBCNativeLableChange(getContext());
                }
            });
        }

        // Set even when nothing was loaded. Each click reads the bean from storage again and uses
        // position as an index into that stored list, so it relies on the shown list having the
        // same order as the stored one.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), LablesNativeListActivity.class);
                nativeLablesBean = (NativeLablesBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.NativeLableName);
                intent.putExtra("nativeLablesBean", nativeLablesBean);
                intent.putExtra("id", nativeLablesBean.getLists().get(position).getId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // Ends the pull animation in every case, including when nothing was loaded.
        XRefreshView.stopRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native_files;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 设置管理状态
     */
    public void setManageStatue(boolean show) {
        // The null checks cover calls made while the views are not bound, since unbind sets these
        // fields to null.
        if (show) {
            if (bottomManage != null) {
                bottomManage.setVisibility(View.VISIBLE);
            }

        } else {
            if (bottomManage != null) {
                bottomManage.setVisibility(View.GONE);
            }
        }

        // Every folder's statue flag follows show, and the adapter then redraws the rows for the
        // new mode.
        if (allList != null && allList.size() != 0) {
            for (int i = 0; i < allList.size(); i++) {
                allList.get(i).setStatue(show);
            }

            if (adapter_folder != null) {
                adapter_folder.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both buttons reach this method through the click listeners set in
     * NativeFileFragment_ViewBinding.
     */
    @OnClick({R.id.ll_select_all, R.id.ll_delete_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                //全选
                selectAll();
                break;
            case R.id.ll_delete_all:
                //删除
                delete();
                break;
        }
    }

    private void delete() {
        // There is nothing to act on until a bean has been loaded.
        if (nativeLablesBean == null) {
            return;
        }

        if (allList.size() == 0) {
            return;
        }
        //得到选中的文件夹列表
        selectList.clear();
        // Example: folders [default, A, B] with A and B selected give selectList [A, B]. If the
        // default folder is selected as well, it is unselected, a toast is shown and the method
        // returns before any dialog, so A and B stay selected and nothing is removed.
        for (NativeLablesBean.Folder folder : allList) {
            if (folder.getFolderName().equals(Constant.NativeDefaultFolderName)) {
                if (folder.isSelect()) {
                    folder.setSelect(false);
                    ToastUtils.showShort(getContext(), "默认文件夹不能删除!");
                    if (adapter_folder != null) {
                        adapter_folder.notifyDataSetChanged();
                    }
                    return;
                }
            }

            if (folder.isSelect() && !folder.getFolderName().equals(Constant.NativeDefaultFolderName)) {
                selectList.add(folder);
            }
        }

        //弹窗询问
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("确定要删除选中的文件夹吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reached when no folder other than the default one was selected.
                        if (selectList.size() == 0) {
                            ToastUtils.showShort(getContext(), "请选择要删除的文件夹!");
                        } else {
                            //删除
                            allList.removeAll(selectList);
                            nativeLablesBean.setLists(allList);
                            adapter_folder.notifyDataSetChanged();
                            //更新本地保存文件
                            LableFolderSpHelper.getInstance().reSave(getContext(), nativeLablesBean);
                            //发送广播
                            SendBroadCastHelper.getInstance().sendBCNativeLableChange(getContext());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * isSelectAll is flipped first, so the first click selects all and the second unselects.
     */
    private void selectAll() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvSelectTitle.setText("取消全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.deep_blue));
            ivSelectIcon.setBackgroundResource(R.drawable.all_select);

            // The label and icon change even when the list is empty; only the row flags need
            // folders.
            if (listview != null && allList.size() != 0) {
                for (int i = 0; i < allList.size(); i++) {
                    allList.get(i).setSelect(true);
                }
                if (adapter_folder != null) {
                    adapter_folder.notifyDataSetChanged();
                }
            }
        } else {
            tvSelectTitle.setText("全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.white));
            ivSelectIcon.setBackgroundResource(R.drawable.all_unselect);

            if (listview != null && allList.size() != 0) {
                for (int i = 0; i < allList.size(); i++) {
                    allList.get(i).setSelect(false);
                }
                if (adapter_folder != null) {
                    adapter_folder.notifyDataSetChanged();
                }
            }
        }
    }

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the local broadcast manager, so only broadcasts sent within this app reach
        // it; the action must match the one the sender uses, and ReceiveBroadCastHelper then
        // decides whether the intent is a native label change.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ReceiveBroadCastHelper.getInstance().receiveBCNativeLableChange(intent)) {
                    // Same reload as loadDate, but the ListView's item click listener and the
                    // refresh state set earlier are kept.
                    nativeLablesBean = (NativeLablesBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.NativeLableName);

                    if (nativeLablesBean != null && nativeLablesBean.getLists() != null) {
                        allList.clear();
                        selectList.clear();
                        allList.addAll(nativeLablesBean.getLists());
                        Adapter_Lable_Native_Folder adapter = new Adapter_Lable_Native_Folder(getContext(), allList);
                        listview.setAdapter(adapter);
                        // Stored in adapter_folder so that later notifyDataSetChanged calls from
                        // create, delete and select-all reach the adapter on screen.
                        adapter_folder = adapter;
                        adapter.setOnItemClickListener(new Adapter_Lable_Native_Folder.OnItemClickListener() {
                            @Override
                            public void onShowOrNotClick() {
                                //更新本地保存文件
                                LableFolderSpHelper.getInstance().reSave(getContext(), nativeLablesBean);
                                //发送广播
                                SendBroadCastHelper.getInstance().sendBCNativeLableChange(getContext());
                            }
                        });
                    }
                }
            }
        };
        // Paired with the unregisterReceiver call in onDestroyView.
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The receiver goes with the view, as it is registered again when the view is made again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    //新建文件夹
    public void createFolder() {
        // requireActivity throws if the fragment is not attached, so this must be called while the
        // fragment is on screen.
        CreateFolderDialog createFileDialog = new CreateFolderDialog(requireActivity(), "新建本地文件夹");
        createFileDialog.setOnClickListener(new CreateFolderDialog.OnClickListener() {
            @Override
            public void onClick(String content) {
                // The dialog is dismissed after create runs, including when create rejected an
                // empty name with a toast.
                create(content);
                createFileDialog.dismiss();
            }
        });
        createFileDialog.show();

    }

    //创建新的文件夹
    private void create(String content) {

        // Empty or null names stop here with a toast; duplicate names are not checked.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getContext(), "请输入文件夹名称");
            return;
        }

        //接收
        NativeLablesBean savedBean = (NativeLablesBean) SPManager.getInstance(getContext()).getObject(getContext(), Constant.NativeLableName);

        // Nothing is added when no bean is stored, but the adapter is still notified below.
        if (savedBean != null && savedBean.getLists() != null) {
            NativeLablesBean.Folder folder = new NativeLablesBean.Folder();
            ArrayList<UserLabelPostBen> list = new ArrayList<UserLabelPostBen>();
            // The new folder's id comes from Tools.getCurrentTimestamp, and it starts with an
            // empty file list.
            folder.setId(Tools.getCurrentTimestamp());
            folder.setFolderName(content);
            folder.setFileLists(list);
            // The folder goes into allList, and allList becomes the saved bean's list, so after
            // this save the store and the adapter hold the same list.
            allList.add(folder);
            savedBean.setLists(allList);
            SPManager.getInstance(getContext()).setObject(getContext(), Constant.NativeLableName, savedBean);
            // Later saves (show/hide, delete, onDestroy) write nativeLablesBean, so it must hold
            // the new folder.
            nativeLablesBean = savedBean;
        }

        if (adapter_folder != null) {
            adapter_folder.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the latest in-memory bean, which is null if the last load found none, to the
        // helper for a final save when the fragment is destroyed.
        LableFolderSpHelper.getInstance().recoverDefaultAndSave(getContext(), nativeLablesBean);
    }
}
