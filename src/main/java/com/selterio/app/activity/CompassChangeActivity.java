/*
 * Lets the user view, add, pick and delete compass overlay images for the map. initView asks the
 * presenter for the list with the user token, and getCompassListSuccess copies each returned item
 * into selectList, which the adapter shows three per row. Tapping the add tile checks the vip type
 * and the storage permission, then opens a bottom popup that starts the gallery or the camera. The
 * chosen paths come back in onActivityResult and are uploaded. A successful upload or delete
 * requests the list again, so the grid is rebuilt from the next server reply. Tapping an image
 * downloads it on a background thread, swaps the map overlay and closes the screen.
 */
package com.selterio.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Luopan_GridImage;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.CompassListResponsBean;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.FullyGridLayoutManager;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.compass_change.CompassChangePresenter;
import com.selterio.app.mvp.compass_change.CompassChangeView;
import com.selterio.app.utils.GlideEngine;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

//罗盘更换界面
public class CompassChangeActivity extends BaseActivity<CompassChangePresenter> implements CompassChangeView  {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView; // 用于展示相册照片的RecyclerView
    /**
     * Created only when the first non-empty list reply arrives; until then it is null and the grid
     * has no adapter.
     */
    private Adapter_Luopan_GridImage adapter;  // RecyclerView的Adapter
    /**
     * Passed both to the gallery picker and to the adapter's setSelectMax on every list reply.
     */
    private int maxSelectNum = 100; // 图片最大可选择数量
    /**
     * Holds the popup only while it is shown; closePopupWindow sets it back to null, so each
     * showPop builds a new one.
     */
    private PopupWindow popPic;
    /**
     * Cleared and refilled in place on every list reply rather than replaced, and later refreshes
     * only call notifyDataSetChanged after the refill. The item click and delete handlers index
     * into it by adapter position.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Last result from the picker, filled in onActivityResult.
     */
    List<LocalMedia> images;

