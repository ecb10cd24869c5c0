/*
 * Form for creating or editing a user-defined tile map. initView fills the fields from an optional
 * MapInfo extra "map" and keeps that map's id; pop-up pickers write the coordinate system, tile
 * size and zoom levels into their labels. upload reads every field back, checks that a name and a
 * tile address are present, and maps the coordinate-system label back to a projection code. It
 * then sends the MapInfo as JSON through DiyMapPresenter together with the user token and the map
 * id. A successful reply broadcasts a map-list refresh, returns result code 100 and closes the
 * screen.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.DiyMapResponse;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.helper.PopuHelper;
import com.selterio.app.mvp.diy_map.DiyMapPresenter;
import com.selterio.app.mvp.diy_map.DiyMapView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

public class HandleDiyMapActivity extends BaseActivity<DiyMapPresenter> implements DiyMapView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.rl_location_system)
    RelativeLayout rlLocationSystem;
    @BindView(R.id.tv_tile_size)
    TextView tvTileSize;
    @BindView(R.id.rl_tile_size)
    RelativeLayout rlTileSize;
    @BindView(R.id.tv_level_min)
    TextView tvLevelMin;
    @BindView(R.id.ll_change_level)
    LinearLayout llChangeLevel;
    @BindView(R.id.rl_map_min_level)
    RelativeLayout rlMapMinLevel;
    @BindView(R.id.tv_level_max)
    TextView tvLevelMax;
    @BindView(R.id.rl_map_max_level)
    RelativeLayout rlMapMaxLevel;
    @BindView(R.id.et_param)
    EditText etParam;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_net_param)
    EditText etNetParam;
    @BindView(R.id.et_net_url)
    EditText etNetUrl;

    /**
     * Stays "0" when no map is passed in; otherwise it holds the edited map's id as text, which is
     * sent with the upload.
     */
    private String mapid = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_handle_diymap;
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
        MapInfo mapInfo = (MapInfo) getIntent().getSerializableExtra("map");
        setView(mapInfo);
    }

    private void setView(MapInfo mapInfo) {
        // With no map extra, the form keeps its layout defaults.
        if (mapInfo != null) {
            mapid = mapInfo.getId() + "";
            etName.setText(mapInfo.getName());
            etUrl.setText(mapInfo.getUrlTemplate());
            etParam.setText(mapInfo.getSubdomains());

            etNetUrl.setText(mapInfo.getUrlTemplate_road());
            etNetParam.setText(mapInfo.getSubdomains_road());
            // Tile size is shown as 512 whatever the edited map holds.
            tvTileSize.setText("512");
            tvLevelMin.setText(mapInfo.getMinzoom() + "");
            tvLevelMax.setText(mapInfo.getMaxzoom() + "");
            String projection = mapInfo.getProjection();
            // Projection codes become display labels: EPSG:3857 shows as GCJ_02, EPSG:4326 as
            // WGS84, and baidu as 百度. Any other code leaves the label from the layout unchanged.
            if (!TextUtils.isEmpty(projection) && projection.equals("EPSG:3857")) {
                tvSystem.setText("GCJ_02");
            } else if (!TextUtils.isEmpty(projection) && projection.equals("EPSG:4326")) {
                tvSystem.setText("WGS84");
            } else if (!TextUtils.isEmpty(projection) && projection.equals("baidu")) {
                tvSystem.setText("百度");
            }

        }

    }

    /**
     * Each picker writes its choice straight into the label it is given, and upload later reads it
     * from there.
     */
    @OnClick({R.id.rl_location_system, R.id.rl_map_max_level, R.id.rl_map_min_level, R.id.rl_tile_size, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_location_system:
                PopuHelper.getInstance().showDiySystemPopu(this, tvSystem);
                break;
            case R.id.rl_map_max_level:
                PopuHelper.getInstance().showDiyMapLevelNumberPickerPopu(this, tvLevelMax);
                break;
            case R.id.rl_map_min_level:
                PopuHelper.getInstance().showDiyMapLevelNumberPickerPopu(this, tvLevelMin);
                break;
            case R.id.rl_tile_size:
                PopuHelper.getInstance().showDiyTileSizePopu(this, tvTileSize);
                break;
            case R.id.tv_sure:
                upload();
                break;
        }

    }

    private void upload() {
        String name = etName.getText().toString();
        String url = etUrl.getText().toString();
        String param = etParam.getText().toString();
        String system = tvSystem.getText().toString();
        String minlevel = tvLevelMin.getText().toString();
        String maxlevel = tvLevelMax.getText().toString();
        String size = tvTileSize.getText().toString();
        String net_param = etNetParam.getText().toString();
        String net_url = etNetUrl.getText().toString();

        // Only the name and the tile address are required; the other fields are sent as typed,
        // even when empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(this, "请输入瓦片地址");
            return;
        }
        MapInfo info = new MapInfo();
        info.setName(name);
        info.setUrlTemplate(url);
        info.setSubdomains(param);
        info.setUrlTemplate_road(net_url);
        info.setSubdomains_road(net_param);

        // Reverses the mapping in setView. "baidu" is accepted both raw and under its display
        // label. Any other label leaves the projection unset.
        if (system.equals("GCJ_02")) {
            info.setProjection("EPSG:3857");
        } else if (system.equals("WGS84")) {
            info.setProjection("EPSG:4326");
        } else if (system.equals("baidu") || system.equals("百度")) {
            // setView shows the "baidu" projection under its display name
            info.setProjection("baidu");
        }
        // Both level labels must hold integers. An empty or non-numeric label makes parseInt throw
        // a NumberFormatException.
        info.setMinzoom(Integer.parseInt(minlevel));
        info.setMaxzoom(Integer.parseInt(maxlevel));
        Gson gson = new Gson();
        String mapStr = gson.toJson(info);
        // The token, the map id ("0" when none was passed in) and the JSON of the whole MapInfo go
        // to the presenter; the reply comes back through uploadMapResSuccess.
        presenter.upLoadDiyMap(UserUtils.getToken(this), mapid, mapStr);
    }

    @Override
    public void getMyMapSuccess(DiyMapResponse diyMapResponse) {

    }

    @Override
    public void uploadMapResSuccess(SimpleResponseResult response) {
        // The server message is shown whether or not the upload succeeded.
        ToastUtils.showShort(this, response.getDes());
        if (response.getStatus()) {
            // The broadcast lets other screens reload their map lists. Result code 100 tells the
            // caller the map was saved.
            SendBroadCastHelper.getInstance().sendBCRefreshMapList(this);
            Intent intent = new Intent();
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void deleteMapSuccess(SimpleResponseResult response) {

    }
}
