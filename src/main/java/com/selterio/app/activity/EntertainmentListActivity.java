/*
 * Lists entertainment plates fetched through EntertainmentListPresenter. initView starts the
 * request, and the presenter reports back through getDataSuccess. That callback fills the ListView
 * with Adapter_Entertainment and makes each row open EntertainmentActivity with the chosen plate
 * passed under "data". A failed or empty response leaves the list blank.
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
import com.selterio.app.adapter.Adapter_Entertainment;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.YyPlateBean;
import com.selterio.app.bean.YyResponse;
import com.selterio.app.mvp.entertainment_list.EntertainmentListPresenter;
import com.selterio.app.mvp.entertainment_list.EntertainmentListView;

import java.util.List;

public class EntertainmentListActivity extends BaseActivity<EntertainmentListPresenter> implements EntertainmentListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment_list;
    }

    @Override
    protected EntertainmentListPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how getDataSuccess is reached.
        return new EntertainmentListPresenter(this);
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
        // initView only triggers the load; the rows appear later, when getDataSuccess is called.
        presenter.getData();
    }

    @Override
    public void getDataSuccess(YyResponse yyResponse) {
        // When the status is false or the list is empty, nothing is set, so the list stays without
        // an adapter.
        if (yyResponse.isStatus() && yyResponse.getData().size() != 0) {
            //当数据不为空时
            final List<YyPlateBean> list = yyResponse.getData();
            Adapter_Entertainment adapter_entertainment = new Adapter_Entertainment(this, list);
            listview.setAdapter(adapter_entertainment);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(EntertainmentListActivity.this,EntertainmentActivity.class);
                    // The tapped plate goes to the next screen under the key "data".
                    intent.putExtra("data",list.get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
