/*
 * Shows one discovered map record on an osmdroid map with its details and vote counts, and lets
 * the user step to the previous or next record and vote. On start it reads the "id" extra and asks
 * the presenter for that record and for the bottom map tiles. Each record response moves and zooms
 * the map, fills the text views, and restores the user's vote highlight. The field id always
 * tracks the record on screen, so paging and voting act on it. A vote is sent only while vote is
 * -1; the server's reply then applies the pending type.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MapFoundInfoResponse;
import com.selterio.app.bean.MapFoundResponseBean;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.component.dialog.MapFindDialog;
import com.selterio.app.mvp.osmmap.OsmMapPresenter;
import com.selterio.app.mvp.osmmap.OsmMapView;
import com.selterio.app.mvp.travel_record.TravelRecordEngine;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OsmMapActivity extends BaseActivity<OsmMapPresenter> implements OsmMapView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_see_tiems)
    TextView tvSeeTiems;
    @BindView(R.id.tv_jietu)
    TextView tvJietu;
    @BindView(R.id.iv_jietu)
    ImageView ivJietu;
    @BindView(R.id.ll_jietu)
    LinearLayout llJietu;
    @BindView(R.id.tv_dianzan)
    TextView tvDianzan;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;
    @BindView(R.id.tv_cai)
    TextView tvCai;
    @BindView(R.id.iv_cai)
    ImageView ivCai;
    @BindView(R.id.ll_cai)
    LinearLayout llCai;
    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_thumb_count)
    TextView tvThumbCount;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_cai_count)
    TextView tvCaiCount;

    private MapFindDialog mapFindDialog;

    private int id;

    int type = -1;//0:点踩 1:点赞

    /**
     * The current user's vote on the shown record: -1 for none yet, 0 for a down vote and 1 for an
     * up vote, as set by setVoteOrUnVote.
     */
    private int vote = -1;

    @Override
    protected OsmMapPresenter createPresenter() {
        return new OsmMapPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_osmmap;
    }

    private void initDate() {
        // A missing extra gives -1, which is still sent to the presenter.
        id = getIntent().getIntExtra("id", -1);
        presenter.getMap(id, UserUtils.getToken(this));
        presenter.getBottomMap();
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
        initDate();
        TravelRecordEngine.getInstance().init(osmMapView);
    }

    private void setViewContent(MapFoundInfoResponse response) {
        // getMapSuccess has already checked that getData is not null; only getInfo is checked
        // here.
        if (response.getData().getInfo() != null) {
            MapFoundInfoResponse.DataBean data = response.getData();
            MapFoundInfoResponse.DataBean.InfoBean info = response.getData().getInfo();
            // The id is replaced with the record actually shown, so the previous, next and vote
            // calls all use it.
            id = info.getId();
            osmMapView.getController().animateTo(new GeoPoint(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng())));
            osmMapView.getController().setZoom(Double.parseDouble(info.getZoom()));
            osmMapView.invalidate();
            titleBar.setTitle(data.getTitle());
            tvTitle.setText(data.getTitle());
            tvAuthor.setText(data.getDiscoveryUserName());
            tvPosition.setText(info.getAddress());
            tvSeeTiems.setText(info.getViews() + "");
            tvThumbCount.setText(data.getUp_vote_count() + "");
            tvCaiCount.setText(data.getDown_vote_count() + "");
            // The create time arrives in seconds; appending "000" turns it into milliseconds, so 5
            // becomes "5000".
            tvTime.setText(Tools.getTimestamp2Time(info.getCreate_time() + "000"));
            // Values other than -1, 0 and 1 leave both icons in their default state, and
            // postVote2Service then neither sends a vote nor shows a toast.
            vote = data.getVote();
            setVoteOrUnVote(vote);

        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ll_jietu, R.id.ll_dianzan, R.id.ll_cai})
    public void onViewClicked(View view) {
        boolean islogin = UserUtils.islogin(this);
        switch (view.getId()) {
            case R.id.iv_left:
                // The vote is cleared before paging so a stale vote cannot block voting; the new
                // record's vote is restored in setViewContent.
                vote = -1;
                presenter.getPreMap(id, UserUtils.getToken(this));
                break;
            case R.id.iv_right:
                vote = -1;
                presenter.getNextMap(id, UserUtils.getToken(this));
                break;
            case R.id.ll_jietu:
                if (islogin) {
                    // The dialog is built once on first use and then reused; users who are not
                    // logged in are sent to LoginActivity instead.
                    if (mapFindDialog == null) {
                        mapFindDialog = new MapFindDialog(osmMapView, this);
                        mapFindDialog.show();
                    } else {
                        mapFindDialog.show();
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.ll_dianzan:
                type = 1;
                postVote2Service();
                break;
            case R.id.ll_cai:
                type = 0;
                postVote2Service();
                break;
        }
    }

    /**
     * Sends type for the shown id only when no vote exists yet and the user is logged in;
     * otherwise the toast names the vote already cast.
     */
    private void postVote2Service() {
        if (vote == -1) {
            if (UserUtils.islogin(this)) {
                presenter.setVote(type, id, UserUtils.getToken(this));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (vote == 0 || vote == 1) {
            ToastUtils.showShort(getApplicationContext(),vote==0 ? "已经点踩啦" : "已经点赞啦");
        }
    }

    private void recoverDefVote() {
        //点赞初始状态
        ivDianzan.setBackgroundResource(R.drawable.dianzan);
        tvDianzan.setTextColor(getResources().getColor(R.color.white));
        //点踩初始状态
        ivCai.setBackgroundResource(R.drawable.cai);
        tvCai.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The parameter shadows the type field. Both icons are reset first, so at most one is
     * highlighted, and vote is updated only for 0 or 1.
     */
    private void setVoteOrUnVote(int type) {
        recoverDefVote();
        switch (type) {
            case 0:
                vote = type;
                //点踩
                ivCai.setBackgroundResource(R.drawable.cai2);
                tvCai.setTextColor(Color.parseColor("#e36b1a"));

                break;
            case 1:
                vote = type;
                //点赞
                ivDianzan.setBackgroundResource(R.drawable.dianzan2);
                tvDianzan.setTextColor(Color.parseColor("#e36b1a"));
                break;
        }
    }

    @Override
    public void getBottomTileSuccess(MapFoundResponseBean responseBean) {
        if (responseBean != null && responseBean.isStatus()) {
            MapInfo response = responseBean.getData();
            if (response != null) {
                // The returned MapInfo is handed to TravelRecordEngine to change the shown tiles,
                // and isShowSecondOverTile(true) is then called on the same map.
                TravelRecordEngine.getInstance().
                        changeMapTile2Show(osmMapView, response, false)
                        .isShowSecondOverTile(osmMapView, true);
            }
        }
    }

    @Override
    public void setVoteSuccess(SimpleResponseResult result) {
        // The pending type is applied only after the server accepts it, which also sets vote so
        // that later taps show a toast instead of sending again.
        if (result.getStatus()) {
            setVoteOrUnVote(type);
        } else {
            ToastUtils.showShort(getApplicationContext(),result.getDes());
        }
    }

    @Override
    public void getMapSuccess(MapFoundInfoResponse response) {
        if (response.isStatus() && response.getData() != null) {
            setViewContent(response);
        }
    }
}
