/*
 * A fragment that lists the user's cloud label folders and lets the user open, select, delete,
 * create and hide or show them through a presenter. `initView` requests the folder list, and
 * `getLableFiles` receives it: it refills the shared `list` and sets a new adapter on the list
 * view. The create, delete and show-or-hide callbacks each show the server message and, on
 * success, request the list again, so the screen always redraws from a fresh response. Selection
 * and manage mode only change flags on the items in `list`, and the adapter is told to redraw
 * afterwards.
 */
package com.selterio.app.fragment.lable_files;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;
import com.selterio.app.activity.LablesCloudListActivity;
import com.selterio.app.adapter.Adapter_Lable_Cloud_Folder;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.dialog.CreateFolderDialog;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.mvp.cloud_file_lable.CloudFileLablePresenter;
import com.selterio.app.mvp.cloud_file_lable.CloudFileLableView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

//云端标签页的碎片
public class CloudFileFragment extends BaseFragment<CloudFileLablePresenter> implements CloudFileLableView {
    /**
     * Created once when the class loads; `getInstance` hands back this same object on every call,
     * so its fields and `list` carry over between uses.
     */
    public static CloudFileFragment cloudFileFragment = new CloudFileFragment();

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
     * True while every folder is selected. It starts false, so the first tap selects all and the
     * second clears all selections.
     */
    private boolean isSelectAll;

