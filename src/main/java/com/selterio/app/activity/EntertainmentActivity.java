/*
 * Shows an osmdroid map built from the YyPlateBean passed in the "data" extra. initView has
 * EntertainmentEngine apply the map's tiles and EntertainmentMarkInstance add markers for the
 * bean's hierarchy points. A map listener and two buttons keep an integer zoom label up to date,
 * and each zoom change switches which marker groups are visible. There is no presenter.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.YyPlateBean;
import com.selterio.app.bean.YyPlatePointBean;
import com.selterio.app.mvp.entertainment.EntertainmentEngine;
import com.selterio.app.mvp.entertainment.EntertainmentMarkInstance;
import com.selterio.app.mvp.entertainment.EntertainmentPresenter;

import java.util.List;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

public class EntertainmentActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView osmMapView;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;
    @BindView(R.id.rl_zoom_out)
    RelativeLayout rlZoomOut;
    @BindView(R.id.rl_zoom_in)
    RelativeLayout rlZoomIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment;
    }

    @Override
    protected EntertainmentPresenter createPresenter() {
        // Null presenter: this screen never calls a server through MVP.
        return null;
    }

    @Override
    protected void addListener() {
        // The zoom level is a double and is cut down to an int for display; for example, 2.7 shows
        // as "2".
        tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            // The marker groups are chosen from the event's zoom level, truncated to an int. At 3
            // or more, nation markers are hidden and city and capital markers are shown. At 2,
            // only nation markers are shown. At 0 or 1, all three groups are hidden.
            @Override
            public boolean onZoom(ZoomEvent event) {
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                int zoom = (int) event.getZoomLevel();
                if (zoom >= 3) {
                    EntertainmentMarkInstance.hideNationMarks(osmMapView);
                    EntertainmentMarkInstance.showCityMarks(osmMapView);
                    EntertainmentMarkInstance.showCapitalMarks(osmMapView);
                } else if (zoom == 2) {
                    EntertainmentMarkInstance.hideCityMarks(osmMapView);
                    EntertainmentMarkInstance.hideCapitalMarks(osmMapView);
                    EntertainmentMarkInstance.showNationMarks(osmMapView);
                } else if (zoom == 1 || zoom == 0) {
                    EntertainmentMarkInstance.hideCityMarks(osmMapView);
                    EntertainmentMarkInstance.hideNationMarks(osmMapView);
                    EntertainmentMarkInstance.hideCapitalMarks(osmMapView);
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        YyPlateBean data = (YyPlateBean) getIntent().getSerializableExtra("data");
        // init runs before changeMapTile2Show in the chain, so the engine is attached to this
        // MapView before the bean's tiles are applied.
        EntertainmentEngine.getInstance()
                .init(osmMapView)
                .changeMapTile2Show(osmMapView, data);

        List<YyPlatePointBean> hierarchy = data.getHierarchy();
        // The hierarchy's markers are added after the tiles are set. Which groups show then
        // depends on later zoom events.
        EntertainmentMarkInstance.addAddressOverly(this, osmMapView, hierarchy);
    }

    /**
     * Each button steps the zoom by one level through the controller and then rewrites the label
     * from the map's current level.
     */
    @OnClick({R.id.rl_zoom_out, R.id.rl_zoom_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zoom_in:
                osmMapView.getController().zoomOut();
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                break;
            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText(((int) osmMapView.getZoomLevelDouble()) + "");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
