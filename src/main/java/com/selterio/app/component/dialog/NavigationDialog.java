/*
 * Presents a dialog where the user types a start, an optional via point and a destination, picks
 * one of four travel modes and asks Baidu's route planner for a route. Each address field feeds
 * its own SuggestionSearch through a TextWatcher. The suggestion callbacks refill the shared
 * listResult and point the ListView's click handler at the field that asked, and a click stores
 * the chosen point. The navigate buttons build PlanNodes from the stored points, or from the
 * current position, and issue the search that matches navigationType. When a route result arrives
 * it is stored and the dialog dismisses itself, so the getters and flags hold the outcome once the
 * dialog is gone.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.selterio.app.R;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.adapter.Adapter_SearchAddressResult;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class NavigationDialog extends Dialog {

    @BindView(R.id.et_begin)
    EditText etBegin;
    @BindView(R.id.et_mid)
    EditText etMid;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.iv_translate)
    ImageView ivTranslate;
    @BindView(R.id.ll_mid_line)
    LinearLayout llMidLine;
    @BindView(R.id.ll_mid_address)
    LinearLayout llMidAddress;
    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.rl_bike)
    RelativeLayout rlBike;
    @BindView(R.id.rl_walk)
    RelativeLayout rlWalk;
    @BindView(R.id.listview)
    ListView mListView;
    /*
     * 驾车、 公交、骑行、步行、
     * */
    public int navigationType = 0;
    /**
     * Passed to Tools.listFresh with every suggestion result, and cleared whenever a field's
     * trimmed text becomes empty.
     */
    private ArrayList addressResultList = new ArrayList();
    private Adapter_SearchAddressResult adapter_navigationddressResult;
    /**
     * Points picked from the suggestion list. Null means nothing was picked for that end, and
     * navigation then uses the current position instead. The swap button does not exchange them;
     * isReversePoint records the swap.
     */
    private LatLng beginLatLng;
    private LatLng endLatLng;

    private WalkingRouteResult walkingRouteResult;
    private TransitRouteResult transitRouteResult;
    private DrivingRouteResult drivingRouteResult;
    private BikingRouteResult bikingRouteResult;
    private RoutePlanSearch routePlanSearch;
    /**
     * Becomes true when a navigation is requested or setNavigationAddress runs, and false in this
     * class only through the close button.
     */
    private boolean isOpenNavigationOrSimulateNavigation = false;
    private boolean isSimulateNavigation;
    /**
     * Via points, used only by the driving search. It holds at most one node, because a pick in
     * the mid field clears it first. The delete button and every non-driving mode empty it.
     */
    private List<PlanNode> midLatLngList = new ArrayList<>();
    private PlanNode stNode;
    private PlanNode enNode;
    private LatLng midLatLng;
    /**
     * True while the field texts show start and end crosswise to beginLatLng and endLatLng.
     * Example: begin A, end B, then swap: the fields read B then A, and navigation routes from
     * endLatLng (B) to beginLatLng (A).
     */
    private boolean isReversePoint = false;
    private Context context;
    private boolean isStartAnimation = false;

    public NavigationDialog(Context context) {
        super(context);
        this.context = context;
        texts = context.getResources().getString(R.string.text_tts_source);
    }

    /**
     * ButterKnife must bind before initEvent, which attaches watchers to the bound EditTexts. Back
     * presses and outside taps are both disabled, so inside this class only the close button and
     * an arriving route result call dismiss().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        setCancelable(false);
    }

    /**
     * One RoutePlanSearch serves every travel mode. Its listener hands each result type to the
     * setter that stores it and closes the dialog. The mass-transit and indoor callbacks stay
     * empty, since no such search is issued here.
     */
    private void initView() {
        //创建检索实例
        routePlanSearch = RoutePlanSearch.newInstance();
        //检索结果监听
        OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                //步行结果
                setWalkingRouteResult(walkingRouteResult);
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                //公交结果
                setTransitRouteResult(transitRouteResult);
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                //驾车结果
                setDrivingRouteResult(drivingRouteResult);
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                //骑行结果
                setBikingRouteResult(bikingRouteResult);
            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(resultListener);
    }

    /**
     * Each field gets its own SuggestionSearch so that each listener knows which flag to pass on.
     * All three refill the same listResult, so the most recent answer to arrive wins, whichever
     * field it came from.
     */
    private void initEvent() {
        //创建SuggestionSearch实例
        SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
        //设置检索监听器
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // An empty suggestion result returns early and leaves the previous list on screen.
                // The callback can arrive off the UI thread, so the shared list and the view are
                // updated in a post to the activity, which means context must be a MainActivity.
                List list = new ArrayList(Tools.listFresh(addressResultList, suggestionResult.getAllSuggestions()));
                if (list == null || list.size() == 0) return;
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listResult.clear();
                        listResult.addAll(list);
                        createNavigationAddressResultView(listResult, "begin");
                    }
                });
            }
        });
        // Same pattern for the via-point field; only the flag passed on differs.
        SuggestionSearch mSuggestionSearch1 = SuggestionSearch.newInstance();
        mSuggestionSearch1.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List list = new ArrayList(Tools.listFresh(addressResultList, suggestionResult.getAllSuggestions()));
                if (list == null || list.size() == 0) return;
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listResult.clear();
                        listResult.addAll(list);
                        createNavigationAddressResultView(listResult, "mid");
                    }
                });
            }
        });
        // Same pattern for the destination field.
        SuggestionSearch mSuggestionSearch2 = SuggestionSearch.newInstance();
        mSuggestionSearch2.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List list = new ArrayList(Tools.listFresh(addressResultList, suggestionResult.getAllSuggestions()));
                if (list == null || list.size() == 0) return;
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listResult.clear();
                        listResult.addAll(list);
                        createNavigationAddressResultView(listResult, "end");
                    }
                });
            }
        });
        addTextWatcher(mSuggestionSearch, etBegin, "begin");
        addTextWatcher(mSuggestionSearch1, etMid, "mid");
        addTextWatcher(mSuggestionSearch2, etEnd, "end");
    }

    /**
     * Backing list of the suggestion adapter. The adapter is built once around this object, so the
     * list must be cleared and refilled in place, never replaced, for notifyDataSetChanged to show
     * new suggestions.
     */
    ArrayList<SuggestionResult.SuggestionInfo> listResult = new ArrayList<>();
    private void addTextWatcher(SuggestionSearch mSuggestionSearch, EditText text, String flag) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Any text change requests suggestions and shows the list, including the setText
                // calls made by a pick or by the swap button. Those callers hide the list again
                // afterwards; the later result refills the list but leaves visibility alone.
                if (!TextUtils.isEmpty(sequence.toString().trim())) {
                    mListView.setVisibility(View.VISIBLE);
                    /** 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新 */
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .city(Global.searchInChina)
                            .keyword(sequence.toString().trim()));

                } else {
                    // Because a blank field lands here, dismissMidView's setText("") also clears
                    // addressResultList and hides the list.
                    addressResultList.clear();
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     *
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context, EditText edittext) {
        // Static helper that hides the soft keyboard for the window holding edittext, passing
        // flags 0.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(),0);
    }

    /**
     * Gives the chosen mode's tile the green border and resets the other three. Only driving (0)
     * keeps the add-via-point button, because only the driving search passes midLatLngList; the
     * other modes drop any via point through dismissMidView. A type outside 0 to 3 changes
     * nothing, navigationType included.
     */
    private void setSelectEffect(int type) {
        switch (type) {
            case 0:
                //驾车
                ivAddAddress.setVisibility(View.VISIBLE);
                navigationType = 0;
                rlCar.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                rlBus.setBackgroundResource(R.drawable.commit_find_bg);
                rlBike.setBackgroundResource(R.drawable.commit_find_bg);
                rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
                break;
            case 1:
                //公交
                ivAddAddress.setVisibility(View.INVISIBLE);
                dismissMidView();
                navigationType = 1;
                rlCar.setBackgroundResource(R.drawable.commit_find_bg);
                rlBus.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                rlBike.setBackgroundResource(R.drawable.commit_find_bg);
                rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
                break;
            case 2:
                //骑行
                ivAddAddress.setVisibility(View.INVISIBLE);
                dismissMidView();
                navigationType = 2;
                rlCar.setBackgroundResource(R.drawable.commit_find_bg);
                rlBus.setBackgroundResource(R.drawable.commit_find_bg);
                rlBike.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                rlWalk.setBackgroundResource(R.drawable.commit_find_bg);
                break;
            case 3:
                //步行
                ivAddAddress.setVisibility(View.INVISIBLE);
                dismissMidView();
                navigationType = 3;
                rlCar.setBackgroundResource(R.drawable.commit_find_bg);
                rlBus.setBackgroundResource(R.drawable.commit_find_bg);
                rlBike.setBackgroundResource(R.drawable.commit_find_bg);
                rlWalk.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                break;
        }
    }

    /**
     * Hides the via-point row and clears its text, its hint and the via-point nodes, so a later
     * driving search gets an empty passBy list.
     */
    private void dismissMidView() {
        llMidAddress.setVisibility(View.GONE);
        llMidLine.setVisibility(View.GONE);
        etMid.setText("");
        etMid.setHint("请输入途经点");
        midLatLngList.clear();
    }

    //展开导航路线搜索结果界面
    private void createNavigationAddressResultView(List<SuggestionResult.SuggestionInfo> allSuggestions, String flag) {
        // The adapter is created on the first result around the list passed in, which here is
        // always listResult; later calls only notify it. The click listener is replaced on every
        // call, so a click applies to the field whose search produced the list now shown.
        if (adapter_navigationddressResult == null) {
            adapter_navigationddressResult = new Adapter_SearchAddressResult(context, allSuggestions);
            mListView.setAdapter(adapter_navigationddressResult);
        } else {
            adapter_navigationddressResult.notifyDataSetChanged();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A suggestion without coordinates cannot be routed to. It only shows a toast and
                // leaves the list open.
                if (allSuggestions.get(i).getPt() != null) {
                    String city = allSuggestions.get(i).getCity();
                    String key = allSuggestions.get(i).getKey();
                    String text = key + "-" + city;
                    LatLng pt = allSuggestions.get(i).pt;
                    switch (flag) {
                        case "begin":
                            // setText fires this field's watcher and starts a new suggestion
                            // request, which is why the list is hidden at the end of the click.
                            etBegin.setText(text);
                            etBegin.setSelection(text.length());
                            // During a pending swap, the old beginLatLng is the point now shown in
                            // the end field, so it moves to endLatLng and the flag is cleared.
                            // Example: begin A, end B, swap, then pick C for begin: endLatLng
                            // becomes A, beginLatLng becomes C, and the route runs C to A, as
                            // displayed.
                            if (!isReversePoint) {
                                beginLatLng = new LatLng(pt.latitude, pt.longitude);
                            } else {
                                endLatLng = beginLatLng;
                                beginLatLng = new LatLng(pt.latitude, pt.longitude);
                                isReversePoint = false;
                            }
                            break;
                        case "end":
                            etEnd.setText(text);
                            etEnd.setSelection(text.length());
                            // Mirror of the begin case: the old endLatLng is the point now shown
                            // in the begin field, so it becomes beginLatLng.
                            if (!isReversePoint) {
                                endLatLng = new LatLng(pt.latitude, pt.longitude);
                            } else {
                                beginLatLng = endLatLng;
                                endLatLng = new LatLng(pt.latitude, pt.longitude);
                                isReversePoint = false;
                            }
                            break;
                        case "mid":
                            // Clearing first keeps at most one via point; the new pick replaces
                            // the old one.
                            midLatLngList.clear();
                            etMid.setText(text);
                            etMid.setSelection(text.length());
                            midLatLng = new LatLng(pt.latitude, pt.longitude);
                            PlanNode planNodeM = PlanNode.withLocation(midLatLng);
                            midLatLngList.add(planNodeM);
                            break;
                    }
                    mListView.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(context, "搜索的位置不存在");
                }
            }
        });
    }

    /**
     * 获取驾车搜索结果
     */
    private void setDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Runs from the route listener. The dialog closes as soon as any driving result arrives,
        // and the stored object is what getDrivingRouteResult returns afterwards.
        this.drivingRouteResult = drivingRouteResult;
        dismiss();
    }

    public DrivingRouteResult getDrivingRouteResult() {
        return drivingRouteResult;
    }

    /**
     * 获取公交搜索结果
     */
    private void setTransitRouteResult(TransitRouteResult transitRouteResult) {
        // Same store-then-dismiss step for transit results.
        this.transitRouteResult = transitRouteResult;
        dismiss();
    }

    public TransitRouteResult getTransitRouteResult() {
        return transitRouteResult;
    }

    /**
     * 获取骑行搜索结果
     */
    private void setBikingRouteResult(BikingRouteResult bikingRouteResult) {
        // Same store-then-dismiss step for biking results.
        this.bikingRouteResult = bikingRouteResult;
        dismiss();
    }

    public BikingRouteResult getBikingRouteResult() {
        return bikingRouteResult;
    }

    /**
     * 获取步行搜索结果
     */
    private void setWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Same store-then-dismiss step for walking results.
        this.walkingRouteResult = walkingRouteResult;
        dismiss();
    }

    public WalkingRouteResult getWalkingRouteResult() {
        return walkingRouteResult;
    }

    String texts;
    @OnClick({R.id.iv_translate, R.id.iv_add_address, R.id.iv_delete,
            R.id.rl_car, R.id.rl_bus, R.id.rl_bike, R.id.rl_walk, R.id.tv_navigation, R.id.tv_navigation_show,R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_translate:
                String begin = etBegin.getText().toString();
                String end = etEnd.getText().toString();
                if (TextUtils.isEmpty(begin)) {
                    ToastUtils.showShort(context, "请输入出发点");
                    return;
                }
                if (TextUtils.isEmpty(end)) {
                    ToastUtils.showShort(context, "请输入终点");
                    return;
                }
                // Only the texts are exchanged. The stored points stay put, and the toggled flag
                // tells navigation and the next pick to read them crosswise. Swapping twice
                // restores the original reading.
                isReversePoint = !isReversePoint;
                etBegin.setText(end);
                etBegin.setSelection(etBegin.length());
                etEnd.setText(begin);
                etEnd.setSelection(etEnd.length());
                // Hidden after both setText calls, since each one fired a watcher that made the
                // list visible.
                mListView.setVisibility(View.GONE);
                break;
            case R.id.iv_add_address:
                //添加中间点
                llMidAddress.setVisibility(View.VISIBLE);
                llMidLine.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete:
                //删除中间地点
                dismissMidView();
                break;
            case R.id.rl_car:
                //汽车
                setSelectEffect(0);
                break;
            case R.id.rl_bus:
                //公交车
                setSelectEffect(1);
                break;
            case R.id.rl_bike:
                //骑行
                setSelectEffect(2);
                break;
            case R.id.rl_walk:
                //步行
                setSelectEffect(3);
                break;
            case R.id.tv_navigation:
                //导航
                navigation(false);
                break;
            case R.id.tv_navigation_show:
                //导航演示
                navigation(true);
                break;
            case R.id.tv_close:
                //关闭 取消
                isOpenNavigationOrSimulateNavigation = false;
                dismiss();
                break;
        }
    }

    private void navigation(boolean isSimulate) {
        // Both flags are set before the checks, so they stay set when a check returns early.
        setIsOpenNavigationOrSimulateNavigation(true);
        setIsSimulateNavigation(isSimulate);
        if (isSimulate) {
            ToastUtils.showShort(context, "导航演示准备开始中...");
        }
        String begin = etBegin.getText().toString();
        etMid.getText().toString();
        String end = etEnd.getText().toString();
        // The start check looks only at the text. The end check fails only when the text is empty
        // and no point was picked either.
        if (TextUtils.isEmpty(begin)) {
            ToastUtils.showShort(context, "请输入出发点");
            return;
        }
        if (TextUtils.isEmpty(end) && endLatLng == null) {
            ToastUtils.showShort(context, "请输入并选择终点");
            return;
        }
        // Current position, passed through gcj02_To_Bd09 and used for any end that has no picked
        // point. It is computed even when both points exist.
        GeoPoint point1 = Tools.getCurrentGeoPoint();
        GeoPoint my_Point = GPSConverterUtils.gcj02_To_Bd09(point1.getLatitude(), point1.getLongitude());

        // With isReversePoint set, endLatLng, the point shown in the begin field, becomes the
        // start, matching the swapped texts.
        if (!isReversePoint) {
            stNode = PlanNode.withLocation(beginLatLng == null ? new LatLng(my_Point.getLatitude(), my_Point.getLongitude()) : beginLatLng);
            enNode = PlanNode.withLocation(endLatLng == null ? new LatLng(my_Point.getLatitude(), my_Point.getLongitude()) : endLatLng);
        } else {
            stNode = PlanNode.withLocation(endLatLng == null ? new LatLng(my_Point.getLatitude(), my_Point.getLongitude()) : endLatLng);
            enNode = PlanNode.withLocation(beginLatLng == null ? new LatLng(my_Point.getLatitude(), my_Point.getLongitude()) : beginLatLng);
        }
        // Only driving passes the via points. Transit also needs a city, taken from
        // Global.currentCity, and biking sets ridingType 0. The result comes back through the
        // listener set in initView.
        switch (navigationType) {
            case 0:
                //驾车
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(stNode)
                        .passBy(midLatLngList)
                        .to(enNode));
                break;
            case 1:
                //公交车
                routePlanSearch.transitSearch(new TransitRoutePlanOption()
                        .city(Global.currentCity)
                        .from(stNode)
                        .to(enNode));
                break;
            case 2:
                //骑行
                routePlanSearch.bikingSearch(new BikingRoutePlanOption()
                        .ridingType(0)
                        .from(stNode)
                        .to(enNode));
                break;
            case 3:
                //步行
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(stNode)
                        .to(enNode));
                break;
        }
    }

    /**
     * Tells whether a route search was started and the dialog was not closed with the close
     * button.
     */
    public boolean isOpenNavigationOrSimulateNavigation() {
        return isOpenNavigationOrSimulateNavigation;
    }

    public void setIsOpenNavigationOrSimulateNavigation(boolean isOpenNavigationOrSimulateNavigation) {
        this.isOpenNavigationOrSimulateNavigation = isOpenNavigationOrSimulateNavigation;
    }

    public boolean isSimulateNavigation() {
        return isSimulateNavigation;
    }

    public void setIsSimulateNavigation(boolean simulateNavigation) {
        isSimulateNavigation = simulateNavigation;
    }

    public int getNavigationType() {
        return navigationType;
    }

    /**
     * Starts a driving search from Global.latitude/longitude straight to the given point, both
     * passed through gcj02_To_Bd09 first. It bypasses the fields, the chosen mode and any via
     * points. It sets the open flag but leaves isSimulateNavigation and navigationType unchanged,
     * and its result dismisses the dialog through the same listener.
     */
    public void setNavigationAddress(double latitude, double longitude, String address) {
        setIsOpenNavigationOrSimulateNavigation(true);
        GeoPoint my_latLng = GPSConverterUtils.gcj02_To_Bd09(Global.latitude, Global.longitude);
        PlanNode startNode = PlanNode.withLocation(new LatLng(my_latLng.getLatitude(), my_latLng.getLongitude()));
        GeoPoint point = GPSConverterUtils.gcj02_To_Bd09(latitude, longitude);
        PlanNode endNode = PlanNode.withLocation(new LatLng(point.getLatitude(), point.getLongitude()));
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(startNode)
                .to(endNode));
    }
}
