/*
 * Manages the user's custom maps: it lists them, deletes one after confirmation, and adds new ones
 * by hand or by scanning a QR code. Every server call goes through DiyMapPresenter, and each
 * answer comes back through a DiyMapView method. initView starts the first getMyMap. A successful
 * delete or upload reloads the list and broadcasts a refresh to other screens. Scans and manual
 * entry both return through onActivityResult, where the scan text is confirmed in showAlert before
 * upLoadDiyMap runs.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Map_Diy;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.diy_map.DiyMapPresenter;
import com.selterio.app.mvp.diy_map.DiyMapView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.List;

public class DiyMapActivity extends BaseActivity<DiyMapPresenter> implements DiyMapView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.joinQQGroup)
    Button joinGroupBtn;

    public static final int DEVICE_PHOTO_REQUEST = 1234; // 打开相册
    /**
     * Request code used both for the scanner and for the manual-entry screen; onActivityResult
     * tells the two apart by result code, not by request code.
     */
    public static final int SCAN_RESULT = 1120; // 扫码成功

    /**
     * Runtime permission requested by checkCamera before the scanner opens.
     */
    public static final String CAMERA = android.Manifest.permission.CAMERA;
    public static final String WRITE_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_map;
    }

    @Override
    protected DiyMapPresenter createPresenter() {
        return new DiyMapPresenter(this);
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
        // The list is loaded once when the view is set up; later reloads come from the success
        // callbacks and from onActivityResult.
        presenter.getMyMap(UserUtils.getToken(this));
    }

    /**
     * The binding class routes clicks on these three ids here.
     */
    @OnClick({R.id.joinQQGroup, R.id.ll_hand, R.id.ll_saoyisao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.joinQQGroup:
                joinQQGroup(Global.QQGroup);
                break;
            case R.id.ll_hand: // 手动设置
                Intent intent = new Intent(this, HandleDiyMapActivity.class);
                startActivityForResult(intent, SCAN_RESULT);
                break;
            case R.id.ll_saoyisao: // 扫一扫
                checkCamera();
                break;
        }
    }

    /**
     * The group key is placed into a URI that only the QQ app handles. When nothing can handle it,
     * startActivity throws, and the catch turns that into a toast instead of a crash.
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + key + "&card_type=group&source=external"));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, "未安装手机QQ或安装的版本不支持");
        }
    }

    /**
     * PermissionX shows a reason dialog after a normal denial and a settings dialog after a
     * permanent one. The scanner opens only when the camera permission is granted; any denial just
     * shows a toast.
     */
    private void checkCamera() {
        PermissionX.init(this)
                .permissions(CAMERA)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "扫描二维码需要开启摄像头", "允许");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "需要在应用程序设置中手动开启", "OK");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            startActivityForResult(new Intent(DiyMapActivity.this, ScanQRCodeActivity.class), SCAN_RESULT);
                        } else {
                            ToastUtils.showShort(DiyMapActivity.this, "权限已拒绝");
                        }
                    }
                });
    }


    /**
     * A scan counts as a map only if its text contains "urlTemplate". On confirm, the raw text is
     * uploaded unchanged with "0" as the second argument, and cancel does nothing.
     */
    public void showAlert(final String json) {
        if (json.contains("urlTemplate")) {
            new AlertDialog.Builder(this)
                    .setTitle("确认提示")
                    .setMessage("识别成功，确定要上传使用吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            presenter.upLoadDiyMap(UserUtils.getToken(DiyMapActivity.this), "0", json);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).create().show();
        } else ToastUtils.showShort(this, "请使用地图专用二维码");
    }

    /**
     * The server's message is shown either way. Only a true status reloads the list and tells
     * other screens to refresh.
     */
    @Override
    public void deleteMapSuccess(SimpleResponseResult responseResult) {
        ToastUtils.showShort(this, responseResult.getDes());
        if (responseResult.getStatus()) {
            presenter.getMyMap(UserUtils.getToken(this));
            SendBroadCastHelper.getInstance().sendBCRefreshMapList(DiyMapActivity.this);
        }
    }

    @Override
    public void getMyMapSuccess(DiyMapResponse response) {
        // When the status is false, the old adapter and list stay as they were.
        if (response.isStatus()) {
            List<MapInfo> data = response.getData();
            // Each successful load builds a new adapter over the returned list, so its positions
            // match the data just fetched.
            Adapter_Map_Diy diyAdapter = new Adapter_Map_Diy(this, data);
            listView.setAdapter(diyAdapter);

            diyAdapter.setOnItemClickListener(new Adapter_Map_Diy.OnItemClickListener() {
                @Override
                public void onDeleteClick(int position) {
                    new AlertDialog.Builder(DiyMapActivity.this)
                            .setTitle("提示")
                            .setMessage("确定要删除该自定义地图吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The adapter position is passed to the presenter as it is.
                                    presenter.deleteMyMap(UserUtils.getToken(DiyMapActivity.this), position);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    }).create().show();
                }
            });
        }
    }

    /**
     * Mirrors deleteMapSuccess, but broadcasts before reloading.
     */
    @Override
    public void uploadMapResSuccess(SimpleResponseResult responseResult) {
        ToastUtils.showShort(this, responseResult.getDes());
        if (responseResult.getStatus()) {
            SendBroadCastHelper.getInstance().sendBCRefreshMapList(DiyMapActivity.this);
            presenter.getMyMap(UserUtils.getToken(this));
        }
    }

    /**
     * The scanner's outcome is checked by result code alone, whatever the request code was. The
     * reload check below runs separately, so one result can trigger both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ScanQRCodeActivity.SCAN_SUCCESS) { // 扫码识别成功
            // The scanned text goes to showAlert for the "urlTemplate" check and confirmation.
            showAlert(data.getStringExtra("success_result"));
        } else if (resultCode == ScanQRCodeActivity.SCAN_FAIL) {
            ToastUtils.showShort(this, data.getStringExtra("fail_result"));
        }
        // 100 comes back from adding (SCAN_RESULT) and from editing in the list (request 100)
        if ((requestCode == SCAN_RESULT || requestCode == 100) && resultCode == 100) {
            presenter.getMyMap(UserUtils.getToken(this));
        }
    }
}
