/*
 * Saves the label being drawn on the map, either into a local folder stored in shared preferences
 * or to the server through the presenter. initView fills the form from the label object held by
 * LableEngine. The title bar's right button runs save, which writes the map centre, zoom, map id,
 * token, level range and visibility onto that same object and then picks a path from isSavaCloud.
 * The icon and the target folder come back through onActivityResult. Both save paths clear the
 * drawn label from the map, send a change broadcast and close the screen when they succeed.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.SaveLabelResponseResult;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.ChooseNativeOrCloudSaveDialog;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.mvp.save_lable.SaveLabelPresenter;
import com.selterio.app.mvp.save_lable.SaveLabelView;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;

public class SaveLableActivity extends BaseActivity<SaveLabelPresenter> implements SaveLabelView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_lable_icon)
    ImageView ivLableIcon;
    @BindView(R.id.rl_lable_icon)
    RelativeLayout rlChangeIcon;
    @BindView(R.id.tv_level_min)
    TextView tvLevelMin;
    @BindView(R.id.tv_level_max)
    TextView tvLevelMax;
    @BindView(R.id.ll_change_level)
    LinearLayout llChangeLevel;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    @BindView(R.id.ll_change_file_path)
    LinearLayout llChangeFilePath;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Label taken from LableEngine and edited in place by save and by the icon result; when it is
     * null, initView leaves the form at its layout defaults.
     */
    private UserLabelPostBen userLabelPostBen;
    private String labelUrl = Constant.defaultLableIconUrl;
    /**
     * Cloud folder id, set only by a request-code-2 result; it is written to fileid on every save,
     * local ones included, so it stays 0 until a cloud folder is picked.
     */
    private int folder_id;
    /**
     * Compared with the stored folder names in saveNative, so a local save made without picking a
     * folder goes into the default native folder.
     */
    private String folderName = Constant.NativeDefaultFolderName;

    @Override
    protected SaveLabelPresenter createPresenter() {
        return new SaveLabelPresenter(this);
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
                save();
            }


        });
    }

    @Override
    protected void initView() {
        // Only type 1 shows the icon row; a missing extra gives -1 and the row keeps the
        // visibility set in the layout.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) rlChangeIcon.setVisibility(View.VISIBLE);
        userLabelPostBen = LableEngine.getInstance().getUploadLable();
        if (userLabelPostBen != null) {
            String title = TextUtils.isEmpty(userLabelPostBen.getTitle()) ? "" : userLabelPostBen.getTitle();
            etTitle.setText(title);

            String desc = TextUtils.isEmpty(userLabelPostBen.getDes()) ? "" : userLabelPostBen.getDes();
            etDesc.setText(desc);

            // A level of 0 counts as unset: a stored max of 0 shows "20" and 15 shows "15"; the
            // min falls back to "1" the same way.
            String levelMax = userLabelPostBen.getMaxShowLevel() == 0 ? "20" : userLabelPostBen.getMaxShowLevel() + "";
            tvLevelMax.setText(levelMax);


            String levelMin = userLabelPostBen.getMinShowLevel() == 0 ? "1" : userLabelPostBen.getMinShowLevel() + "";
            tvLevelMin.setText(levelMin);

            checkbox.setChecked(userLabelPostBen.isShow());

        }

    }

    /**
     * One handler serves all three clickable rows and dispatches on the view id.
     */
    @OnClick({R.id.rl_lable_icon, R.id.ll_change_level, R.id.ll_change_file_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lable_icon:
                jumpLableIconPage();
                break;
            case R.id.ll_change_level:
                showPop();
                break;
            case R.id.ll_change_file_path:
                clickChangeFile();
                break;
        }
    }

    private void jumpLableIconPage() {
        Intent intent = new Intent(this, LableIconChooseActivity.class);
        // Request code 100 is matched in onActivityResult, together with result code 100.
        startActivityForResult(intent, 100);
    }

    private void clickChangeFile() {
        // onActivityResult treats request code 1 as a local folder pick and request code 2 as a
        // cloud folder pick.
        ChooseNativeOrCloudSaveDialog dialog = new ChooseNativeOrCloudSaveDialog(this);
        dialog.show();
    }

    /**
     * Defaults to false, so a save is local until a cloud folder has been picked.
     */
    private boolean isSavaCloud;

    private void save() {
        IGeoPoint centerPoint = MapUtils.getInstance().getScreenCenterGeoPoint(Global.osmMapView);
        String title = etTitle.getText().toString();
        String desc = etDesc.getText().toString();
        // The title is checked first and the engine's drawn data second; either failure shows a
        // toast and returns before the label is changed.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请添加名称");
            return;
        }
        if (LableEngine.getInstance().isEmptyDate()) {
            ToastUtils.showShort(this, "请添加标注!");
            return;
        }


        // A missing id becomes an empty string, as for a label that has not been saved before.
        String id = TextUtils.isEmpty(userLabelPostBen.getId()) ? "" : userLabelPostBen.getId();
        userLabelPostBen.setId(id);
        userLabelPostBen.setTitle(title);
        userLabelPostBen.setDes(desc);
        userLabelPostBen.setLat(centerPoint.getLatitude());
        userLabelPostBen.setLng(centerPoint.getLongitude());
        userLabelPostBen.setZindex(Global.currentMapZoom);
        userLabelPostBen.setMapid(Global.currentMapId);

        userLabelPostBen.setType(Global.labelType);

        userLabelPostBen.setToken(UserUtils.getToken(this));
        // The level TextViews hold either the initView defaults or the values from the level
        // popup, and are parsed back into ints here.
        userLabelPostBen.setMinShowLevel(Integer.parseInt(tvLevelMin.getText().toString()));
        userLabelPostBen.setMaxShowLevel(Integer.parseInt(tvLevelMax.getText().toString()));
        userLabelPostBen.setShow(checkbox.isChecked());

        userLabelPostBen.setFileid(folder_id);
        userLabelPostBen.setAdd_time(Tools.getCurrentTimestamp());
        if (isSavaCloud) {
            saveCloud(userLabelPostBen);
        } else {
            saveNative(userLabelPostBen);
        }

    }

    private void saveCloud(UserLabelPostBen postBean) {
        // The whole label is sent as one Gson JSON string; the server's answer arrives in
        // saveSuccess.
        Gson gson = new Gson();
        String json = gson.toJson(postBean);
        presenter.saveLable(json);
    }

    private void saveNative(UserLabelPostBen postBean) {
        SPManager spManager = SPManager.getInstance(this);
        // If nothing is stored under Constant.NativeLableName, or it has no folder list, the
        // method returns with no toast and the screen stays open.
        NativeLablesBean lablesBean = (NativeLablesBean) spManager.getObject(this, Constant.NativeLableName);
        if (lablesBean == null) return;
        List<NativeLablesBean.Folder> lists = lablesBean.getLists();
        if (lists == null) return;
        // The target folder is found by comparing each stored folder name with folderName.
        for (NativeLablesBean.Folder folder : lists) {
            if (folder.getFolderName().equals(folderName)) {
                List<UserLabelPostBen> ubs = folder.getFileLists();
                // labels with the same title are replaced by the new one
                List<UserLabelPostBen> toDelete = new ArrayList<>();
                for (UserLabelPostBen u : ubs) {
                    if (u.getTitle().equals(postBean.getTitle())) {
                        toDelete.add(u);
                    }
                }
                ubs.add(postBean);
                ubs.removeAll(toDelete);
                // The whole preferences object is written back, so the edited folder list is
                // saved.
                spManager.setObject(this, Constant.NativeLableName, lablesBean);
                ToastUtils.showShort(this, "保存成功");
                LableEngine.getInstance().clear(Global.osmMapView);
                // A local save sends both the native and the cloud change broadcasts.
                SendBroadCastHelper.getInstance().sendBCNativeLableChange(this);
                SendBroadCastHelper.getInstance().sendBCCloudLableChange(this);
                finish();
            }
        }

    }

    /**
     * Returns true at the first label whose title equals the target's title, and false for an
     * empty list.
     */
    private boolean hasSimularEle(List<UserLabelPostBen> lists, UserLabelPostBen target) {
        for (UserLabelPostBen u : lists) {
            if (u.getTitle().equals(target.getTitle())) {
                return true;
            }
        }
        return false;
    }


    private void showPop() {
        // Both level TextViews are handed to the popup; save reads the values back from them.
        PopuHelper.getInstance().showMapLevelNumberPickerPopu(this, tvLevelMin, tvLevelMax);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_lable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With null data the folder branches are skipped. For request 1, an empty name keeps the
        // earlier folder and mode.
        if (data != null) {
            if (requestCode == 1) {
                String name = data.getStringExtra("folder_name");
                if (!TextUtils.isEmpty(name)) {
                    folderName = name;
                    tvFilePath.setText("本地/" + folderName);
                    isSavaCloud = false;
                }
            } else if (requestCode == 2) {
                String cloudName = data.getStringExtra("folder_name");
                // folder_id becomes -1 when the extra is absent, and the cloud name is taken even
                // if it is null.
                folder_id = data.getIntExtra("folder_id", -1);
                folderName = cloudName;
                tvFilePath.setText("云端/" + folderName);
                isSavaCloud = true;
            }
        }

        // This is checked apart from the null-data guard above; both the request code and the
        // result code must be 100.
        if (requestCode == 100 && resultCode == 100) {
            labelUrl = data.getStringExtra("labelurl");
            // Glide loads the image asynchronously and uses the loading drawable as placeholder
            // and on error. The URL reaches the label's first point only in onResourceReady, so a
            // failed load or a label without points leaves the points unchanged.
            Glide.with(this).load(labelUrl).apply(new RequestOptions().placeholder(R.drawable.loading)
                    .error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivLableIcon.setBackground(resource);
                    if (userLabelPostBen != null && userLabelPostBen.getPoints() != null && userLabelPostBen.getPoints().size() != 0) {
                        userLabelPostBen.getPoints().get(0).setLocationIconUrlType(labelUrl);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

            });
        }
    }

    @Override
    public void saveSuccess(SaveLabelResponseResult result) {
        ToastUtils.showShort(this, result.getDes());
        if (result.getStatus()) {
            LableEngine.getInstance().clear(Global.osmMapView);
            SendBroadCastHelper.getInstance().sendBCCloudLableChange(this);
            finish();
        }

    }
}
