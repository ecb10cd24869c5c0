/*
 * Shows the user's collected items fetched by the presenter and returns a picked item to the
 * calling activity. initView shows the loader and requests the list. getListSuccess refills the
 * shared list and swaps between the list and the no-content view, and deleteCollectionSuccess
 * reloads after a successful delete. Leaving through back or the title bar sets a refresh result,
 * while tapping an item returns that item with a different result code.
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
import com.selterio.app.adapter.Adapter_MyCollection;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.my_collection.MyCollectionPresenter;
import com.selterio.app.mvp.my_collection.MyCollectionView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;

/**
 * 功能:我的收藏模块
 */
public class MyCollectionActivity
        extends BaseActivity<MyCollectionPresenter>
        implements MyCollectionView {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private Adapter_MyCollection myCollectionAdapter;
    /**
     * The adapter is handed this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<ListOfCollection.DataBean.ListsBean> list = new ArrayList<>();
    @BindView(R.id.no_content)
    LinearLayout noContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The caller gets the refresh result code with isRefreshCollect=true; setResult
                // has to come before finish.
                Intent in=new Intent();
                in.putExtra("isRefreshCollect",true);
                setResult(Global.Result_Code_Refresh_Collection_Activity,in);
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
        loadView.setVisibility(View.VISIBLE);
        // The loader stays up until getListSuccess or showError hides it.
        presenter.getCollectionList(0, 0, UserUtils.getToken(this));
    }

    @Override
    public void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult) {
        // Success reloads the whole list rather than removing one row; a false status toasts the
        // server text, and a null result does nothing.
        if (simpleResponseResult != null && simpleResponseResult.getStatus()) {  //删除成功
            loadView.setVisibility(View.VISIBLE);
            presenter.getCollectionList(0, 0, UserUtils.getToken(this));
        } else if (simpleResponseResult != null)
            ToastUtils.showShort(this, simpleResponseResult.getDes());
    }

    @Override
    public void getListSuccess(ListOfCollection collection) {
        // When the status is false or data is null nothing changes, the loading view included.
        if (collection.isStatus() && collection.getData() != null) {
            ListOfCollection.DataBean data = collection.getData();
            // Clearing first means an empty or null lists array ends with an empty list and the
            // no-content view.
            list.clear();
            if (collection != null && data.getLists() != null && data.getLists().size() != 0)
                for (int i = 0; i < data.getLists().size(); i++) {
                    ListOfCollection.DataBean.ListsBean listsBean = data.getLists().get(i);
                    list.add(listsBean);
                }
            loadView.setVisibility(View.INVISIBLE);
            if (list.size() != 0) {
                noContent.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // The adapter is built on the first non-empty result; later results reuse it with
                // notifyDataSetChanged because it shares list.
                if (myCollectionAdapter == null) {
                    myCollectionAdapter = new Adapter_MyCollection(this, list,presenter);
                    listview.setAdapter(myCollectionAdapter);
                } else
                    myCollectionAdapter.notifyDataSetChanged();
                // Replaced on each refresh; position indexes list, whose entries are the adapter's
                // rows.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ListOfCollection.DataBean.ListsBean bean = list.get(position);
                        Intent in = new Intent();
                        // putExtra with a bean requires it to be Serializable or Parcelable; the
                        // caller reads it under "collection".
                        in.putExtra("collection", bean);
                        setResult(Global.Result_Code_Collection_Activity, in);
                        finish();
                        // Called right after finish to replace the default close animation with a
                        // fade.
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                });
            } else {
                noContent.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showError(String erroMsg) {
        super.showError(erroMsg);
        loadView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent in=new Intent();
        in.putExtra("isRefreshCollect",true);
        setResult(Global.Result_Code_Refresh_Collection_Activity,in);
        finish();
    }
}
