/*
 * Shows the features of one KML or KMZ file as a list. The path comes from the intent extra path.
 * If the file exists, its name becomes the title and a worker thread parses it. That thread builds
 * an osmdroid folder overlay on the shared map view and flattens nested folders into allOverlys,
 * which then backs the list on the UI thread. Tapping an entry opens MainActivity, broadcasts the
 * path and tapped position when parsing produced an overlay, and switches the shared bottom
 * navigation and fragment to the first one.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Kml_Detail;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.kml.MyKmlDocument;
import com.selterio.app.global.Global;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

public class KmlDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.loadView)
    LoadingView loadingView;

    private String path;

    /**
     * Filled only by the parse thread, depth first in folder order, so a list position matches
     * that order.
     */
    List<Overlay> allOverlys = new ArrayList<>();
    private MyKmlDocument kmlDocument;
    private FolderOverlay kmlOverlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(KmlDetailActivity.this,
                        MainActivity.class));
                // The broadcast is sent only if parsing produced both the document and the
                // overlay.
                if (kmlDocument != null && kmlOverlay != null)
                    SendBroadCastHelper.getInstance().sendBCDrawKmlLight(KmlDetailActivity.this,
                            path, position);
                FragmentUtils.setSelectItem(Global.bottomNavigation, 0);
                FragmentUtils.changeFragment(Global.fragmentManage, Global.firstFragment);
            }
        });
    }


    @Override
    protected void initView() {
        path = getIntent().getStringExtra("path");
        File file = new File(path);
        // If the file is missing, the title is left unchanged and the loading view keeps showing.
        if (file.exists()) {
            String showName = file.getName();
            titleBar.setTitle(showName);
            parseFile(file);
        }
    }


    private void parseFile(File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                kmlDocument = new MyKmlDocument();
                // The type is chosen by whether the name contains .kml, then .kmz. A name with
                // neither is not parsed.
                if (file.getName().toLowerCase().contains(".kml")) {
                    kmlDocument.parseKMLFile(file);
                } else if (file.getName().toLowerCase().contains(".kmz")) {
                    kmlDocument.parseKMZFile(file);
                }

                // 构建图层
                try {
                    // Builds the overlay tree on the shared map view with no default style or
                    // styler.
                    kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView,
                            null, null, kmlDocument);
                    List<Overlay> items = kmlOverlay.getItems();
                    // A root of [A, folder[B, C], D] yields A, B, C, D.
                    for (Overlay item : items) {
                        if (item instanceof FolderOverlay) {
                            //说明是层级,递归处理
                            itorOverly2List((FolderOverlay) item);
                        } else {
                            allOverlys.add(item);
                        }
                    }

                    KmlDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If no features were found, the list stays empty and the loading view
                            // stays visible.
                            if (allOverlys.size() != 0) {
                                Adapter_Kml_Detail kml_detail = new Adapter_Kml_Detail(KmlDetailActivity.this,
                                        allOverlys);
                                listview.setAdapter(kml_detail);
                                loadingView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    KmlDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(KmlDetailActivity.this, "数据可能有问题");
                            loadingView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }).start();
    }

    private void itorOverly2List(FolderOverlay folderOverlay) {
        List<Overlay> items = folderOverlay.getItems();
        // A null or empty folder adds nothing.
        if (items == null || items.size() == 0) return;
        for (Overlay item : items) {
            if (item instanceof FolderOverlay) {
                itorOverly2List((FolderOverlay) item);
            } else {
                allOverlys.add(item);
            }
        }
    }
}
