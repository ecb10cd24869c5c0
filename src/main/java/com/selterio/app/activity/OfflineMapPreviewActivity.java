/*
 * Shows a saved offline map file on an osmdroid map, with no presenter. It reads an OfflineMapBean
 * from the "file" extra. If the bean has a non-empty path, it loads local tiles from that path and
 * animates to the stored centre and zoom over 1000 ms. When the bean also holds boundary points,
 * OfflineMapEngine draws them as a polygon whose fill is then made transparent. The map view is
 * detached when the activity is destroyed.
 */
package com.selterio.app.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.OfflineMapBean;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.OfflineMapEngine;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class OfflineMapPreviewActivity extends BaseActivity {


	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.map_view)
	MapView osmMapView;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_offline_map_preview;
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

		// The map is set up before the extra is read, so it is ready even when no file is passed.
		MapUtils.getInstance().init(osmMapView);


		OfflineMapBean file = (OfflineMapBean) getIntent().getSerializableExtra("file");

		if (file != null) {

			String path = file.getPath();

			Double centerLat = file.getCenterLat();

			Double centerLon = file.getCenterLon();

			Double zoom = file.getZoom();

			List<GeoPoint> list = file.getList();

			if (!TextUtils.isEmpty(path)) {
				//加载本地地图

				MapUtils.getInstance().loadNativeTile(osmMapView, path);

				osmMapView.getController().animateTo(new GeoPoint(centerLat, centerLon), zoom, 1000L);

				if (list.size() != 0) {

					OfflineMapEngine.getInstance().drawBoundOnOfflineActivity(osmMapView, list);

					Polygon offlineActivityPolygon = OfflineMapEngine.getInstance().getOfflineActivityPolygon();

					if (offlineActivityPolygon != null) {
						// An alpha of 0 hides only the fill paint, so the boundary stroke is still
						// drawn over the tiles.
						offlineActivityPolygon.getFillPaint().setAlpha(0);
					}

				}


			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (osmMapView != null) {

			// Detaching releases the map view's resources; the null check covers a destroy before
			// the view was bound.
			osmMapView.onDetach();

		}
	}
}
