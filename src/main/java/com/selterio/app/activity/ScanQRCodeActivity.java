/*
 * Reads a QR code, either live through an embedded camera fragment or from a picture chosen in the
 * gallery. A camera scan ends the screen at once with SCAN_SUCCESS or SCAN_FAIL and puts the text
 * in the intent extras for the caller. Gallery pictures can only be chosen after the storage
 * permission is granted, and are then decoded with ZXing. Text that contains both "id" and
 * "urlTemplate" is offered for upload as a custom map through the presenter. The presenter's reply
 * arrives in uploadMapResSuccess, which refreshes the map list and finishes with result code 100.
 */
package com.selterio.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.mvp.scan_code_diy_map.ScanDiyMapPresenter;
import com.selterio.app.mvp.scan_code_diy_map.ScanDiyMapView;
import com.selterio.app.utils.PictureUtils;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;
import com.selterio.app.utils.ZxingBitmapUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanQRCodeActivity extends BaseActivity<ScanDiyMapPresenter> implements ScanDiyMapView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    public static final String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code for the gallery pick, matched in onActivityResult. The two codes below are
     * result codes returned to the caller.
     */
    public static final int DEVICE_PHOTO_REQUEST = 1234;
    public static final int SCAN_SUCCESS = 1111;
    public static final int SCAN_FAIL = 1112;

    @Override
    protected ScanDiyMapPresenter createPresenter() {
        return new ScanDiyMapPresenter(this);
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
                checkStorage();
            }
        });
    }

    private void checkStorage() {
        // PermissionX shows a reason dialog after a denial and a settings dialog when asking again
        // will not help. The gallery opens only if every requested permission is granted.
        PermissionX.init(this).permissions(WRITE_STORAGE).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "读取相册需要该权限", "允许");
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    // Picks from the external image store; the chosen picture comes back as the
                    // URI in data.
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(innerIntent, DEVICE_PHOTO_REQUEST);
                } else {
                    ToastUtils.showShort(ScanQRCodeActivity.this, "权限已拒绝");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initView() {
        try {
            CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    // A successful scan with empty text is ignored and the screen stays open.
                    if (!TextUtils.isEmpty(result)) {
                        // The activity's own launch intent is reused as the result intent, with
                        // the scanned text added.
                        setResult(SCAN_SUCCESS, getIntent().putExtra("success_result", result));
                        finish();
                    }
                }

                @Override
                public void onAnalyzeFailed() {
                    setResult(SCAN_FAIL, getIntent().putExtra("fail_result", "扫描失败"));
                    finish();
                }
            };

            CaptureFragment captureFragment = new CaptureFragment();
            // Gives the capture fragment the custom my_camera layout.
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

            captureFragment.setAnalyzeCallback(analyzeCallback);

            // Any exception during setup is caught and ignored, so the screen opens without a
            // camera view.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the gallery gives null data, and nothing happens.
        if (requestCode == DEVICE_PHOTO_REQUEST && data != null) {
            String photo_path;//拿到图片地址
            // The URI is turned into a file path and loaded through Glide, so the decoder receives
            // a drawable.
            photo_path = ZxingBitmapUtils.getPicturePathFromUri(this, data.getData());
            Glide.with(this).load(photo_path).apply(new RequestOptions().placeholder(R.drawable.loading)
                    .error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A null result means ZXing found no code; a toast is shown and nothing is
                    // uploaded.
                    Bitmap bitmap = PictureUtils.drawableToBitamp(resource);
                    Result result = ZxingBitmapUtils.setZxingResult(bitmap);
                    if (result == null) {
                        ToastUtils.showShort(ScanQRCodeActivity.this, "识别失败，请试试其它二维码");
                        return;
                    } else {
                        String s = result.getText();
                        showAlert(s);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        }
    }

    public void showAlert(String data) {
        // A plain substring check: text such as {"id":5,"urlTemplate":"x"} passes, while a bare
        // web address is rejected with a toast.
        if (data.contains("id") && data.contains("urlTemplate")) {
            final String json = data;
            new AlertDialog.Builder(this).setTitle("确认提示").setMessage("识别成功，确定要上传使用吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the token, "0" and the scanned text unchanged; cancelling the dialog
                    // does nothing.
                    presenter.upLoadDiyMap(UserUtils.getToken(ScanQRCodeActivity.this), "0", json);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        } else {
            ToastUtils.showShort(ScanQRCodeActivity.this, "请使用地图专用二维码");
        }

    }

    @Override
    public void uploadMapResSuccess(SimpleResponseResult result) {
        ToastUtils.showShort(ScanQRCodeActivity.this, result.getDes());
        if (result.getStatus()) {
            SendBroadCastHelper.getInstance().sendBCRefreshMapList(this);
            setResult(100, new Intent());
            finish();
        }
    }
}
