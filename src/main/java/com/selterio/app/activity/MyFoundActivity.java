/*
 * Lists the user's own found records. initView asks the presenter for them with the saved token,
 * and getListSuccess shows them in the ListView or shows the no-content view. Tapping a row opens
 * OsmMapActivity with that record's id. showError hides the loader just as the success path does.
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
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_MyFound;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ListOfFound;
import com.selterio.app.mvp.my_found.MyFoundPresenter;
import com.selterio.app.mvp.my_found.MyFoundView;
import com.selterio.app.utils.UserUtils;

import java.util.List;

public class MyFoundActivity
        extends BaseActivity<MyFoundPresenter>
        implements MyFoundView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.no_content)
    LinearLayout noContent;

    private Adapter_MyFound myFoundAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_found;
    }

    @Override
    protected MyFoundPresenter createPresenter() {
        return new MyFoundPresenter(this);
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
        presenter.getFoundList(UserUtils.getToken(this), 0, 0, 10000);
    }

    @Override
    public void getListSuccess(ListOfFound foundList) {
        // The loader is hidden before the checks, so it disappears on both branches.
        loadView.setVisibility(View.INVISIBLE);
        // A false status, null data or an empty lists array all fall through to the no-content
        // view.
        if (foundList.getStatus() && foundList.getData() != null && foundList.getData().getLists().size() != 0) {
            List<ListOfFound.Data.ListsBean> lists = foundList.getData().getLists();
            listview.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.GONE);
            // The adapter is built only from the first non-empty result; it is set on the ListView
            // again on each call.
            if (myFoundAdapter == null) {
                myFoundAdapter = new Adapter_MyFound(this, lists);
            }
            listview.setAdapter(myFoundAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyFoundActivity.this, OsmMapActivity.class);
                    // Reads the id by row position from the foundList delivered to this call.
                    intent.putExtra("id", foundList.getData().getLists().get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            noContent.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String erroMsg) {
        // The base class reports the message, then the loader is hidden.
        super.showError(erroMsg);
        loadView.setVisibility(View.INVISIBLE);
    }
}
