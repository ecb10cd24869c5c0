/*
 * Lets the user edit a map label passed in the "lable" intent extra, then save it either to the
 * server or to the label folders kept in local storage. initView reads the label, the folder name
 * and the folder id, and setView fills the form from them. Whether the label has an id decides the
 * first save destination, and the results for request codes 1 and 2 can switch it. save copies the
 * form back into the same label object and hands it to saveCloud, whose result arrives in
 * saveSuccess, or to saveNative. Both paths broadcast a change, set result 100 and finish. Request
 * 100 handles the icon picker.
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
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.mvp.save_lable.SaveLabelPresenter;
import com.selterio.app.mvp.save_lable.SaveLabelView;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.overlay.Marker;

/**
 * Also serves as the SaveLabelView, so the presenter reports the outcome of a cloud save through
 * saveSuccess.
 */
public class ModifyLableActivity extends BaseActivity<SaveLabelPresenter> implements SaveLabelView{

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
    /**
     * Label being edited, taken from the "lable" extra; save mutates this same object in place, so
     * it must be non-null by the time the right title button is pressed.
     */
    private UserLabelPostBen userLabelPostBen;
    /**
     * Icon address; it is replaced by the "labelurl" extra when the icon picker returns with
     * request and result code 100.
     */
    private String labelUrl = "https://oss.tiles.example/mapfiles/kml/pushpin/ylw-pushpin.png";

    /**
     * Shown after the "本地/" or "云端/" prefix, and on a local save it selects which stored folder
     * gets rewritten.
     */
    private String folderName;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Stays -1 when the intent has no "folderId"; it is copied into the label's fileid on every
     * save and replaced by request code 2 results.
     */
    private int folder_id;

    /**
     * Picks the save path: true sends JSON through the presenter, false rewrites the locally
     * stored folders.
     */
    private boolean isSavaCloud;

    @Override
    protected SaveLabelPresenter createPresenter() {
        return new SaveLabelPresenter(this);
    }


    @Override
    protected void addListener() {
        // The left button leaves without saving anything; the right button runs save, and the
        // title does nothing.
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
                save();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_lable;
    }

    @Override
    protected void initView() {
        // The extras must be read before setView, because setView fills the views from these
        // fields.
        userLabelPostBen = (UserLabelPostBen) getIntent().getSerializableExtra("lable");
        folderName = getIntent().getStringExtra("folderName");
        folder_id = getIntent().getIntExtra("folderId",-1);
        //根据label  构造页面页面
        setView();
    }

    private void setView() {
        // With no label, every view keeps its layout default.
        if(userLabelPostBen != null){
            etTitle.setText(userLabelPostBen.getTitle());
            etDesc.setText(userLabelPostBen.getDes());
            tvLevelMin.setText(userLabelPostBen.getMinShowLevel()+"");
            tvLevelMax.setText(userLabelPostBen.getMaxShowLevel()+"");
            if(userLabelPostBen.isShow()){
                checkbox.setChecked(true);
            }else{
                checkbox.setChecked(false);
            }
            // An empty or null id is treated as a label that exists only locally, so it shows
            // "本地/" and saves locally; any non-empty id selects the cloud path.
            if(TextUtils.isEmpty(userLabelPostBen.getId())){
                isSavaCloud = false;
                tvFilePath.setText("本地/"+folderName);
            }else{
                isSavaCloud = true;
                tvFilePath.setText("云端/"+folderName);
            }
        }
    }


    @OnClick({R.id.ll_change_level, R.id.ll_change_file_path, R.id.rl_lable_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_level:
                showPop();
                break;
            case R.id.rl_lable_icon:
                jumpLableIconPage();
                break;
            case R.id.ll_change_file_path:
                clickChangeFile();
                break;
        }
    }



    /**
     * Request code 100 matches the icon branch in onActivityResult.
     */
    private void jumpLableIconPage() {
        Intent intent = new Intent(this, LableIconChooseActivity.class);
        startActivityForResult(intent,100);
    }

    /**
     * This only shows the dialog; this activity changes folderName, folder_id and isSavaCloud only
     * in onActivityResult, under request codes 1 and 2.
     */
    private void clickChangeFile() {
        ChooseNativeOrCloudSaveDialog chooseNativeOrCloudSaveDialog = new ChooseNativeOrCloudSaveDialog(this);
        chooseNativeOrCloudSaveDialog.show();
    }



