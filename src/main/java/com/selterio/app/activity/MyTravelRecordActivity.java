/*
 * Shows the user's travel records and switches between the list and an empty view. initView asks
 * MyTravelRecordPresenter for records, passing the token and 0. getListSuccess refills the single
 * list instance the adapter holds and then notifies the adapter. setShowSuccess and
 * deleteCollectionSuccess each request the list again and broadcast a record redraw when the
 * result succeeds. The right title button opens TravelRecordActivity with no extras. A tapped row
 * opens it with flag "detail" and the record.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_MyTravelRecord;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.mvp.my_travel_record.MyTravelRecordPresenter;
import com.selterio.app.mvp.my_travel_record.MyTravelRecordView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTravelRecordActivity extends BaseActivity<MyTravelRecordPresenter> implements MyTravelRecordView {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    private Adapter_MyTravelRecord adapter_myTravelRecord;
    /**
     * Created in the constructor and never replaced. The adapter is built over this exact
     * instance, so it stays in sync only because the list is cleared and refilled in place.
     */
    private ArrayList<MyTravelRecordResponse.DataBean> list;

    public MyTravelRecordActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected MyTravelRecordPresenter createPresenter() {
        return new MyTravelRecordPresenter(this);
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
                // Starts TravelRecordActivity without the "flag" and "travelRecord" extras that
                // the row-click path sets.
                Intent intent = new Intent(MyTravelRecordActivity.this, TravelRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        presenter.getTravelRecordList(UserUtils.getToken(this), 0);

    }


    @Override
    public void setShowSuccess(SimpleResponseResult result) {
        // Only a successful result triggers a reload and a redraw broadcast. A failed one does
        // nothing and shows no message.
        if (result.getStatus()) {
            presenter.getTravelRecordList(UserUtils.getToken(this), 0);

            // Sent after the reload request so that screens drawing records refresh as well.
            SendBroadCastHelper.getInstance().sendBCDrawRefreshRecord(this);

        }
    }

    @Override
    public void deleteCollectionSuccess(SimpleResponseResult result) {
        // The description is shown as a toast whether or not the delete succeeded.
        ToastUtils.showShort(this, result.getDes());
        // The list is reloaded and the records redrawn only after a successful delete.
        if (result != null && result.getStatus()) {
            //刷新轨迹记录
            presenter.getTravelRecordList(UserUtils.getToken(this), 0);

            SendBroadCastHelper.getInstance().sendBCDrawRefreshRecord(this);

        }
    }

    @Override
    public void getListSuccess(MyTravelRecordResponse response) {
        // A failed or data-less response changes nothing, so whatever was shown before stays on
        // screen.
        if (response.isStatus() && response.getData() != null) {
            List<MyTravelRecordResponse.DataBean> data = response.getData();
            // Clearing in place keeps the adapter's reference to this list valid.
            list.clear();
            if (data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.get(i));
                }
            }
            if (list.size() != 0) {
                noContent.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                if (adapter_myTravelRecord == null) {
                    // The adapter receives the presenter along with the same list instance that
                    // this activity refills.
                    adapter_myTravelRecord = new Adapter_MyTravelRecord(this, list, presenter);
                    listview.setAdapter(adapter_myTravelRecord);
                } else {
                    adapter_myTravelRecord.notifyDataSetChanged();
                }
                // The listener is set again on every non-empty response, and the newest one
                // replaces the earlier one.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MyTravelRecordResponse.DataBean recordBean = list.get(position);
                        Intent intent = new Intent(MyTravelRecordActivity.this, TravelRecordActivity.class);
                        intent.putExtra("flag", "detail");
                        intent.putExtra("travelRecord", recordBean);
                        startActivity(intent);

                     /*关闭方向源*/
                        MapUtils.getInstance().closeOrientationProvider();
                    }
                });

            } else {
                noContent.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void showError(String errorMsg) {
        // Only delegates to BaseActivity's error handling.
        super.showError(errorMsg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_travel_record;
    }


}
