/*
 * Shows the labels stored in one cloud folder, whose id and name arrive in the launching Intent.
 * initView asks the presenter for the list, and getListSuccess rebuilds the list that the adapter
 * displays. Modify and delete results trigger a reload plus a broadcast. A manage mode, toggled
 * from the title bar, shows a bottom bar whose select-all and delete buttons act on the select
 * flag kept in each bean of that list.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Lable_File;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.SaveLabelResponseResult;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.mvp.lables_cloud_list.LablesCloudPresenter;
import com.selterio.app.mvp.lables_cloud_list.LablesCloudView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @功能描述 云端标签
 */
public class LablesCloudListActivity extends BaseActivity<LablesCloudPresenter> implements LablesCloudView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    private Adapter_Lable_File adapter_lable_file;
    @BindView(R.id.rl_bottom_manage)
    RelativeLayout bottomManage;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    /**
     * Folder id from the Intent, -1 when the extra is absent; it is sent with every list request
     * and attached to items being modified.
     */
    private int id;
    private String folderName;
    /**
     * Rebuilt by delete() from the select flags just before its confirmation dialog opens; the
     * dialog's confirm handler reads it.
     */
    ArrayList<UserLabelPostBen> selectList = new ArrayList<>();
    /**
     * True while manage mode is on; flipped by the title bar's right button.
     */
    private boolean statueCloudManage;
    /**
     * Backing data for the list view and the adapter; cleared and refilled on each successful
     * load, never reassigned.
     */
    private ArrayList<UserLabelPostBen> list = new ArrayList<>();

    /**
     * Flipped at every select-all press; true selects every item.
     */
    private boolean isSelectAll;

    @Override
    protected LablesCloudPresenter createPresenter() {
        return new LablesCloudPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lables_cloud_list;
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
                // The right title is chosen from the state before the flip below: leaving manage
                // mode restores one label, and entering it shows the other.
                if (statueCloudManage) {
                    titleBar.setRightTitle("管理");
                } else {
                    titleBar.setRightTitle("完成");
                }
                statueCloudManage = !statueCloudManage;
                setManageStatue(statueCloudManage);
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The qualified this.id picks the folder id field, because the callback's own id
                // parameter (the row id) shadows it.
                PopuHelper.getInstance().showLableFilePopu(LablesCloudListActivity.this, list.get(position), folderName, LablesCloudListActivity.this.id);
            }
        });

    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", -1);
        folderName = getIntent().getStringExtra("folderName");
        // First load; its result arrives in getListSuccess.
        presenter.getLabelList(UserUtils.getToken(this), id);
        titleBar.setLeftTitle("云端/" + folderName);
    }

    @OnClick({R.id.ll_select_all, R.id.ll_delete_all})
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

    private void delete() {
        // With nothing loaded there is nothing to delete, so no dialog is shown.
        if (list == null || list.size() == 0) {
            return;
        }
        // Selection is collected now, before the dialog opens, from each bean's select flag.
        selectList.clear();
        for (UserLabelPostBen userLabelPostBen : list) {
            if (userLabelPostBen.isSelect()) {
                selectList.add(userLabelPostBen);
            }
        }
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定要删除选中的文件吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog opens even with nothing selected; confirming then only shows
                        // a toast and sends no request.
                        if (selectList.size() == 0) {
                            ToastUtils.showShort(LablesCloudListActivity.this, "请选择要删除的文件夹!");
                        } else {
                            String deleteId = "";
                            //执行删除网络请求
                            for (int index = 0; index < selectList.size(); index++) {
                                if (index != selectList.size() - 1) {
                                    deleteId += selectList.get(index).getId() + ",";
                                } else {
                                    deleteId += selectList.get(index).getId();
                                }
                            }
                            presenter.deleteLabels(UserUtils.getToken(LablesCloudListActivity.this), deleteId);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create().show();
    }


    /*设置是否显示管理选项*/
    public void setManageStatue(boolean isManage) {
        // The bottom bar appears only in manage mode with a non-empty list; otherwise it is
        // hidden.
        if (isManage && list != null && list.size() != 0) {
            bottomManage.setVisibility(View.VISIBLE);
        } else {
            bottomManage.setVisibility(View.GONE);
        }
        if (list != null && list.size() != 0) {
            // Every item's statue flag is set to match manage mode, and then the adapter is told
            // that the data changed.
            for (int num = 0; num < list.size(); num++) {
                list.get(num).setStatue(isManage);
            }
            if (adapter_lable_file != null) {
                adapter_lable_file.notifyDataSetChanged();
            }
        }
    }


    /*全选按钮事件的处理*/
    private void selectAll() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvSelectTitle.setText("取消全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.deep_blue));
            ivSelectIcon.setBackgroundResource(R.drawable.all_select);

            // Only the select flags change here; selectList is left alone and is recomputed by
            // delete().
            if (listview != null && list.size() != 0) {
                for (int num = 0; num < list.size(); num++) {
                    list.get(num).setSelect(true);
                }
                if (adapter_lable_file != null) {
                    adapter_lable_file.notifyDataSetChanged();
                }
            }
        } else {
            // Deselecting everything switches the button back to its other text, colour and icon.
            tvSelectTitle.setText("全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.white));
            ivSelectIcon.setBackgroundResource(R.drawable.all_unselect);
            if (listview != null && list.size() != 0) {
                for (int num = 0; num < list.size(); num++) {
                    list.get(num).setSelect(false);
                }
                if (adapter_lable_file != null) {
                    adapter_lable_file.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void modifyLableSuccess(SaveLabelResponseResult bean) {
        // The server's description is shown whatever the status; only a successful status reloads
        // the folder and broadcasts the cloud label change.
        ToastUtils.showShort(this, bean.getDes());
        if (bean.getStatus()) {
            //拉取最新的数据
            presenter.getLabelList(UserUtils.getToken(LablesCloudListActivity.this), id);
            //广播云端标签的修改
            SendBroadCastHelper.getInstance().sendBCCloudLableChange(this);
        }
    }

    @Override
    public void deleteSuccess(SimpleResponseResult result) {

        // Same handling as modifyLableSuccess: the toast is always shown, and the reload and
        // broadcast happen only on success.
        ToastUtils.showShort(this, result.getDes());
        if (result.getStatus()) {
            //拉取最新的数据
            presenter.getLabelList(UserUtils.getToken(LablesCloudListActivity.this), id);
            //广播云端标签的修改
            SendBroadCastHelper.getInstance().sendBCCloudLableChange(this);
        }
    }

    @Override
    public void getListSuccess(ListOfLabel listOfLabel) {
        // The list is rebuilt only when the status is true and both the data and its lists are
        // non-null; otherwise the previous contents stay.
        if (listOfLabel.isStatus() && listOfLabel.getData() != null && listOfLabel.getData().getLists() != null) {
            list.clear();
            List<ListOfLabel.DataBean.ListsBean> lists = listOfLabel.getData().getLists();
            for (int num = 0; num < lists.size(); num++) {
                UserLabelPostBen ten = lists.get(num).getUserLabelPostBen();
                // Appending three zeros to the decimal text multiplies the time by 1000:
                // 1600000000 becomes 1600000000000.
                ten.setAdd_time(Long.parseLong(ten.getAdd_time() + "000"));
                list.add(ten);
            }
        }
        if (list.size() != 0) {
            listview.setVisibility(View.VISIBLE);
            // The list is shown in the reverse of the server's order.
            Collections.reverse(list);
            // The adapter is created once with this list; later loads reuse it and only signal
            // that the data changed.
            if (adapter_lable_file == null) {
                adapter_lable_file = new Adapter_Lable_File(this, list);
                listview.setAdapter(adapter_lable_file);
            } else {
                adapter_lable_file.notifyDataSetChanged();
            }
            // Registered again on every non-empty load. The callback fills in the tapped item's
            // folder id and token, serializes the bean with Gson and sends it as a modify request,
            // whose result comes back in modifyLableSuccess.
            adapter_lable_file.setOnItemClickListener(new Adapter_Lable_File.OnItemClickListener() {
                @Override
                public void onShowOrNotClick(int pos) {
                    UserLabelPostBen labelPostBen = list.get(pos);
                    labelPostBen.setFileid(id);
                    labelPostBen.setToken(UserUtils.getToken(LablesCloudListActivity.this));
                    String json = new Gson().toJson(labelPostBen);
                    presenter.modifyLable(json);
                }
            });
        } else {
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 100 for request 100 triggers a reload; any other result gets only the base
        // class handling.
        if (requestCode == 100 && resultCode == 100) {
            presenter.getLabelList(UserUtils.getToken(this), id);
        }
    }
}