    private void save() {
        String title = etTitle.getText().toString();
        String desc = etDesc.getText().toString();
        // The title is not trimmed, so a title of only spaces passes this check; an empty title
        // stops here with a toast and the label is left untouched.
        if(TextUtils.isEmpty(title)){
            ToastUtils.showShort(this, "请添加名称");
            return ;
        }

        // Id, lat, lng, zindex and mapid are written back unchanged; title, description, type,
        // token, show levels, visibility and folder id take new values.
        userLabelPostBen.setId(userLabelPostBen.getId());
        userLabelPostBen.setTitle(title);
        userLabelPostBen.setDes(desc);
        userLabelPostBen.setLat(userLabelPostBen.getLat());
        userLabelPostBen.setLng(userLabelPostBen.getLng());
        userLabelPostBen.setZindex(userLabelPostBen.getZindex());
        userLabelPostBen.setMapid(userLabelPostBen.getMapid());
        userLabelPostBen.setType(Global.labelType);
        userLabelPostBen.setToken(UserUtils.getToken(this));

        // Integer.parseInt throws NumberFormatException if either level text is not a whole
        // number; setView fills both from the label's numeric levels.
        userLabelPostBen.setMinShowLevel(Integer.parseInt(tvLevelMin.getText().toString()));
        userLabelPostBen.setMaxShowLevel(Integer.parseInt(tvLevelMax.getText().toString()));
        userLabelPostBen.setShow(checkbox.isChecked());

        // The folder id is set on local saves as well, and it is -1 if no folder id was ever
        // supplied.
        userLabelPostBen.setFileid(folder_id);
        if(isSavaCloud){
            saveCloud(userLabelPostBen);
        }else{
            saveNative(userLabelPostBen);
        }
    }

    private void saveCloud(UserLabelPostBen userLabelPostBen) {
        // The whole label is serialised to JSON, including the token set in save; the reply comes
        // back through saveSuccess.
        Gson gson = new Gson();
        String results = gson.toJson(userLabelPostBen);
        presenter.saveLable(results);
    }

    private void saveNative(UserLabelPostBen label) {
        // Reads the folder set stored under Constant.NativeLableName; if it or its folder list is
        // missing, the method returns with no toast and the screen stays open.
        NativeLablesBean nativeLablesBean = (NativeLablesBean) SPManager.getInstance(this).getObject(this, Constant.NativeLableName);
        if(nativeLablesBean == null || nativeLablesBean.getLists() == null)return;
        List<NativeLablesBean.Folder> folders = nativeLablesBean.getLists();
        // Only folders whose name equals folderName are rewritten; if none match, nothing is
        // stored and the activity does not finish.
        for (NativeLablesBean.Folder folder : folders) {
            if(folder.getFolderName().equals(folderName)){
                List<UserLabelPostBen> lists = folder.getFileLists();
                // A new list keeps the stored order, and each entry whose lng and lat both equal
                // the edited label's is swapped for it. For example, a stored entry at lng 116.3
                // and lat 39.9 is replaced when the edited label has the same pair, while an entry
                // differing in either value is copied as is.
                ArrayList<UserLabelPostBen> newList = new ArrayList<>();
                for (UserLabelPostBen list : lists) {
                    if(list.getLng() == label.getLng() && list.getLat() == label.getLat()){
                        newList.add(label);//更新标注
                    }else{
                        newList.add(list);
                    }
                }
                folder.setFileLists(newList);
                // The whole bean is written back after one folder's list is swapped, then a
                // native-label change broadcast is sent.
                SPManager.getInstance(this).setObject(this, Constant.NativeLableName,nativeLablesBean);
                ToastUtils.showShort(this,"修改成功");
                SendBroadCastHelper.getInstance().sendBCNativeLableChange(this);

                // Result code 100 is the same one the cloud path sets on success.
                setResult(100,new Intent());
                finish();
            }
        }

    }


    /**
     * The popup gets both level TextViews, whose text save later parses as integers.
     */
    private void showPop() {
        PopuHelper.getInstance().showMapLevelNumberPickerPopu(this, tvLevelMin, tvLevelMax);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent skips codes 1 and 2, leaving the current folder and save mode unchanged.
        if(data != null){
            // Code 1 switches to a local folder; an empty name is ignored, keeping the previous
            // folder and mode, and folder_id is not changed here.
            if(requestCode == 1){
                String mFilePath = data.getStringExtra("folder_name");
                if(!TextUtils.isEmpty(mFilePath)){
                    folderName = mFilePath;
                    tvFilePath.setText("本地/"+folderName);
                    isSavaCloud = false;
                }
            }else if(requestCode == 2){
                String mFilePath = data.getStringExtra("folder_name");
                folder_id = data.getIntExtra("folder_id",-1);

                folderName = mFilePath;

                tvFilePath.setText("云端/"+folderName);
                isSavaCloud = true;
            }
        }


        // The icon branch needs both the request code and the result code to equal 100.
        if(requestCode == 100 && resultCode == 100){
            labelUrl = data.getStringExtra("labelurl");
            Glide.with(this).load(labelUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ivLableIcon.setBackground(resource);
                            // 图标也要修改
                            ArrayList<Marker> markers = LableEngine.getInstance().getPointList();
                            // Only the first marker in LableEngine's list is updated, and it keeps
                            // the URL as its snippet; a null or empty list leaves markers alone,
                            // but the icon view still changes.
                            if(markers != null && markers.size() != 0){
                                Marker marker = markers.get(0);
                                marker.setSnippet(labelUrl);
                                marker.setIcon(resource);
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
        ToastUtils.showShort(this,result.getDes());
        // The server's description is shown either way; only a true status broadcasts the cloud
        // change and closes the screen, so a failure leaves the form open for another try.
        if(result.getStatus()){
            SendBroadCastHelper.getInstance().sendBCCloudLableChange(this);
            setResult(100,new Intent());
            finish();
        }
    }


}
