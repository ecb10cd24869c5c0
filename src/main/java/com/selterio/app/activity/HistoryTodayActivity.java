/*
 * Lists events from past years on today's month and day. initView takes the date from the device
 * calendar, and getData shows it and passes it to HistoryTodayPresenter as "MM-dd". The presenter
 * answers through onGetDataSuccess, which builds rows of "date  title", or through showError.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.HistoryTodayResponse;
import com.selterio.app.mvp.history_today.HistoryTodayPresenter;
import com.selterio.app.mvp.history_today.HistoryTodayView;
import com.selterio.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 历史上的今天: today's events in past years.
 */
public class HistoryTodayActivity extends BaseActivity<HistoryTodayPresenter> implements HistoryTodayView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected HistoryTodayPresenter createPresenter() {
        return new HistoryTodayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_today;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("历史上的今天");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: October is 9 and becomes 10.
        getData(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date goes to the server as "MM-dd", e.g. 10月1日 as "10-01".
     */
    private void getData(int month, int day) {
        // The label uses unpadded numbers, e.g. 10月1日, while the request pads them.
        tvDate.setText(month + "月" + day + "日");
        // Locale.US keeps the digits ASCII whatever the device locale is.
        presenter.getDate(String.format(Locale.US, "%02d-%02d", month, day));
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
    public void onGetDataSuccess(HistoryTodayResponse response) {
        // The rows are rebuilt for each response, so no old rows are left over.
        List<String> items = new ArrayList<>();
        if (response != null && response.isStatus() && response.getData() != null) {
            for (HistoryTodayResponse.DataBean bean : response.getData()) {
                items.add(bean.getDate() + "  " + bean.getTitle());
            }
        }
        // A failed status, null data and an empty list all end here: a toast, then an empty
        // adapter that clears the list.
        if (items.isEmpty()) {
            ToastUtils.showShort(this, "暂无数据");
        }
        // simple_list_item_1 shows each string as one single-line text row.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast; the list keeps whatever it showed before.
        ToastUtils.showShort(this, msg);
    }
}
