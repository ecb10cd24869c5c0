/*
 * Lets the user pick or create a local folder kept in SPManager under Constant.NativeLableName,
 * then returns the picked folder's name to the caller. initView loads the saved NativeLablesBean
 * and copies its folders into allLists, which backs the adapter. Tapping a row finishes with
 * result code 1 and a "folder_name" extra. The right title button opens CreateFolderDialog, whose
 * callback runs createFile and then dismisses the dialog. createFile appends to allLists and
 * writes that list back into the stored bean, so the screen and storage hold the same folders
 * afterwards.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Lable_Native_Manage_Folder;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.CreateFolderDialog;
import com.selterio.app.global.Constant;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;

import java.util.ArrayList;

/*本地文件夹 管理*/
public class NativeFolderManageActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Backs the adapter and is also the list saved back into storage by createFile.
     */
    ArrayList<NativeLablesBean.Folder> allLists = new ArrayList<>();
    private Adapter_Lable_Native_Manage_Folder adapter_file;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
                CreateFolderDialog createFileDialog = new CreateFolderDialog(NativeFolderManageActivity.this, "新建本地文件夹");
                createFileDialog.setOnClickListener(new CreateFolderDialog.OnClickListener() {
                    @Override
                    public void onClick(String folder) {
                        //创建文件夹
                        createFile(folder);
                        createFileDialog.dismiss();
                    }
                });
                createFileDialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        // If nothing is stored or the stored list is null, no adapter is set and allLists stays
        // empty.
        NativeLablesBean nativeLablesBean = (NativeLablesBean) SPManager.getInstance(this).getObject(this, Constant.NativeLableName);
        if (nativeLablesBean != null && nativeLablesBean.getLists() != null) {
            allLists.addAll(nativeLablesBean.getLists());
            adapter_file = new Adapter_Lable_Native_Manage_Folder(this, allLists);
            listview.setAdapter(adapter_file);
        }

        //listview条目监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("folder_name", allLists.get(position).getFolderName());
                // The result code is 1, so the caller has to check for 1 rather than RESULT_OK.
                setResult(1, intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });
    }

    /*创建文件夹*/
    private void createFile(String folder) {

        // An empty name shows a toast and returns. The dialog callback still dismisses the dialog
        // afterwards.
        if (TextUtils.isEmpty(folder)) {
            ToastUtils.showShort(this, "请输入文件夹名称");
            return;
        }

        // The bean is read from storage again and only its folder list is replaced before saving.
        // If no bean or list is stored, the new folder is neither added nor saved.
        NativeLablesBean nativeLablesBean = (NativeLablesBean) SPManager.getInstance(this).getObject(this, Constant.NativeLableName);
        if (nativeLablesBean != null && nativeLablesBean.getLists() != null) {
            NativeLablesBean.Folder folder1 = new NativeLablesBean.Folder();
            ArrayList<UserLabelPostBen> userLabelDetailBeans = new ArrayList<>();

            // Names are not checked against existing folders, so entering an existing name adds a
            // second folder with that name.
            folder1.setFolderName(folder);
            folder1.setFileLists(userLabelDetailBeans);
            allLists.add(folder1);
            nativeLablesBean.setLists(allLists);
            SPManager.getInstance(this).setObject(this, Constant.NativeLableName, nativeLablesBean);
        }
        // adapter_file is null when initView found nothing stored, so there is no adapter to
        // notify.
        if (adapter_file != null) {
            adapter_file.notifyDataSetChanged();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_native_files;
    }


}
