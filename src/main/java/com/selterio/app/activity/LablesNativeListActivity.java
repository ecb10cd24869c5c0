/*
 * Shows the files of one locally stored label folder, chosen by the "position" extra, newest
 * first, and lets the user select, delete or sync them to a cloud folder. setOrRefreshDate reloads
 * the whole NativeLablesBean from SPManager, takes the folder at that position and refills
 * fileLists with a reversed copy of its file list, which the adapter displays. The title bar's
 * right button toggles manage mode, which shows the bottom bar and sets every item's statue; the
 * bottom bar's buttons arrive through onViewClicked. Deletions and show/hide changes are written
 * back with LableFolderSpHelper.reSave and announced by broadcast, while upload goes through
 * CloudFolderManageActivity and then the presenter's syncLable.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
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
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.global.Constant;
import com.selterio.app.helper.LableFolderSpHelper;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.mvp.lables_native_list.LableNativeListView;
import com.selterio.app.mvp.lables_native_list.LablesNativeListPresenter;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LablesNativeListActivity extends BaseActivity<LablesNativeListPresenter> implements LableNativeListView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_bottom_manage)
    RelativeLayout bottomManage;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    /**
     * Display copy of the folder's file list in reverse order. The adapter holds this same list
     * instance, so it is cleared and refilled in place rather than reassigned, and
     * notifyDataSetChanged is enough to refresh. Because addAll copies references, its items are
     * the same objects as the folder's, so setSelect and setStatue here also change what reSave
     * writes.
     */
    private List<UserLabelPostBen> fileLists = new ArrayList<>();
    private Adapter_Lable_File adapter_lable_file;
    private NativeLablesBean nativeLablesBean;
    /**
     * Entry at `position` in nativeLablesBean's lists; its file list is the persisted one, while
     * fileLists only mirrors it for display.
     */
    private NativeLablesBean.Folder folder;
    /**
     * Index into nativeLablesBean.getLists(); -1 when the extra is missing, in which case
     * setOrRefreshDate loads nothing.
     */
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lables_list;
    }

    @Override
    protected LablesNativeListPresenter createPresenter() {
        return new LablesNativeListPresenter(this);
    }

    /**
     * Manage mode flag, false at start; flipped only by the title bar's right button.
     */
    private boolean statueNativeManage;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {
            }

            @Override
            public void onRightClick(View titleBar) {
                // The label is chosen from the old value before flipping: from false the button
                // reads "完成", the flag becomes true and the bottom bar is shown.
                if (statueNativeManage) {
                    LablesNativeListActivity.this.titleBar.setRightTitle("管理");
                } else {
                    LablesNativeListActivity.this.titleBar.setRightTitle("完成");
                }
                statueNativeManage = !statueNativeManage;
                setManageStatue(statueNativeManage);
            }
        });
    }

    @Override
    protected void initView() {
        // This value is replaced when setOrRefreshDate reassigns nativeLablesBean from the stored
        // copy, or with null if nothing is stored.
        nativeLablesBean = (NativeLablesBean) getIntent().getSerializableExtra("nativeLablesBean");
        getIntent().getLongExtra("id", -1);
        position = getIntent().getIntExtra("position",-1);
        setOrRefreshDate();
    }


    @OnClick({R.id.ll_select_all, R.id.ll_delete_all, R.id.ll_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                selectAll();
                break;
            case R.id.ll_delete_all:
                delete();
                break;
            case R.id.ll_upload:
                upload();
                break;
        }

    }

    /**
     * 上传到云端指定文件夹
     */
    private void upload() {
        // Collects the selected items into the shared selectList, which upload2Service serializes
        // only after the folder picker returns, so nothing should rebuild selectList in between.
        if (fileLists == null || fileLists.size() == 0) return;
        selectList.clear();
        for (UserLabelPostBen f : fileLists) {
            if (f.isSelect()) {
                selectList.add(f);
            }
        }
        if (selectList.size() == 0) {
            ToastUtils.showShort(this, "请选择同步文件");
            return;
        }

        // Request code 1 is matched in onActivityResult together with result code 2.
        startActivityForResult(new Intent(this, CloudFolderManageActivity.class), 1);

    }


    /**
     * Shared by delete, upload and upload2Service; delete and upload each clear and refill it from
     * the items' current select flags.
     */
    ArrayList<UserLabelPostBen> selectList = new ArrayList<>();

    /**
     * 删除选中文件
     */
    private void delete() {
        if (fileLists == null || fileLists.size() == 0) return;
        selectList.clear();
        for (UserLabelPostBen f : fileLists) {
            if (f.isSelect()) {
                selectList.add(f);
            }
        }
        // The selection is gathered before the dialog opens, but the empty check runs only when
        // the user confirms.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定要删除选中的文件吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectList.size() == 0) {
                            ToastUtils.showShort(LablesNativeListActivity.this, "请选择要删除的文件夹!");
                            return;
                        }
                        // Removal matches items with equals() against the entries collected in
                        // selectList. fileLists is the reversed display copy, so the items are
                        // also removed from the folder held by nativeLablesBean, which reSave
                        // persists in its stored order.
                        fileLists.removeAll(selectList);
                        folder.getFileLists().removeAll(selectList);
                        LableFolderSpHelper.getInstance().reSave(LablesNativeListActivity.this, nativeLablesBean);
                        if (adapter_lable_file != null) {
                            adapter_lable_file.notifyDataSetChanged();
                        }

                        sendRefreshLableBroadcast();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();

    }

    /**
     * The bottom bar is shown only when manage mode is on and the list has items; with an empty
     * list the bar is hidden and no item is touched. Otherwise every item's statue is set to the
     * mode before the adapter is refreshed.
     */
    public void setManageStatue(boolean statue) {
        if (statue && fileLists != null && fileLists.size() != 0) {
            bottomManage.setVisibility(View.VISIBLE);
        } else {
            bottomManage.setVisibility(View.GONE);
        }

        if (fileLists == null || fileLists.size() == 0) return;
        int size = fileLists.size();
        for (int i = 0; i < size; i++) {
            fileLists.get(i).setStatue(statue);
        }
        if (adapter_lable_file != null) {
            adapter_lable_file.notifyDataSetChanged();
        }
    }

    /**
     * Tracks the select-all toggle itself; it is not derived from the items' select flags.
     */
    private boolean isSelectAll;

    /**
     * 全选
     */
    private void selectAll() {
        // The flag is flipped first, so the first tap selects all.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvSelectTitle.setText("取消全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.deep_blue));
            ivSelectIcon.setBackgroundResource(R.drawable.all_select);
            // Items change only when the list has entries; the button text, colour and icon change
            // regardless.
            if (listview != null && fileLists.size() != 0) {
                int size = fileLists.size();
                for (int i = 0; i < size; i++) {
                    fileLists.get(i).setSelect(true);
                }
                if (adapter_lable_file != null) {
                    adapter_lable_file.notifyDataSetChanged();
                }
            }
        } else {
            tvSelectTitle.setText("全选");
            tvSelectTitle.setTextColor(getResources().getColor(R.color.white));
            ivSelectIcon.setBackgroundResource(R.drawable.all_unselect);
            if (listview != null && fileLists.size() != 0) {
                int size = fileLists.size();
                for (int i = 0; i < size; i++) {
                    fileLists.get(i).setSelect(false);
                }
                if (adapter_lable_file != null) {
                    adapter_lable_file.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Serializes the whole selectList with Gson and passes it, with the user token and the chosen
     * folder id, to presenter.syncLable; the server's reply comes back through syncSuccess.
     */
    private void upload2Service(String folder_name, int folder_id) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定要同步到云端《" + folder_name + "》文件夹吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Serialized at confirm time, so it reflects selectList as it stands when
                        // the user taps the button.
                        String fileListString = new Gson().toJson(selectList);
                        presenter.syncLable(UserUtils.getToken(LablesNativeListActivity.this), fileListString, folder_id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }


    private void sendRefreshLableBroadcast() {
        //发送更新Lables广播
        SendBroadCastHelper.getInstance().sendBCNativeLableChange(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //恢复默认值并本地缓存
        if (nativeLablesBean != null) {
            // Runs on every exit once a bean has been loaded, after super.onDestroy.
            LableFolderSpHelper.getInstance().recoverDefaultAndSave(this, nativeLablesBean);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries the chosen cloud folder; folder_id falls back to -1 when the extra
        // is absent.
        if (requestCode == 1 && resultCode == 2) {
            String folder_name = data.getStringExtra("folder_name");
            int i = data.getIntExtra("folder_id", -1);
            upload2Service(folder_name, i);
        }
        // Request 100 with result 100 reloads the folder from storage so the list shows the stored
        // state.
        if (requestCode == 100 && resultCode == 100) {
            setOrRefreshDate();
        }
    }

    @Override
    public void syncSuccess(SimpleResponseResult result) {
        // Shows the description text from the server's response.
        ToastUtils.showShort(this, result.getDes());
    }

    private void setOrRefreshDate() {
        // Reads the bean stored under Constant.NativeLableName, so each refresh reflects what
        // reSave last wrote.
        Object object = SPManager.getInstance(this).getObject(this, Constant.NativeLableName);
        nativeLablesBean = (NativeLablesBean) object;
        // An early return leaves fileLists and the adapter as they were.
        if (nativeLablesBean == null || nativeLablesBean.getLists() == null
                || position==-1) return;
        // Elements of getLists are cast to Folder; a position past the end throws
        // IndexOutOfBoundsException.
        folder = (NativeLablesBean.Folder) nativeLablesBean.getLists().get(position);
        if (folder == null || folder.getFileLists() == null) return;
        fileLists.clear();
        if(titleBar != null)
            titleBar.setLeftTitle("本地/"+ (TextUtils.isEmpty(folder.getFolderName())?"":folder.getFolderName()));
        if (listview != null) {
            // Example: stored files [a, b, c] are shown as c, b, a, so list row 0 is the last
            // stored file and row indices do not match indices in the folder's list.
            fileLists.addAll(folder.getFileLists());
            //逆序
            Collections.reverse(fileLists);
            if (adapter_lable_file == null) {
                adapter_lable_file = new Adapter_Lable_File(this, fileLists);
                listview.setAdapter(adapter_lable_file);
            } else
                adapter_lable_file.notifyDataSetChanged();
            // Set again on every refresh, replacing the previous listener. Saving the whole bean
            // works because the displayed items are the folder's own objects.
            adapter_lable_file.setOnItemClickListener(new Adapter_Lable_File.OnItemClickListener() {
                @Override
                public void onShowOrNotClick(int position) {
                    //1、保存到本地
                    LableFolderSpHelper.getInstance().reSave(LablesNativeListActivity.this,nativeLablesBean);
                    //2、发送标注变化广播
                    SendBroadCastHelper.getInstance().sendBCNativeLableChange(LablesNativeListActivity.this);
                }
            });
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // fileLists is indexed in display order; this `position` parameter shadows the
                    // field of the same name.
                    PopuHelper.getInstance().showLableFilePopu(LablesNativeListActivity.this, fileLists.get(position),folder.getFolderName(),-1);
                }
            });
        }
    }
}