    /**
     * Replaced on every successful load in `getLableFiles`; it stays null until the first load,
     * which is why the methods that use it check for null first.
     */
    private Adapter_Lable_Cloud_Folder adapter_lable_cloud_folder;
    /**
     * The adapter and the click handlers share this one list object, so a list position maps to
     * the same folder everywhere. It is cleared and refilled in place rather than replaced.
     */
    private List<LableFilesResponse.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native_cloud;
    }

    public static CloudFileFragment getInstance() {
        return cloudFileFragment;
    }

    @Override
    protected CloudFileLablePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // `CloudFileLableView` callbacks below.
        return new CloudFileLablePresenter(this);
    }

    @Override
    protected void initData() {
        //XRefreshView的下拉刷新加载
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRelease(float v) {
            }

            @Override
            public void onRefresh() {
                // A pull-down only asks for the list again; `getLableFiles` ends the refresh
                // animation when the answer arrives.
                presenter.getLabelFiles(UserUtils.getToken(getContext()));
            }

            @Override
            public void onHeaderMove(double v, int i) {
            }

            @Override
            public void onRefresh(boolean b) {
            }

            @Override
            public void onLoadMore(boolean b) {

            }


        });
    }

    @Override
    protected void initView(View view) {

        // The first load is started here, once the bound views exist, so the response always finds
        // `listview` in place.
        presenter.getLabelFiles(UserUtils.getToken(getContext()));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `position` indexes straight into `list`, which matches the adapter's rows
                // because both use the same list object.
                Intent intent = new Intent(getContext(), LablesCloudListActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("folderName",list.get(position).getName());
                startActivity(intent);

            }
        });
    }

    private void createFile(String floderName) {
        presenter.createFolder(UserUtils.getToken(getContext()), floderName);
    }

    /**
     * Both bottom-bar buttons go to this method, which chooses the action by view id.
     */
    @OnClick({R.id.ll_delete_all, R.id.ll_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                selectAll();
                break;
            case R.id.ll_delete_all:
                delete();
                break;
        }
    }

    //删除选中文件夹
    private void delete() {
        // With an empty list nothing happens and no dialog is shown.
        if (list.size() != 0) {

            // Collects the ids of the selected folders before any dialog is shown, so later
            // changes to the selection do not change what gets deleted.
            ArrayList<Integer> selectlist = new ArrayList<>();
            for (LableFilesResponse.DataBean files : list) {
                // If the folder named "默认" is selected, the whole deletion stops: that folder is
                // unselected, a toast explains that it cannot be deleted, and the user has to
                // confirm again.
                if (files.getName().equals("默认") && files.isSelect()) {
                    files.setSelect(false);
                    ToastUtils.showShort(getContext(), "默认文件夹不能删除!");
                    if (adapter_lable_cloud_folder != null) {
                        adapter_lable_cloud_folder.notifyDataSetChanged();
                    }
                    return;
                } else if (files.isSelect() && !files.getName().equals("默认")) {
                    selectlist.add(files.getId());
                }
            }

            // The confirm step runs only once the loop has finished without finding the protected
            // folder selected.
            new AlertDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("确定要删除选中的文件夹吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // An empty selection is reported only after the user presses confirm,
                            // and no request is sent.
                            if (selectlist.size() == 0) {
                                ToastUtils.showShort(getContext(), "请选择要删除的文件夹!");
                                return;
                            }
                            // The ids are joined with commas and no trailing comma; for example,
                            // selected ids 3, 7 and 9 become "3,7,9".
                            String folderIds = "";
                            //遍历选中的文件id
                            for (int i = 0; i < selectlist.size(); i++) {
                                if (i != selectlist.size() - 1) {
                                    folderIds += selectlist.get(i) + ",";
                                } else {
                                    folderIds += selectlist.get(i);
                                }
                            }

                            // The result comes back through `deleteFolderSuccess`, which reloads
                            // the list on success.
                            presenter.deleteFolder(UserUtils.getToken(getContext()), folderIds);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }
    }

    //云端选择全选
    private void selectAll() {
        // Flips the state first, so the branch below applies the new state: false becomes true
        // selects every item, and true becomes false clears them all.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvSelectTitle.setText("取消全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.deep_blue));
            ivSelectIcon.setBackgroundResource(R.drawable.all_select);

            // The label and icon change even when the list is empty; only the item flags and the
            // redraw need loaded items.
            if (listview != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                }
                if (adapter_lable_cloud_folder != null) {
                    adapter_lable_cloud_folder.notifyDataSetChanged();
                }
            }

        } else {
            tvSelectTitle.setText("全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.white));
            ivSelectIcon.setBackgroundResource(R.drawable.all_unselect);

            if (listview != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                if (adapter_lable_cloud_folder != null) {
                    adapter_lable_cloud_folder.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void createFloderSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(getContext(), simpleResponseResult.getDes());
        // The server message is shown in every case, but the list is reloaded only when the status
        // reports success.
        if (simpleResponseResult.getStatus()) {
            presenter.getLabelFiles(UserUtils.getToken(getContext()));
        }
    }

    @Override
    public void setFloderShowOrNotSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(getContext(), simpleResponseResult.getDes());

        if (simpleResponseResult.getStatus()) {
            presenter.getLabelFiles(UserUtils.getToken(getContext()));
            // sent once the server has applied the change, so the map reloads the new state
            SendBroadCastHelper.getInstance().sendBCCloudLableChange(getContext());
        }
    }

    @Override
    public void deleteFolderSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(getContext(), simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()) {
            presenter.getLabelFiles(UserUtils.getToken(getContext()));
        }
    }

    /**
     * On success the contents of `list` are replaced and a fresh adapter is attached, so earlier
     * selection flags are lost. On failure the old list stays on screen.
     */
    @Override
    public void getLableFiles(LableFilesResponse lableFilesResponse) {
        if (lableFilesResponse.isStatus()) {
            list.clear();
            list.addAll(lableFilesResponse.getData());


            adapter_lable_cloud_folder = new Adapter_Lable_Cloud_Folder(getContext(), list);
            listview.setAdapter(adapter_lable_cloud_folder);
            // The adapter reports show-or-hide taps through this listener; the position it gives
            // is passed on to the presenter unchanged.
            adapter_lable_cloud_folder.setOnItemClickListener(new Adapter_Lable_Cloud_Folder.OnItemClickListener() {
                @Override
                public void onShowOrNotClick(int position, boolean isShow) {
                    //设置是否在相册显示
                    presenter.showOrHideFolder(UserUtils.getToken(getContext()), position, isShow);
                }
            });
        }
        // Runs whether or not the load succeeded, so a pull-down refresh always ends its
        // animation.
        XRefreshView.stopRefresh();
    }

    //设置管理状态
    public void setManageStatue(boolean isManage) {
        if (isManage) {
            // Null checks cover calls made before the views are bound or after they are released.
            if (bottomManage != null) {
                bottomManage.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomManage != null) {
                bottomManage.setVisibility(View.GONE);
            }
        }

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setStatue(isManage);
            }
            if (adapter_lable_cloud_folder != null) {
                adapter_lable_cloud_folder.notifyDataSetChanged();
            }
        }

    }

    // 新建文件夹的弹窗
    public void createFolder() {
        // The dialog needs a live activity; `requireActivity` throws if the fragment is not
        // attached.
        CreateFolderDialog createFileDialog = new CreateFolderDialog(requireActivity(), "新建云端文件夹");
        createFileDialog.setOnClickListener(new CreateFolderDialog.OnClickListener() {
            @Override
            public void onClick(String s) {
                // Sends the name the user entered to the presenter; the list is reloaded in
                // `createFloderSuccess` once the server succeeds.
                createFile(s);
                createFileDialog.dismiss();
            }
        });
        createFileDialog.show();
    }


}
