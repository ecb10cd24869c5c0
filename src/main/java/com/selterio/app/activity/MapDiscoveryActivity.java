/*
 * Shows a two-column grid of map entries that the presenter fetches page by page, filtered by a
 * category id, a search text and a sort order. Every request passes the shared fields token,
 * classId, search text, order and page to presenter.getMapDescoveryLists. Each result arrives in
 * onGetMapDiscoveryListSuccess, which appends to listAll, creates the adapter over that same list
 * on the first response, and stops the refresh indicators. Filter changes and pull-to-refresh
 * empty listAll before requesting, while load-more advances page and appends. The category popup
 * works only after a first successful response has filled categoryList.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_MapDiscoveryList;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MapDiscoveryBean;
import com.selterio.app.mvp.map_discovery.MapDiscoveryPresenter;
import com.selterio.app.mvp.map_discovery.MapDiscoveryView;
import com.selterio.app.utils.UserUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class MapDiscoveryActivity extends BaseActivity<MapDiscoveryPresenter> implements MapDiscoveryView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    private EasyPopup allMapCirclePop;
    private List<MapDiscoveryBean.CategoryBean> categoryList;
    private String token;
    private Adapter_MapDiscoveryList adapter_mapDiscoveryList;
    int order = -1;//排序置默认 -1，1推荐，2最热，3最新
    int classId = -1; //-1 为全部
    /**
     * One-based page number. Refresh and the sort buttons reset it to 1, and load-more
     * pre-increments it, so the first load-more asks for page 2.
     */
    int page = 1;
    /**
     * Holds every row shown. The adapter is built over this same list object, so the code only
     * clears and appends to it and never reassigns it. Each change is followed by
     * notifyDataSetChanged.
     */
    List<MapDiscoveryBean.ListsBean> listAll = new ArrayList<>();

    @Override
    protected MapDiscoveryPresenter createPresenter() {
        return new MapDiscoveryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_discovery;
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
        // The token must be read before the first request, because intDate and every later request
        // use this field.
        token = UserUtils.getToken(MapDiscoveryActivity.this);
        // This text is read here for the first request. The refresh and load-more callbacks below
        // read the field's current text.
        String search= etSearch.getText().toString().trim();
        // The first request goes out with the defaults: all categories, default order and page 1.
        // The grid adapter is only created when this response arrives.
        intDate(classId, search, order, page);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Enables pull-up loading so that onLoadMore is called at the end of the list.
        XRefreshView.setPullLoadEnable(true);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The list is emptied and the adapter notified at once, so the grid shows no stale
                // rows while page 1 loads again.
                listAll.clear();
                if(adapter_mapDiscoveryList!=null){
                    adapter_mapDiscoveryList.notifyDataSetChanged();
                }
                presenter.getMapDescoveryLists(token,classId,etSearch.getText().toString().trim(),order,page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                 // ++page moves the shared counter before the request, for example from 1 to 2,
                 // and the new rows are appended to listAll.
                 presenter.getMapDescoveryLists(token,classId,etSearch.getText().toString().trim(),order,++page);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });


    }
    private void intDate(int classId, String search, int order, int page) {
        presenter.getMapDescoveryLists(token,classId,search,order,page);
    }

    /**
     * Each sort label works as a toggle. Tapping the active one calls recoverDefaultDate, and
     * tapping another sets its order and page 1 and turns only that label green. For example, with
     * order 2, tapping hot gives order -1 and every label in the default color.
     */
    @OnClick({R.id.rl_search, R.id.ll_all, R.id.ll_news, R.id.ll_hot, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search: {  //搜文字
                // Reloads with the current category, order and page, and with the trimmed text
                // from the search field.
                getMarkDate(order);
            }
            break;
            case R.id.ll_all:  //全部
                inflateSelector();
                break;
            case R.id.ll_news: {// 最新
                if(order==3){//如果现在已经选了最新，再点则取消，置回默认
                    recoverDefaultDate();
                }else { //如果没选最新，则去点最新
                    order = 3;
                    page=1;
                    // Colors are reset first so that only the newly chosen label ends up green.
                    reSetView();
                    tvNews.setTextColor(getResources().getColor(R.color.green));
                    getMarkDate(order);
                }
            }
            break;
            case R.id.ll_hot: {//最热
                if(order==2){   //如果现在已经选了最热，再点则取消，置回默认
                    recoverDefaultDate();
                }else {
                    order = 2;
                    page=1;
                    reSetView();
                    tvHot.setTextColor(getResources().getColor(R.color.green));
                    getMarkDate(order);
                }
            }
            break;
            case R.id.ll_more: // 推荐
            {
                if(order==1){  //如果现在已经选了推荐，再点则取消，置回默认
                    recoverDefaultDate();
                }else {
                    order = 1;
                    page=1;
                    reSetView();
                    tvMore.setTextColor(getResources().getColor(R.color.green));
                    getMarkDate(order);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 取消点击最热，最新，推荐，则排序 order 置回默认值 -1
     */
    private void recoverDefaultDate() {
        // Sets order to -1 and page to 1, shows all labels in the default color, then reloads.
        order = -1;
        page=1;
        reSetView();
        getMarkDate(order);
    }

    /**
     * 重置最热，最新，推荐 的字体颜色
     */
    private void reSetView() {
        tvNews.setTextColor(getResources().getColor(R.color.deep_key_color));
        tvHot.setTextColor(getResources().getColor(R.color.deep_key_color));
        tvMore.setTextColor(getResources().getColor(R.color.deep_key_color));
    }

    /**
     * 弹出分类列表
     */
    private void inflateSelector() {
        // categoryList stays null until the first successful response, so tapping before that
        // shows nothing.
        if (categoryList == null) {
            return;
        }
        // The popup and its tag adapter are built on the first tap and reused on later taps. The
        // adapter is given categoryList as it was at that moment.
        if (allMapCirclePop == null) {
            allMapCirclePop = EasyPopup.create().setContentView(this, R.layout.map_discovery_selector)
                    .setFocusAndOutsideEnable(true).apply();
            TagFlowLayout tfl_map = (TagFlowLayout) allMapCirclePop.getContentView().findViewById(R.id.tfl_map);
           // At most one tag can be selected at a time.
           tfl_map.setMaxSelectCount(1);
            tfl_map.setAdapter(new TagAdapter<MapDiscoveryBean.CategoryBean>(categoryList) {
                @Override
                public View getView(FlowLayout parent, int position, MapDiscoveryBean.CategoryBean s) {
                    TextView tv = (TextView) LayoutInflater.from(MapDiscoveryActivity.this).inflate(R.layout.flowlayout_map_discovery_text, null);
                    if(categoryList!=null&&categoryList.get(position).getCategory_name()!=null) {
                        tv.setText(categoryList.get(position).getCategory_name());
                    }
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Choosing a category puts sort back to default and page to 1, then requests
                    // with an empty search text, whatever the search field holds.
                    order=-1;
                    page=1;
                    classId=categoryList.get(position).getCid();
                    view.setBackgroundResource(R.drawable.checked_bg);
                    listAll.clear();
                    if(adapter_mapDiscoveryList!=null){adapter_mapDiscoveryList.notifyDataSetChanged();
                    }
                    presenter.getMapDescoveryLists(token,classId,"",order,page);
                    // The chosen category name replaces the text of the all label.
                    tvAll.setText(categoryList.get(position).getCategory_name());
                    allMapCirclePop.dismiss();
                    }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Unselecting puts classId back to all but sends no request. The change takes
                    // effect on the next request.
                    classId=-1;
                    view.setBackgroundResource(R.drawable.unchecked_bg);
                    allMapCirclePop.dismiss();
                }
            });
        }
        allMapCirclePop.showAtAnchorView(llAll, 2, 0, -50, 0);
    }

    /**
     * 按当前分类 classId、搜索词和排序重新加载第 page 页
     * order: -1 默认，1推荐，2最热，3最新
     */
    private void getMarkDate(int order) {
        // Old rows are cleared and the adapter notified before the request, so the grid is empty
        // until the new page arrives. The order parameter receives the order field at every call
        // site.
        listAll.clear();
        if (adapter_mapDiscoveryList != null) {
            adapter_mapDiscoveryList.notifyDataSetChanged();
        }
        String search = etSearch.getText().toString().trim();
        presenter.getMapDescoveryLists(token,classId,search,order,page);
    }

    @Override
    public void onGetMapDiscoveryListSuccess(MapDiscoveryBean mapDiscoveryBean) {
        // The response's category list replaces the field. An entry named 全部 with cid -1 is then
        // appended, so picking it in the popup sets classId back to all.
        categoryList = mapDiscoveryBean.getCategory();
        MapDiscoveryBean.CategoryBean allCategoryBean=new MapDiscoveryBean.CategoryBean();
        allCategoryBean.setCategory_name("全部");
        allCategoryBean.setCid(-1);
        categoryList.add(allCategoryBean);

        List<MapDiscoveryBean.ListsBean> lists = mapDiscoveryBean.getLists();
        // An empty page appends nothing, so a load-more past the end leaves the list as it is.
        if(lists.size()!=0) {  //如果有数据，每次添1页
            for (int i = 0; i < lists.size(); i++) {
                listAll.add(lists.get(i));
            }
        }
        // The adapter is created once, on the first response. Later responses only append to
        // listAll and notify.
        if (adapter_mapDiscoveryList == null) {
            adapter_mapDiscoveryList = new Adapter_MapDiscoveryList(MapDiscoveryActivity.this, listAll);
            recyclerView.setAdapter(adapter_mapDiscoveryList);
            adapter_mapDiscoveryList.setOnitemClickLintener(new Adapter_MapDiscoveryList.OnitemClick() {
                @Override
                public void onItemClick(int position) {

                    Intent intent = new Intent(MapDiscoveryActivity.this, OsmMapActivity.class);
                    // The position indexes listAll, which is the adapter's own list, so the id
                    // passed as the "id" extra belongs to the tapped cell.
                    intent.putExtra("id", listAll.get(position).getId());
                    startActivity(intent);
                }
            });
        }
        adapter_mapDiscoveryList.notifyDataSetChanged();
        // Both indicators are stopped whichever one started the request.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
    }
}
