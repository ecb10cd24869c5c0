/*
 * Shows scenery entries grouped by city in a two-pane linked list, with city names on the left and
 * picture tiles on the right in a two-column grid. initView asks the presenter for data, and
 * onGetDataSuccess flattens the response into one header bean per city followed by that city's
 * item beans. It then hands that list to the LinkageRecyclerView together with the two adapter
 * configs below. Tapping a picture runs the CheckScore gate for the scene score type, then either
 * opens SceneWebViewActivity with the entry's url or shows the returned message.
 */
package com.selterio.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.OverAllSceneBean;
import com.selterio.app.bean.OverallSceneResponse;
import com.selterio.app.global.Constant;
import com.selterio.app.mvp.overall_scene.OverallScenePresenter;
import com.selterio.app.mvp.overall_scene.OverallSceneView;
import com.selterio.app.utils.CheckScore;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：风景
 */
public class OverallSceneActivity extends BaseActivity<OverallScenePresenter> implements OverallSceneView{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lrv)
    LinkageRecyclerView linkageRecyclerView;

    /**
     * Column count for the right pane when grid mode is on; onGetDataSuccess enables grid mode.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overall_secen;
    }

    @NonNull
    @Override
    protected OverallScenePresenter createPresenter() {
        return new OverallScenePresenter(this);
    }

    @Override
    protected void addListener() {
        // Only the left title bar button does anything, and it closes the screen.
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

            }
        });
    }

    /**
     * 初始化界面框架
     */
    @Override
    protected void initView() {
        // Only requests loading; the presenter reports back through the OverallSceneView callback
        // onGetDataSuccess.
        initData();
    }

    private void initData() {
        presenter.getDate();
    }

    @Override
    public void onGetDataSuccess(OverallSceneResponse response) {
        // When status is false or data is null, the linkage view is never initialised and no
        // message is shown.
        if (response.isStatus()) {
            if (null != response.getData()) {
                List<OverallSceneResponse.DataBeanX> firstList = response.getData();
                List<OverAllSceneBean> linkageList = new ArrayList<>();
                // Builds a flat list in which each city adds one header bean (true, city) and then
                // one item bean per entry; for example, two cities with 3 and 2 entries give 7
                // beans, with headers at positions 0 and 4.
                for (int i = 0; i < firstList.size(); i++) {
                    OverallSceneResponse.DataBeanX dataBeanX = firstList.get(i);

                    String title = dataBeanX.getCity();
                    linkageList.add(new OverAllSceneBean(true, title));

                    for (OverallSceneResponse.DataBeanX.DataBean data : dataBeanX.getData()) {
                        // content and info both take the entry's title, and content1 takes the
                        // entry's own city; the secondary binder below reads only content, imgUrl,
                        // url and id.
                        String content = data.getTitle();
                        String content1 = data.getCity();
                        String info = data.getTitle();
                        String imgUrl = data.getTitle_pic_url();
                        String url = data.getUrl();
                        long id = data.getId();
                        OverAllSceneBean.ItemInfo itemInfo = new OverAllSceneBean.ItemInfo(content, content1, info, imgUrl, url, id);
                        linkageList.add(new OverAllSceneBean(itemInfo));
                    }
                }

                // Grid mode is switched on after init, so the right pane uses getGridLayoutId and
                // SPAN_COUNT_FOR_GRID_MODE columns.
                linkageRecyclerView.init(linkageList, new GreatPhoneLinkagePrimaryAdapterConfig(), new GreatPhoneLinkageSecondaryAdapterConfig());
                linkageRecyclerView.setGridMode(true);
                linkageRecyclerView.setScrollSmoothly(false);
            }
        }
    }

    /**
     * Renders the right pane's headers, footers and entry tiles; mContext comes from setContext
     * and must be set before any bind, since Glide, CheckScore and startActivity all use it.
     */
    private static class GreatPhoneLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<OverAllSceneBean.ItemInfo> {

        private Context mContext;
        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder,
                                     BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            final TextView titleName = holder.getView(R.id.tv_scene_title);
            titleName.setText(item.info.getContent());
            // Glide loads into the recycled ImageView and replaces any earlier request on it, so a
            // reused holder shows the current item's picture.
            Glide.with(mContext).load(item.info.getImgUrl()).into((ImageView)holder.getView(R.id.iv_scene_picture));
            // The click listener is replaced on every bind, so a recycled tile always acts on the
            // item it currently shows.
            holder.getView(R.id.iv_scene_picture).setOnClickListener(view->{
                // CheckScore decides whether this scene may be opened, using the stored token, the
                // scene score type and the entry id; the continue and stop callbacks are attached
                // to the object that isContinue returns.
                CheckScore.getInstance().isContinue(mContext, UserUtils.getToken(mContext), Constant.SCORE_TYPE_SCENE,item.info.getId()).
                        setCheckScoreContinueListener(new CheckScore.CheckScoreContinueListener() {
                            @Override
                            public void onContinue() {
                                Intent intent = new Intent(mContext, SceneWebViewActivity.class);
                                // The detail screen receives the entry's url under the extra key
                                // picUrl.
                                intent.putExtra("picUrl", item.info.getUrl());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onStop(String response) {
                                // A null or empty stop message is ignored, so the user sees no
                                // feedback in that case.
                                if (!TextUtils.isEmpty(response)) {
                                    ToastUtils.showShort(mContext, response);
                                }
                            }
                        });
            });
        }

        @Override
        public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder,
                                           BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            final TextView headerName = holder.getView(R.id.secondary_header);
            // Header rows show the city string carried by the header bean.
            headerName.setText(item.header);
        }


        @Override
        public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<OverAllSceneBean.ItemInfo> item) {
            // Footers reuse the header layout and its secondary_header text view, showing fixed
            // text.
            final TextView headerName = holder.getView(R.id.secondary_header);
            headerName.setText("ooo");
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getFooterLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }


        /**
         * Linear and grid mode share one tile layout, so switching modes changes only the column
         * arrangement.
         */
        @Override
        public int getLinearLayoutId() {
            return R.layout.item_overall_scene_right;
        }

        @Override
        public int getGridLayoutId() {
            return R.layout.item_overall_scene_right;
        }
    }

    private static class GreatPhoneLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_overall_scene_left;
        }

        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }


        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected,
                                     String item) {
            // Selected rows get a purple background with white text and marquee scrolling;
            // unselected rows are white with key_color text and an end ellipsis. Focus follows
            // selection because a TextView marquee runs only while the view is focused or
            // selected.
            TextView textView = (TextView) holder.mGroupTitle;
            textView.setText(item);

            textView.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.colorPurple : R.color.colorWhite));
            textView.setTextColor(ContextCompat.getColor(mContext, !isSelected ? R.color.key_color : R.color.colorWhite));
            textView.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            textView.setFocusable(isSelected);
            textView.setFocusableInTouchMode(isSelected);
        }

        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View view, String item) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
