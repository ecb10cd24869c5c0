/*
 * Lists the signed-in user's custom maps and lets each one be deleted after a confirmation dialog.
 * The list is fetched through MyMapPresenter.getMyMap with the user's token in three cases: at
 * start, after a delete whose status is true, and on an activity result where both request and
 * result code are 100. The presenter answers through getMyMapSuccess and deleteMapSuccess. Each
 * successful fetch installs a new adapter.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Map_Diy;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.mvp.my_map.MyMapPresenter;
import com.selterio.app.mvp.my_map.MyMapView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.List;

public class MyMapActivity extends BaseActivity<MyMapPresenter > implements MyMapView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected MyMapPresenter createPresenter() {
        return new MyMapPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_map;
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
        // Initial load; the list stays empty until getMyMapSuccess delivers data.
        presenter.getMyMap(UserUtils.getToken(this));
    }

    @Override
    public void deleteMapSuccess(SimpleResponseResult simpleResponseResult) {
        //删除回调
        ToastUtils.showShort(this,simpleResponseResult.getDes());
        // The toast shows the server message on either outcome. Only on success is the list
        // refetched and a broadcast sent, so other screens holding the map list can refresh too.
        if(simpleResponseResult.getStatus()){
            presenter.getMyMap(UserUtils.getToken(this));
            SendBroadCastHelper.getInstance().sendBCRefreshMapList(this);
        }
    }

    @Override
    public void getMyMapSuccess(DiyMapResponse diyMapResponse) {
        // A false status leaves whatever adapter is already set in place.
        if(diyMapResponse.isStatus()){
            List<MapInfo> data = diyMapResponse.getData();
            // A fresh adapter replaces the old one on every load, so its delete listener has to be
            // attached again each time.
            Adapter_Map_Diy adapter_map_diy = new  Adapter_Map_Diy(this, data);
            listView.setAdapter(adapter_map_diy );
            adapter_map_diy.setOnItemClickListener(new Adapter_Map_Diy.OnItemClickListener() {
                @Override
                public void onDeleteClick(int id) {
                    // id is the value the adapter reports for the tapped row, and it is passed to
                    // deleteMyMap unchanged. Only the positive button sends the request;
                    // cancelling just closes the dialog.
                    AlertDialog mAlertDialog = new AlertDialog.Builder(MyMapActivity.this)
                            .setTitle("提示")
                            .setMessage("确定要删除该自定义地图吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deleteMyMap(UserUtils.getToken(MyMapActivity.this),id);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    mAlertDialog.show();
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. Any other combination is left to the superclass, with no reload.
        if(requestCode==100&&resultCode==100){
            //刷新界面
            presenter.getMyMap(UserUtils.getToken(this));
        }
    }
}
