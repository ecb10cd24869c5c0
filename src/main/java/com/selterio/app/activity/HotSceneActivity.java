/*
 * Shows scenes as a three-column staggered grid beneath a row of type tags that allows one choice.
 * On start the presenter is asked for data with id 0. Each successful response replaces the grid
 * adapter with the response's list, but the tag row is built from the type list only on the first
 * response. Choosing a tag asks the presenter again with that tag's id, and the same success
 * callback then refills the grid. The title bar's left button closes the screen.
 */
package com.selterio.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Scene;
import com.selterio.app.adapter.DecorationStaggeredDividerItem;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SceneResponse;
import com.selterio.app.mvp.hot_scene.HotScenePresenter;
import com.selterio.app.mvp.hot_scene.HotSceneView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 热门场景
 */
public class HotSceneActivity extends BaseActivity<HotScenePresenter>implements HotSceneView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tfl_area_select)
    TagFlowLayout tagFlowLayout;
    /**
     * Created on the first successful response and then kept, so later responses leave the tag row
     * with the first type list.
     */
    private TagAdapter<SceneResponse.DataBean.TypelistBean> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_scene;
    }

    @Override
    protected HotScenePresenter createPresenter() {
        return new HotScenePresenter(this);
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
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        // Three columns, filled top to bottom.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3,
            StaggeredGridLayoutManager.VERTICAL);
        //解决item改变顺序问题
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        //设置Item分割线
        mRecyclerView.addItemDecoration(new DecorationStaggeredDividerItem(this, 5));
        //解决item局部刷新出现的闪烁问题
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A zero change duration, together with the change animations turned off above, makes item
        // updates take effect without animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
    }

    private void initData() {
        // Requests data with id 0 before any tag is chosen; the result comes back through
        // onGetDataSuccess.
        presenter.getDate(0);
    }

    @Override
    public void onGetDataSuccess(SceneResponse response) {
        // A failed status or missing data leaves the current grid and tags as they were.
        if (!response.isStatus()||response.getData()==null){
            return;
        }
        List<SceneResponse.DataBean.ListBean> list;
        list = response.getData().getList();
        inflatFlowlayout(response.getData().getTypelist());
        // Each response gets a new adapter instead of updating the old one, so after a tag is
        // picked the grid shows only that type's list.
        Adapter_Scene adapterScene = new Adapter_Scene(this,list);
        mRecyclerView.setAdapter(adapterScene);

    }

    private void inflatFlowlayout(List<SceneResponse.DataBean.TypelistBean> strings) {
        // At most one tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<SceneResponse.DataBean.TypelistBean>(strings) {
                @Override
                public View getView(FlowLayout parent, int position, SceneResponse.DataBean.TypelistBean s) {
                    // Each tag is a text view inflated without a parent and labelled with the
                    // type's name.
                    TextView tv = (TextView) LayoutInflater.from(HotSceneActivity.this).inflate(R.layout.flowlayout_map_discovery_text, null);
                    tv.setText(s.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    view.setBackgroundResource(R.drawable.checked_bg);
                    // Reloads the grid for the chosen type. strings is the list captured from the
                    // first response, so position indexes that list.
                    presenter.getDate(strings.get(position).getId());
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Only restores the plain background; deselecting does not reload the grid.
                    view.setBackgroundResource(R.drawable.unchecked_bg);
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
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
