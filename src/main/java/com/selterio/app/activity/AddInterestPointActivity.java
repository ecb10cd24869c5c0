/*
 * Saves a map point as a favourite with a title, description and interest type. initView reads the
 * point from the intent, shows the address kept in Global and asks for the type list. The response
 * refills typeList, refreshes the dropdown and picks the first type. A tap on the type row toggles
 * the list, and a tap on a list row sets typeId through selectType. addCollect checks the title,
 * the type and the login in that order, then posts the form; on success it returns a refresh
 * result and finishes.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.CollectTypeResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Adds the long-pressed point ("lat", "lon" extras) to the favourites with a title, description and
 * interest type. A saved point returns Result_Code_Refresh_Collection_Activity, so the map reloads
 * its favourites.
 */
public class AddInterestPointActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_collect_title)
    EditText etCollectTitle;
    @BindView(R.id.et_collect_description)
    EditText etCollectDescription;
    @BindView(R.id.tv_collect_type_name)
    TextView tvCollectTypeName;
    @BindView(R.id.tv_collect_type_icon)
    ImageView tvCollectTypeIcon;
    @BindView(R.id.rl_collect_type)
    RelativeLayout rlCollectType;
    @BindView(R.id.tv_collect_latlon)
    TextView tvCollectLatlon;
    @BindView(R.id.tv_collect_address)
    TextView tvCollectAddress;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * The point's coordinates; without extras they are Global.latitude and Global.longitude.
     */
    private double lat;
    private double lon;
    /**
     * Shared by getInterestType, which refills it, and typeAdapter, which reads it by position;
     * the adapter has to be notified after each change.
     */
    private List<CollectTypeResponse.DataBean> typeList = new ArrayList<>();
    // Id of the chosen interest type; -1 until one is chosen.
    private int typeId = -1;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter of its own; the plain one only holds the requests.
        return new BasePresenter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_interest_point;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("添加收藏");
        // Missing extras fall back to the current Global position, so a screen opened without
        // "lat" and "lon" saves that spot.
        lat = getIntent().getDoubleExtra("lat", Global.latitude);
        lon = getIntent().getDoubleExtra("lon", Global.longitude);
        // Longitude is shown before latitude.
        tvCollectLatlon.setText("经度：" + lon + "  纬度：" + lat);
        // The long-press dialog has put the address of this point there.
        tvCollectAddress.setText(Global.longPressAddress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // typeAdapter is created by its field initializer when the object is built, so it already
        // exists here.
        mRecyclerView.setAdapter(typeAdapter);
        // The type list starts hidden; the type row shows and hides it.
        mRecyclerView.setVisibility(View.GONE);
        getInterestType();
    }

    private void getInterestType() {
        // A failed or empty response leaves typeList and typeId as they were, so a later save
        // stops at the "choose a type" toast.
        presenter.addDisposable(ApiRetrofit.getInstance().getApiService().getInterestType(), new BaseObserver<CollectTypeResponse>(null) {
            @Override
            public void onSuccess(CollectTypeResponse response) {
                if (response != null && response.isStatus() && response.getData() != null) {
                    // Clearing first makes a repeated request replace the list rather than add to
                    // it.
                    typeList.clear();
                    typeList.addAll(response.getData());
                    typeAdapter.notifyDataSetChanged();
                    // The first type is chosen until the user picks another.
                    if (!typeList.isEmpty()) {
                        selectType(typeList.get(0));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(AddInterestPointActivity.this, msg);
            }
        });
    }

    private void selectType(CollectTypeResponse.DataBean type) {
        // typeId is what addCollect sends as "type"; the name and icon only show the choice.
        typeId = type.getId();
        tvCollectTypeName.setText(type.getName());
        Glide.with(context).load(type.getIcon()).into(tvCollectTypeIcon);
    }

    // One text row per interest type; a tap chooses it and closes the list.
    private RecyclerView.Adapter<RecyclerView.ViewHolder> typeAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // These padding values are raw pixels, not dp.
            textView.setPadding(30, 25, 30, 25);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The final copy lets the click listener capture this row's type; each rebind sets a
            // new listener on the reused holder.
            final CollectTypeResponse.DataBean type = typeList.get(position);
            ((TextView) holder.itemView).setText(type.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(type);
                    mRecyclerView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return typeList.size();
        }
    };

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

    @OnClick({R.id.rl_collect_type, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_collect_type:
                // Visible becomes gone, and any other state becomes visible.
                mRecyclerView.setVisibility(mRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_add:
                addCollect();
                break;
        }
    }

    private void addCollect() {
        // Both texts are trimmed; an empty description is still sent, as "".
        String title = etCollectTitle.getText().toString().trim();
        String description = etCollectDescription.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请输入标题");
            return;
        }
        // Still -1 only if no type came from the server, since the first type is chosen as soon as
        // the list loads.
        if (typeId == -1) {
            ToastUtils.showShort(this, "请选择收藏类型");
            return;
        }
        // Favourites belong to an account: without a login the login page opens instead.
        if (!UserUtils.islogin(this)) {
            UserUtils.notLogin2LoginPage(this);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The token is read after the login check, so it belongs to the logged-in user.
        map.put("token", UserUtils.getToken(this));
        map.put("title", title);
        map.put("description", description);
        map.put("lat", String.valueOf(lat));
        // The server key is "lng", while the intent key is "lon".
        map.put("lng", String.valueOf(lon));
        // The text shown is what gets sent, which is Global.longPressAddress as it was when
        // initView ran.
        map.put("address", tvCollectAddress.getText().toString());
        map.put("type", String.valueOf(typeId));
        // No pictures are sent, so the part list stays empty.
        presenter.addDisposable(ApiRetrofit.getInstance().getApiService().postCollect(map, new ArrayList<MultipartBody.Part>()), new BaseObserver<SimpleResponseResult>(null) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                // The server's message is shown whether or not the save worked.
                ToastUtils.showShort(AddInterestPointActivity.this, result.getDes());
                if (result.getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("isRefreshCollect", true);
                    // The result code and the isRefreshCollect flag tell the caller to reload; a
                    // failed save keeps the screen open for another try.
                    setResult(Global.Result_Code_Refresh_Collection_Activity, intent);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(AddInterestPointActivity.this, msg);
            }
        });
    }
}
