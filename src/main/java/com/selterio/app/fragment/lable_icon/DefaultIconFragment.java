/*
 * Shows the icons of the sixth group from the label icon list in a grid and hands the one the user
 * taps back to the host activity. initView asks the presenter for the list, and the presenter
 * answers through getListSuccess, which fills the grid and installs the click handler. On a tap,
 * if Global.currentMarker is set, the icon is loaded into that marker asynchronously. The fragment
 * then sets result code 100 with the icon URL and finishes the activity.
 */
package com.selterio.app.fragment.lable_icon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Lable_Icon_Change_Child;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.LableIconListResponse;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.lable_icon_choose.LableIconChoosePresenter;
import com.selterio.app.mvp.lable_icon_choose.LableIconChooseView;

import java.util.List;

public class DefaultIconFragment extends BaseFragment<LableIconChoosePresenter> implements LableIconChooseView {
    @BindView(R.id.grid_view)
    GridView gridView;

    /**
     * A single shared instance is created when the class loads, and getInstance returns this same
     * object on every call.
     */
    public static DefaultIconFragment nativeFileFragment = new DefaultIconFragment();
    public static DefaultIconFragment getInstance() {
        return nativeFileFragment;
    }

    @Override
    protected LableIconChoosePresenter createPresenter() {
        return new LableIconChoosePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_icon;
    }

    @Override
    protected void initView(View view) {
        // Starts the fetch. The grid stays empty until the presenter calls getListSuccess.
        presenter.getLableIconList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getListSuccess(LableIconListResponse lableIconListResponse) {
        // A null response or a false status leaves the grid untouched, so neither an adapter nor a
        // click handler is set.
        if (lableIconListResponse!=null&&lableIconListResponse.isStatus()){
            List<LableIconListResponse.DataBean> dataBeans = lableIconListResponse.getData();

            // Index 5 selects the sixth group, so the data list must hold at least six entries.
            final List<String> list=dataBeans.get(5).getData();

            Adapter_Lable_Icon_Change_Child adapter_label_icon = new Adapter_Lable_Icon_Change_Child(getActivity(),list);
            gridView.setAdapter(adapter_label_icon);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Global.currentMarker!=null){
                        // Loading through the application context ties the request to the
                        // application rather than to this fragment, which finish() below may end
                        // before the image arrives. The loading drawable is shown as the
                        // placeholder and again on error.
                        Glide.with(getContext().getApplicationContext()).load(list.get(position)).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Global.currentMarker.setIcon(resource);
                                // The snippet stores the icon URL alongside the drawable on the
                                // marker.
                                Global.currentMarker.setSnippet(list.get(position));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

                    }
                    Intent intent = new Intent();
                    // The caller reads the chosen URL from the labelurl extra under result code
                    // 100.
                    intent.putExtra("labelurl", list.get(position));
                    getActivity().setResult(100, intent);
                    getActivity().finish();
                }
            });

        }
    }
}
