/*
 * Screen for creating a group, where the user types a name and an optional introduction, may pick
 * a logo image, and then asks the presenter to create the group. Tapping the round image first
 * requests storage permission, then opens a bottom popup offering gallery or camera. Either choice
 * launches the picture selector under REQUEST_IMAGE_CODE, and onActivityResult stores the first
 * picked path in groupLogoPath and previews it. groupLogoPath stays null until an image is picked,
 * so a create request sent before that passes null as the logo. When the presenter reports a true
 * status, a group-list refresh broadcast is sent and the screen closes.
 */
package com.selterio.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Notice;
import com.selterio.app.mvp.create_group.CreateGroupPresenter;
import com.selterio.app.mvp.create_group.CreateGroupView;
import com.selterio.app.utils.GlideEngine;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implements CreateGroupView so the presenter built in createPresenter can report the create
 * result back through creatGroupSuccess.
 */
public class CreateGroupActivity extends BaseActivity<CreateGroupPresenter> implements CreateGroupView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.civ_user)
    CircleImageView civUser;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.et_group_introduce)
    EditText etGroupIntroduce;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    /**
     * Holds the popup while it is shown so closePopupWindow can dismiss it; each showPop call
     * builds a new one, and it is reset to null after dismissal.
     */
    private PopupWindow popPic;
    /**
     * Local file path of the chosen logo; it is set only by a non-empty picker result, and a later
     * pick replaces it.
     */
    private String groupLogoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter(this);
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

    /**
     * Single handler for both click bindings, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.civ_user, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_user:
                click_photo();
                break;
            case R.id.tv_create:
                click_CreatGroup();
                break;
        }
    }

    /**
     * Both fields are read when the button is tapped. Only the name is required: an empty name
     * shows a toast and sends nothing, while a name of a single space passes TextUtils.isEmpty and
     * is sent as is. An empty introduction is passed through unchanged.
     */
    private void click_CreatGroup() {
        String groupName = etGroupName.getText().toString();
        String groupIntroduce = etGroupIntroduce.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showShort(CreateGroupActivity.this, Notice.notice_No_Group_Name);
            return;
        }
        presenter.creatGroup(UserUtils.getToken(this), groupName, groupIntroduce, groupLogoPath);
    }

    /**
     * requestEach emits one Permission per requested permission; the popup opens only when storage
     * access is granted, and a denial leaves the screen unchanged.
     */
    private void click_photo() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            showPop();
                        }
                    }
                });
    }


    private void showPop() {

        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);

        TextView mAlbum = bottomView.findViewById(R.id.tv_album);

        TextView mCamera = bottomView.findViewById(R.id.tv_camera);

        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the popup spans the
        // full width and is as tall as its content.
        popPic = new PopupWindow(bottomView, -1, -2);

        // The transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key dismiss the popup, and that dismissal runs the listener below.
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popPic.setOutsideTouchable(true);

        popPic.setFocusable(true);

        // Dims the whole activity window to half opacity while the popup is up; only the dismiss
        // listener restores alpha 1f, so every way of closing must go through dismiss.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.alpha = 0.5f;

        getWindow().setAttributes(params);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();

                params.alpha = 1f;

                getWindow().setAttributes(params);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three rows, and every branch, cancel included, reaches
        // closePopupWindow, so the window dimming is always undone after a choice.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {

                    case R.id.tv_album:
                        // Gallery picking is limited to exactly one image, cropped at 150x150 with
                        // a circular dimmed layer and compressed, so the result list holds at most
                        // one entry.
                        PictureSelector.create(CreateGroupActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(true)
                                .cropWH(150, 150)
                                .selectionMode(2)
                                .forResult(REQUEST_IMAGE_CODE);
                        break;

                    case R.id.tv_camera:

                        // Camera capture uses the same request code, so onActivityResult handles
                        // both sources in one branch.
                        PictureSelector.create(CreateGroupActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(REQUEST_IMAGE_CODE);
                        break;

                    case R.id.tv_cancel:
                        break;
                }

                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * The guard makes calls with no popup, or with one already dismissed, do nothing; nulling the
     * field drops the reference to the old window.
     */
    public void closePopupWindow() {
        //判断是否存在
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker keeps the previously chosen logo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CODE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // An empty selection returns early and keeps the old path; otherwise the first
                    // entry's path becomes the logo and is loaded into the round image.
                    if (selectList.size() == 0) {
                        return;
                    }
                    groupLogoPath = selectList.get(0).getPath();

                    Glide.with(this)
                            .load(groupLogoPath)
                            .into(civUser);
                    break;
            }

        }
    }

    /**
     * Request code shared by both picker launches and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CODE = 188;

    /**
     * Presenter callback: the server message is always shown, and only a true status refreshes the
     * group list and closes the screen. A false status leaves the form open for another try.
     */
    @Override
    public void creatGroupSuccess(SimpleResponseResult response) {
        ToastUtils.showShort(CreateGroupActivity.this, response.getDes());
        if (response != null && response.getStatus()) {
            sendRefreshGroupListBroadcast();
            finish();
        }
    }

    /**
     * The same intent goes out through LocalBroadcastManager and also as a system broadcast
     * limited to this package, so a receiver registered either way gets the refresh_group_list
     * extra.
     */
    private void sendRefreshGroupListBroadcast() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("refresh_group_list", "refresh_group_list");
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }
}
