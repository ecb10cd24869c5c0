/*
 * Lists the user's cloud folders and lets them pick one or create a new one. initView asks the
 * presenter for the folders with the stored token, and getLableFiles fills allList and rebuilds
 * the list adapter from it. The title bar's right button opens a name dialog whose result is sent
 * to the presenter's createFolder; on a successful reply the folder list is fetched again. Tapping
 * a row returns that folder's id and name to the caller as a result and closes the screen.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Lable_Cloud_Manage_Folder;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.LableFilesResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.dialog.CreateFolderDialog;
import com.selterio.app.mvp.cloud_folder_manage.CloudFolderManagePresenter;
import com.selterio.app.mvp.cloud_folder_manage.CloudFolderManageView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudFolderManageActivity extends BaseActivity<CloudFolderManagePresenter> implements CloudFolderManageView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Backs the adapter and maps a tapped row position to its folder; it is cleared and refilled
     * on every successful fetch.
     */
    ArrayList<LableFilesResponse.DataBean> allList = new ArrayList<>();

    @Override
    protected CloudFolderManagePresenter createPresenter() {
        return new CloudFolderManagePresenter(this);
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
                // A new dialog is built on each tap, and the listener dismisses it only after the
                // create request has been sent.
                final CreateFolderDialog createFileDialog = new CreateFolderDialog(CloudFolderManageActivity.this,
                        "新建云端文件夹");
                createFileDialog.setOnClickListener(new CreateFolderDialog.OnClickListener() {
                    @Override
                    public void onClick(String folderName) {
                        createFile(folderName);
                        createFileDialog.dismiss();
                    }
                });
                createFileDialog.show();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes allList directly, which matches the adapter because both are
                // built from the same list.
                intent.putExtra("folder_id", allList.get(position).getId());
                intent.putExtra("folder_name", allList.get(position).getName());
                // Returns result code 2 with extras folder_id and folder_name for the calling
                // screen to read.
                setResult(2, intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });
    }

    private void createFile(String folderName) {
        presenter.createFolder(UserUtils.getToken(this), folderName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_colud_files;
    }

    @Override
    protected void initView() {
        // The first fetch runs here; the list stays empty until the presenter calls getLableFiles
        // back.
        presenter.getLabelFiles(UserUtils.getToken(this));
    }

    @Override
    public void getLableFiles(LableFilesResponse lableFilesResponse) {
        // A response whose status is false leaves the current list and adapter as they are.
        if (lableFilesResponse.isStatus()) {
            allList.clear();
            List<LableFilesResponse.DataBean> data = lableFilesResponse.getData();
            allList.addAll(data);

            // A new adapter is set on each successful fetch instead of notifying the old one.
            Adapter_Lable_Cloud_Manage_Folder adapter_lable_cloud_manage_folder = new Adapter_Lable_Cloud_Manage_Folder(this, allList);

            listview.setAdapter(adapter_lable_cloud_manage_folder);
        }
    }

    @Override
    public void createSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(this, simpleResponseResult.getDes());
        // The server's description is shown whether or not creation succeeded; only on success is
        // the list reloaded so the new folder appears.
        if (simpleResponseResult.getStatus()) {
            presenter.getLabelFiles(UserUtils.getToken(this));
        }
    }
}