    /**
     * Vip type "0" sends the user to LoginActivity and stops there. Otherwise it asks for
     * WRITE_EXTERNAL_STORAGE; requestEach emits one Permission for the one permission requested,
     * and the popup opens only if it is granted, so a denial does nothing.
     */
    private Adapter_Luopan_GridImage.onAddPicClickListener onAddPicClickListener = new Adapter_Luopan_GridImage.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if(UserUtils.getVipType(CompassChangeActivity.this).equals("0")) {
                Intent intent = new Intent(CompassChangeActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            new RxPermissions(CompassChangeActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    //获得存储权限后弹出选择框
                    if(permission.granted){
                        showPop();
                    }
                }});
        }

    };

    @Override
    protected CompassChangePresenter createPresenter() {
        return new CompassChangePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass_change;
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

    @Override
    protected void initView() {
        initData();
        initRecycleView();
    }

    private void initData() {

        presenter.getLuopanList(UserUtils.getToken(this));

    }


    private void initRecycleView() {
        // Three columns, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Dims the whole window to alpha 0.5 while the popup is up, and the dismiss listener puts it
     * back to 1. Each of the three buttons ends by closing the popup.
     */
    private void showPop() {
        View contentView = View.inflate(CompassChangeActivity.this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        popPic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set so that, together with setOutsideTouchable, a
        // tap outside the popup dismisses it.
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击contentView外部消失
        popPic.setOutsideTouchable(true);
        // Focusable, so the popup takes touches and the back key ahead of the activity.
        popPic.setFocusable(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);

        // Restores full opacity on every kind of dismissal: a button tap, an outside tap or the
        // back key.
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Images only, at least one, single selection, no compression. The result
                        // arrives in onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(CompassChangeActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)//设置最少选择图片数量
                                .imageSpanCount(4)
                                .compress(false)
                                .cropCompressQuality(70)
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // Uses the same request code as the gallery, so both sources are handled
                        // by one branch in onActivityResult.
                        PictureSelector.create(CompassChangeActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:

                        break;
                }
                // Runs for all three buttons, cancel included.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(onClickListener);
        tv_camera.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }
    /**
     * Dismisses only a popup that is showing, which fires the dismiss listener and restores the
     * window alpha. Clearing the field makes the next showPop build a new popup.
     */
    public void closePopupWindow() {
        if (popPic != null && popPic.isShowing()) {
            popPic.dismiss();
            popPic = null;
        }
    }

    @Override
    public void deleteLuopanSuccess(SimpleResponseResult result) {
        // The server's description is shown whether or not the delete succeeded; the list is
        // reloaded only on success.
        ToastUtils.showShort(this, result.getDes());
        if (result.getStatus()) {
            presenter.getLuopanList(UserUtils.getToken(this));
        }
    }

    @Override
    public void upLoadLuopanPicSuccess(SimpleResponseResult result) {
        // A successful upload shows no toast; the reload brings the new image into the grid.
        if (result != null && result.getStatus()) {
            presenter.getLuopanList(UserUtils.getToken(this));
        }
    }

    /**
     * Maps each server item to a LocalMedia: image URL as the path, default flag as checked, and
     * the numeric id stored as the mime-type string. For example, id 12 becomes "12", which
     * onDeleteClick parses back to 12.
     */
    @Override
    public void getCompassListSuccess(CompassListResponsBean body) {
        // An empty data list clears selectList and refreshes the grid if it exists.
        if (body != null && body.isStatus()) {
            List<CompassListResponsBean.DataBean> data = body.getData();
            selectList.clear();
            if (data.size() != 0) {
                // On the first non-empty reply the adapter is built, given selectList and the max,
                // and attached. Later replies only refill selectList and notify.
                if (adapter == null) {

                    adapter = new Adapter_Luopan_GridImage(this, onAddPicClickListener);
                    for (CompassListResponsBean.DataBean bean : data) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(bean.getImg_url());
                        localMedia.setChecked(bean.isIs_default());
                        localMedia.setMimeType(String.valueOf(bean.getId()));
                        selectList.add(localMedia);
                    }
                    adapter.setList(selectList);
                    adapter.setSelectMax(maxSelectNum);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    for (CompassListResponsBean.DataBean bean : data) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(bean.getImg_url());
                        localMedia.setChecked(bean.isIs_default());
                        localMedia.setMimeType(String.valueOf(bean.getId()));
                        selectList.add(localMedia);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


        }
        // Runs after every reply, including a failed status, whenever an adapter exists. It
        // replaces the click listener each time, and that listener reads the current selectList.
        if (adapter != null) {
            adapter.setSelectMax(maxSelectNum);
            //点击设置罗盘，删除图片
            adapter.setOnItemClickListener(new Adapter_Luopan_GridImage.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (selectList.size() > 0) {
                        String localMedia = selectList.get(position).getPath();
                        // Opening the URL stream is network I/O, so it runs on a new thread. The
                        // overlay change is posted back with runOnUiThread because it touches the
                        // map view.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try (InputStream in = new URL(localMedia).openStream()) {
                                    Drawable drawable = Drawable.createFromStream(in, "luopan.png");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The existing compass overlay is removed before the
                                            // new drawable is added at the current point given by
                                            // Tools.
                                            MapUtils.getInstance().removeLuopanOverly(Global.osmMapView);
                                            MapUtils.getInstance().addLuopanOverly(Global.osmMapView, Tools.getCurrentGeoPoint(), drawable);
                                            // The screen closes only after the new overlay is
                                            // placed.
                                            finish();
                                        }
                                    });
                                } catch (IOException e) {
                                    // A failed download is only logged: the screen stays open and
                                    // the overlay is left unchanged.
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    // Turns the id kept in the mime-type string back into an int for the delete
                    // request. The reply arrives in deleteLuopanSuccess.
                    presenter.deleteDIYLuopan(UserUtils.getToken(CompassChangeActivity.this), Integer.parseInt(selectList.get(position).getMimeType()));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //// 图片选择结果回调
                    images = PictureSelector.obtainMultipleResult(data);
                    //上传图片到后台
                    ArrayList<String> arrayList = new ArrayList<>();//用来装载路径
                    if (images.size() != 0) {
                        for (int i = 0; i < images.size(); i++) {
                            LocalMedia media = images.get(i);
                            arrayList.add(media.getPath());
                        }
                    }
                    presenter.upLoadLuopanPic(UserUtils.getToken(CompassChangeActivity.this), arrayList);
                    break;
            }
        }
    }






}
