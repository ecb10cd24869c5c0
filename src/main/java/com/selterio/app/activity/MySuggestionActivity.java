/*
 * Shows the signed-in user's submitted suggestions and opens the detail screen for the one tapped.
 * initView asks MySuggestionPresenter for the list using the user's token. The presenter calls
 * back into getSuggestionsSuccess, which builds an adapter over the response data and wires up
 * item clicks. When the status is false or the data is missing, only the response's description is
 * shown as a short toast.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_MySuggestion;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MySuggestionResponse;
import com.selterio.app.mvp.my_suggestion.MySuggestionPresenter;
import com.selterio.app.mvp.my_suggestion.MySuggestionView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.io.Serializable;
import java.util.List;

public class MySuggestionActivity extends BaseActivity<MySuggestionPresenter> implements MySuggestionView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected MySuggestionPresenter createPresenter() {
        // The presenter gets this activity as the view it reports results to.
        return new MySuggestionPresenter(this);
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
        // Loading starts as soon as the view is set up. No list is shown until
        // getSuggestionsSuccess runs.
        presenter.getSuggestions(UserUtils.getToken(this));
    }

    @Override
    public void getSuggestionsSuccess(MySuggestionResponse mySuggestionResponse) {
        // Both checks are needed: a true status with null data also ends in the toast branch.
        if (mySuggestionResponse.isStatus() && mySuggestionResponse.getData() != null) {
            List<MySuggestionResponse.DataBean> list = mySuggestionResponse.getData();
            // Each successful response builds a new adapter that replaces the previous one.
            Adapter_MySuggestion adapter_allLables = new Adapter_MySuggestion(this, list);
            listview.setAdapter(adapter_allLables);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MySuggestionActivity.this, SuggestionActivity.class);
                    // The item is read from the response again at tap time, so the position
                    // indexes the same list the adapter shows. It is sent as the "suggestion"
                    // extra.
                    intent.putExtra("suggestion", (Serializable) mySuggestionResponse.getData().get(position));
                    startActivity(intent);
                }
            });
        } else {
            ToastUtils.showShort(getApplicationContext(), mySuggestionResponse.getDes());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_suggestion;
    }

}
