/*
 * Lets the user pick a place and returns it to the calling screen as an activity result. A place
 * can come from a text search, typed coordinates, a hot-search tag or a history tag, and
 * Global.searchLimits decides which kind of search the search button runs. Picked places are
 * stored as SearchCitySimple JSON in SPManager history, then sent back under "search_address" with
 * Global.Result_Code_Search_Activity before the screen finishes. The presenter answers
 * asynchronously through the SearchAddressView callbacks, which fill the hot tags, the result list
 * and a discovery grid of at most nine items that opens OsmMapActivity.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_SearchAddresssSimple;
import com.selterio.app.adapter.Adapter_Search_Discovery;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.AddressSearchResponse;
import com.selterio.app.bean.HotSearchResponse;
import com.selterio.app.bean.MapDiscoveryBean;
import com.selterio.app.bean.SearchCitySimple;
import com.selterio.app.bean.SearchResult;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.online_map.CirclePopHelper;
import com.selterio.app.mvp.search_address.SearchAddressPresenter;
import com.selterio.app.mvp.search_address.SearchAddressView;
import com.selterio.app.utils.AppUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class SearchAddressActivity extends BaseActivity<SearchAddressPresenter> implements SearchAddressView {
    /**
     * Turns SearchCitySimple into the JSON strings kept in history and parses them back when
     * history tags are built or clicked.
     */
    private Gson gson = new Gson();

    @BindView(R.id.ll_search_address_head)
    LinearLayout llHead;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_input)
    EditText etInput;

    private ArrayList addressList = new ArrayList<>();
    /**
     * Backing list shared with the result adapter; the search callbacks clear and refill this same
     * instance, so the adapter built once in creatAdapter shows new rows after a notify.
     */
    private ArrayList<SearchCitySimple> searchResultList = new ArrayList<>();

    @BindView(R.id.et_search_lon)
    EditText etSearchLon;
    @BindView(R.id.et_search_lat)
    EditText etSearchLat;
    @BindView(R.id.ll_lonlat_search)
    LinearLayout llLonlatSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_hot_address_refresh)
    LinearLayout llHotAddressRefresh;
    @BindView(R.id.tfl_hot_search)
    TagFlowLayout tflHotSearch;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.line_view)
    View lineView;

    @BindView(R.id.grid_view)
    GridView gridView;

    /**
     * Stays null when history was empty at startup, and the clear-history branch checks for that.
     */
    private TagAdapter<String> searchHistoryAdapter;
    private List<String> searchHistory;

    /**
     * Created on the first non-empty search result and reused after that.
     */
    private Adapter_SearchAddresssSimple searchAddressResultAdapter;

    @Override
    protected SearchAddressPresenter createPresenter() {
        return new SearchAddressPresenter(this);
    }

    @Override
    protected void addListener() {

        // The position indexes searchResultList directly, which lines up with the rows because the
        // adapter wraps that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //给搜索框赋值
                SearchCitySimple searchCitySimple = searchResultList.get(position);

                // Keeps only the text before the first comma, so "Lyon, Rhône, France" puts "Lyon"
                // in the box; a name with no comma is used whole.
                String nameShort = searchCitySimple.getFullname().split(",")[0];
                etInput.setText(nameShort);
                // Puts the cursor after the text that was just set.
                etInput.setSelection(nameShort.length());

                //隐藏键盘
                AppUtils.closePeekDecor(SearchAddressActivity.this);

                //保存历史记录
                String s = gson.toJson(searchCitySimple);
                // The stored JSON lets inflateSearchHistory rebuild a tag from getFullname later.
                SPManager.getInstance(SearchAddressActivity.this).saveSearchHistory(s);
                //跳转到在线地图页面
                jump2OnlineMap(searchCitySimple);
            }
        });

        // Signed decimal input lets coordinates such as -33.86 be typed; these two fields are read
        // only in coordinate mode.
        etSearchLat.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etSearchLon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

    }

    /**
     * Starts two presenter requests whose results arrive later in getHotAddressSucc and
     * onGetMapDiscoveryListSuccess, and reads history right away. classId, order and page are
     * field initializers, so they are already set when this runs.
     */
    @Override
    protected void initView() {
        //获取热门搜索地点
        presenter.getHotAddress();

        //获取最新搜索地点
        inflateSearchHistory();

        //获取网格列表
        presenter.getMapDescoveryLists(UserUtils.getToken(this), classId, "", order, page);
    }

    /**
     * History is read once here; when it is empty the method returns before creating an adapter,
     * so the history tags stay blank.
     */
    private void inflateSearchHistory() {
        searchHistory = SPManager.getInstance(SearchAddressActivity.this).getSearchHistory();

        if (searchHistory == null || searchHistory.size() == 0) return;

        searchHistoryAdapter = new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                final TextView mTextView = (TextView) LayoutInflater.from(SearchAddressActivity.this).inflate(R.layout.flowlayout_search_text, null);
                try {
                    // If an entry fails to parse, saveSearchHistory is called with an empty string
                    // and the tag is hidden instead of showing raw JSON.
                    SearchCitySimple searchCitySimple = gson.fromJson(s, SearchCitySimple.class);
                    String name = searchCitySimple.getFullname();
                    mTextView.setText(name);
                } catch (Exception e) {
                    SPManager.getInstance(SearchAddressActivity.this).saveSearchHistory("");
                    mTextView.setVisibility(View.GONE);
                }

                return mTextView;
            }

            // Selection callbacks do nothing here; the click listener below is what reacts to a
            // tap.
            @Override
            public void onSelected(int position, View view) {
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };

        tflSearchHistory.setAdapter(searchHistoryAdapter);
        tflSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Parses the stored JSON at the tapped position again and returns that place as
                // the result.
                SearchCitySimple searchCitySimple = gson.fromJson(searchHistory.get(position), SearchCitySimple.class);
                jump2OnlineMap(searchCitySimple);
                return false;
            }
        });
    }

    /**
     * One handler serves the six clickable views and chooses the action by view id.
     */
    @OnClick({R.id.rl_search, R.id.ll_hot_address_refresh, R.id.rl_back, R.id.ll_choose_contry, R.id.ll_clear_history, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Global.searchLimits picks the mode: 2 reads the coordinate fields, 0 runs the
            // domestic text search, and any other value runs the text search abroad.
            case R.id.rl_search:
                //搜索
                if (Global.searchLimits == 2) {
                    //判断经纬度
                    String lon = etSearchLon.getText().toString();
                    String lat = etSearchLat.getText().toString();
                    // Both coordinate fields must be non-empty before any parsing is tried.
                    if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                        ToastUtils.showShort(getApplicationContext(), Global.searchConentEmptyNotice);
                    } else {
                        GeoPoint geoPoint;
                        try {
                            // GeoPoint takes latitude first. Input such as "12,5" throws
                            // NumberFormatException, shows the same notice, and the break leaves
                            // the switch without returning a result.
                            geoPoint = new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lon));
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort(getApplicationContext(), Global.searchConentEmptyNotice);
                            break;
                        }
                        // Only latitude and longitude are set, so this result has no name, and it
                        // is not written to history.
                        SearchCitySimple searchCitySimple = new SearchCitySimple();
                        searchCitySimple.setLat(geoPoint.getLatitude());
                        searchCitySimple.setLng(geoPoint.getLongitude());
                        jump2OnlineMap(searchCitySimple);
                    }
                } else {

                    //如果搜索内容为空
                    if (TextUtils.isEmpty(etInput.getText().toString())) {
                        ToastUtils.showShort(getApplicationContext(), "请输入搜索地址");
                    } else {
                        // The results come back through searchInnerAddressSucc or
                        // searchAddressSucc, depending on the branch taken.
                        ToastUtils.showShort(getApplicationContext(), "搜索中，请稍后");
                        if (Global.searchLimits == 0) {
                            presenter.searchInbroadAddress(etInput.getText().toString());
                        } else {
                            presenter.searchAbroadAddress(etInput.getText().toString());
                        }
                    }
                }

                break;
            case R.id.ll_choose_contry:
                //选择搜索范围（国内、海外）
                CirclePopHelper.createChooseSearchAddressView(lineView, this, tvCountry, etInput, llLonlatSearch);
                break;

            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_hot_address_refresh:
                //刷新热门地址
                presenter.getHotAddress();
                break;
            case R.id.ll_clear_history:
                //清除记录
                SPManager.getInstance(getApplicationContext()).clearSearchHistory();
                // Stored history is cleared every time. The shown tags are updated only if an
                // adapter exists, because with empty history at startup no tags were created.
                if (searchHistory != null && searchHistory.size() != 0 && searchHistoryAdapter != null) {
                    searchHistory.clear();
                    searchHistoryAdapter.notifyDataChanged();
                }
                break;
            case R.id.ll_more:
                //更多发现
                startActivity(new Intent(SearchAddressActivity.this, MapDiscoveryActivity.class));
                break;
        }
    }

    /**
     * Hands the place back to the caller and closes the screen. SearchCitySimple has to be
     * Parcelable or Serializable for putExtra to accept it.
     */
    private void jump2OnlineMap(SearchCitySimple searchCitySimple) {
        Intent intent = new Intent();
        intent.putExtra("search_address", searchCitySimple);

        setResult(Global.Result_Code_Search_Activity, intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    @Override
    public void onGetMapDiscoveryListSuccess(MapDiscoveryBean mapDiscoveryBean) {
        // Returns early on an empty list, which leaves the grid without an adapter.
        List<MapDiscoveryBean.ListsBean> listsBeanList = mapDiscoveryBean.getLists();
        if (listsBeanList == null || listsBeanList.size() == 0) {
            return;
        }
        final ArrayList<MapDiscoveryBean.ListsBean> arrayList = new ArrayList<>();
        // The loop visits every item but keeps only indices 0 to 8, so 15 items give a grid of 9.
        for (int i = 0; i < listsBeanList.size(); i++) {
            //只要9个
            if (i < 9) {
                arrayList.add(listsBeanList.get(i));
            }
        }
        Adapter_Search_Discovery adapter_search_discovery = new Adapter_Search_Discovery(this, arrayList);
        gridView.setAdapter(adapter_search_discovery);
        // Unlike the other picks, this one opens OsmMapActivity on top of this screen and sets no
        // result.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchAddressActivity.this, OsmMapActivity.class);
                intent.putExtra("id", arrayList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Query values for the discovery request; this class sets them only here, to -1, 1 and -1.
     */
    int classId = -1;
    int page = 1;
    int order = -1;

    @Override
    public void getHotAddressSucc(HotSearchResponse hotSearchResponse) {
        // A false status, missing data or an empty list returns silently and leaves any earlier
        // tags in place.
        if (!hotSearchResponse.isStatus()) return;

        if (hotSearchResponse.getData() == null) return;
        if (hotSearchResponse.getData().getSearch() == null) return;

        // This local list shadows the addressList field, and the click listener indexes it, so tag
        // positions match its items.
        final List<HotSearchResponse.DataBean.SearchBean> addressList = hotSearchResponse.getData().getSearch();
        if (addressList.size() == 0) return;

        tflHotSearch.setAdapter(new TagAdapter<HotSearchResponse.DataBean.SearchBean>(addressList) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchResponse.DataBean.SearchBean addressStr) {
                final TextView mTextView = (TextView) LayoutInflater.from(SearchAddressActivity.this).inflate(R.layout.flowlayout_search_text, null);
                mTextView.setText(addressStr.getTitle());
                return mTextView;
            }

            @Override
            public void onSelected(int position, View view) {
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

        tflHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                HotSearchResponse.DataBean.SearchBean searchBean = addressList.get(position);

                // The hot item's coordinates are strings, and parseDouble throws on a non-numeric
                // value.
                SearchCitySimple searchCitySimple = new SearchCitySimple();
                searchCitySimple.setLng(Double.parseDouble(searchBean.getLng()));
                searchCitySimple.setLat(Double.parseDouble(searchBean.getLat()));
                searchCitySimple.setFullname(searchBean.getTitle());

                // Does the same as jump2OnlineMap, but writes the pick to history first so it
                // appears there next time.
                String s = gson.toJson(searchCitySimple);
                SPManager.getInstance(SearchAddressActivity.this).saveSearchHistory(s);

                Intent intent = new Intent();
                intent.putExtra("search_address", searchCitySimple);

                setResult(Global.Result_Code_Search_Activity, intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
                return false;
            }
        });

    }

    @Override
    public void searchInnerAddressSucc(AddressSearchResponse addressSearchResponse) {
        if (addressSearchResponse.isStatus() && addressSearchResponse.getData() != null) {
            List<AddressSearchResponse.DataBean> dataBeanList = addressSearchResponse.getData();
            if (dataBeanList.size() != 0) {
                searchResultList.clear();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    SearchCitySimple searchCitySimple = new SearchCitySimple();
                    searchCitySimple.setFullname(dataBeanList.get(i).getName());
                    searchCitySimple.setDetail(dataBeanList.get(i).getAddress());
                    searchCitySimple.setLat(Double.parseDouble(dataBeanList.get(i).getLat()));
                    searchCitySimple.setLng(Double.parseDouble(dataBeanList.get(i).getLng()));
                    searchResultList.add(searchCitySimple);
                }
                creatAdapter();
            }

        } else {
            ToastUtils.showShort(getApplicationContext(), addressSearchResponse.getDes());
        }

        //如果搜索框中为空，则列表隐藏
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            mListView.setVisibility(View.GONE);
            searchResultList.clear();
            if (searchAddressResultAdapter != null) {
                searchAddressResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void searchAddressSucc(SearchResult searchResult) {

        if (searchResult.isStatus() && searchResult.getData() != null && searchResult.getData().getPlaces() != null) {
            List<SearchResult.DataBean.PlacesBean> addressSimpleList = searchResult.getData().getPlaces();
            if (addressSimpleList.size() != 0) {
                searchResultList.clear();
                for (int i = 0; i < addressSimpleList.size(); i++) {
                    SearchCitySimple searchCitySimple = new SearchCitySimple();
                    searchCitySimple.setFullname(addressSimpleList.get(i).getDisplay_name());
                    searchCitySimple.setLat(Double.parseDouble(addressSimpleList.get(i).getLat()));
                    searchCitySimple.setLng(Double.parseDouble(addressSimpleList.get(i).getLon()));
                    searchResultList.add(searchCitySimple);
                }
                creatAdapter();
            }

        } else {
            ToastUtils.showShort(getApplicationContext(), searchResult.getDes());
        }

        //如果搜索框中为空，则不显示
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            mListView.setVisibility(View.GONE);
            searchResultList.clear();
            if (searchAddressResultAdapter != null) {
                searchAddressResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the list only when the box has text and there are results; otherwise it leaves
     * visibility as it was. The adapter is built once over searchResultList, and later calls only
     * notify it.
     */
    private void creatAdapter() {
        if (etInput != null && !TextUtils.isEmpty(etInput.getText().toString()) && searchResultList.size() != 0)
            mListView.setVisibility(View.VISIBLE);
        if (searchAddressResultAdapter == null) {
            searchAddressResultAdapter = new Adapter_SearchAddresssSimple(this, searchResultList);
            if (mListView != null) mListView.setAdapter(searchAddressResultAdapter);
        } else {
            searchAddressResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

}
