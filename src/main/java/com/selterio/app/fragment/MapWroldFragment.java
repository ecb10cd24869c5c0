/*
 * A grid of six image tiles, each opening a different activity when clicked. Only shadow1 to
 * shadow4 are held as fields; shadow5 and shadow6 are bound for clicks alone. A
 * StreetScapePresenter is created with this fragment as its view, and its changeError messages are
 * shown as short toasts. The fragment is a single instance kept in a static field and returned by
 * getInstance.
 */
package com.selterio.app.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.activity.EntertainmentListActivity;
import com.selterio.app.activity.HistoryTodayActivity;
import com.selterio.app.activity.HistroyMapActivity;
import com.selterio.app.activity.HotSceneActivity;
import com.selterio.app.activity.MapDiscoveryActivity;
import com.selterio.app.activity.OverallSceneActivity;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.mvp.street_scape.StreetScapePresenter;
import com.selterio.app.mvp.street_scape.StreetScapeView;
import com.selterio.app.utils.ToastUtils;
import com.yinglan.shadowimageview.ShadowImageView;

public class MapWroldFragment extends BaseFragment<StreetScapePresenter> implements StreetScapeView {


    /**
     * Created when the class loads and returned by getInstance, so every caller gets the same
     * fragment.
     */
    public static MapWroldFragment streetScapeFragment = new MapWroldFragment();
    @BindView(R.id.shadow1)
    ShadowImageView shadow1;
    @BindView(R.id.shadow2)
    ShadowImageView shadow2;
    @BindView(R.id.shadow3)
    ShadowImageView shadow3;
    @BindView(R.id.shadow4)
    ShadowImageView shadow4;

    @Override
    protected StreetScapePresenter createPresenter() {
        return new StreetScapePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_streetscape;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {

    }

    public static MapWroldFragment getInstance() {
        return streetScapeFragment;
    }

    @Override
    public void changeError(String msg) {
        ToastUtils.showShort(getContext(), msg);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * All six tile ids go to this one handler, which picks the target activity by the clicked
     * view's id.
     */
    @OnClick({R.id.shadow1, R.id.shadow2, R.id.shadow3, R.id.shadow4, R.id.shadow5, R.id.shadow6})
    public void onViewClicked(View view) {

        // An id not listed here falls through the switch and nothing is started.
        switch (view.getId()) {
            case R.id.shadow1:
                startActivity(new Intent(getActivity(), HistroyMapActivity.class));
                break;
            case R.id.shadow2:
                // 历史上的今天

                startActivity(new Intent(getActivity(), HistoryTodayActivity.class));
                break;
            case R.id.shadow3:
                startActivity(new Intent(getActivity(), HotSceneActivity.class));
                break;
            case R.id.shadow4:

                startActivity(new Intent(getActivity(), OverallSceneActivity.class));
                break;
            case R.id.shadow5:
                startActivity(new Intent(getActivity(), EntertainmentListActivity.class));
                break;
            case R.id.shadow6:
                startActivity(new Intent(getActivity(), MapDiscoveryActivity.class));
                break;
        }
    }
}
