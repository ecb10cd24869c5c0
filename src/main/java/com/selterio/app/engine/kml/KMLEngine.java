/*
 * Parses KML or KMZ files into osmdroid overlays and manages them on the shared map view. drawKml
 * and drawKmlLight both parse on the calling thread and build one FolderOverlay from the document
 * root through KMLStyler. They then post to the UI thread to add it to Global.osmMapView, record
 * it in kmlOverlys and zoom to the document's bounding box. drawKmlLight also flattens the folder
 * tree into allOverlys and flashes the element at a given index with a Timer. clear removes every
 * recorded folder from the map at once.
 */
package com.selterio.app.engine.kml;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selterio.app.R;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * 画kml的方法
 */

public class KMLEngine {
    private static KMLEngine kmlEngine = new KMLEngine();

    private KMLEngine() {
    }

    public static KMLEngine getInstance() {
        return kmlEngine;
    }

    /**
     * Every folder overlay added by either draw method, appended on the UI thread; clear uses it
     * to take them all off the map.
     */
    ArrayList<FolderOverlay> kmlOverlys = new ArrayList<>();

    public void drawKml(Activity activity, File kmlFile) {
        // A missing saved setting falls back to showing KML titles.
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(activity).getObject(activity, "mapsetting");
        try {
            final MyKmlDocument kmlDocument = new MyKmlDocument();
            //判断文件的格式
            if (kmlFile.getName().toLowerCase().contains(".kml")) {
                //kml 文件的画法
                kmlDocument.parseKMLFile(kmlFile);
            } else if (kmlFile.getName().toLowerCase().contains(".kmz")) {
                kmlDocument.parseKMZFile(kmlFile);

            }
            BitmapDrawable d = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.kml_lable_point);
            Bitmap bitmap = d.getBitmap();
            // Fallback style handed to buildOverlay: the point icon bitmap, an outline colour, a
            // 3.0 line width and a fill colour.
            Style defaultStyle = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
            final KMLStyler styler = new KMLStyler(activity, kmlDocument, mapSettingBean == null ? true : mapSettingBean.isShowKmlTitle());
            // Building happens on the caller's thread, and only the map changes are posted to the
            // UI thread, so callers may run this on a worker thread as KMLImportHelper does.
            final FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, defaultStyle, styler, kmlDocument);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 地图添加要素
                    Global.osmMapView.getOverlays().add(kmlOverlay);

                    kmlOverlys.add(kmlOverlay);
                    // Zoom and centre are applied only when the root reports a bounding box; with
                    // none, the map keeps its current view.
                    BoundingBox box = kmlDocument.mKmlRoot.getBoundingBox();
                    if (box != null) {
                        Global.osmMapView.zoomToBoundingBox(box, true);
                        Global.osmMapView.getController().setCenter(box.getCenter());
                    }
                    Global.osmMapView.invalidate();
                }
            });
        } catch (Exception e) {
            // Any parse or build failure ends here. The toast is posted to the UI thread because
            // this method may be running on a worker thread.
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity, "数据可能有问题");
                }
            });
        }
    }

    /**
     * Flattened non-folder elements of the latest drawKmlLight call. It is recreated at the start
     * of each call, so only that file's elements are indexed.
     */
    private List<Overlay> allOverlys;

    /**
     * Draws the file like drawKml, then picks element i of the flattened overlay list and flashes
     * it. An i outside the list makes get throw, which the catch turns into the error toast.
     */
    public void drawKmlLight(final Activity activity, File kmlFile, int i) {
        MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(activity).getObject(activity, "mapsetting");
        try {
            allOverlys = new ArrayList<>();
            final MyKmlDocument kmlDocument = new MyKmlDocument();
            Drawable drawable = Global.osmMapView.getContext().getResources().getDrawable(R.drawable.kml_lable_point);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Style defaultStyle = new Style(bitmap, 0x901010AA, 3.0f, 0x20AA1010);
            final KMLStyler styler = new KMLStyler(activity, kmlDocument, mapSettingBean == null ? true : mapSettingBean.isShowKmlTitle());
            //判断文件的格式
            if (kmlFile.getName().toLowerCase().contains(".kml")) {
                //kml 文件的画法
                kmlDocument.parseKMLFile(kmlFile);
            } else if (kmlFile.getName().toLowerCase().contains(".kmz")) {
                kmlDocument.parseKMZFile(kmlFile);
            }
            final FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(Global.osmMapView, defaultStyle, styler, kmlDocument);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 地图添加要素
                    Global.osmMapView.getOverlays().add(kmlOverlay);
                    kmlOverlys.add(kmlOverlay);
                    BoundingBox box = kmlDocument.mKmlRoot.getBoundingBox();
                    if (box != null) {
                        Global.osmMapView.zoomToBoundingBox(box, true);
                        Global.osmMapView.getController().setCenter(box.getCenter());
                    }
                }
            });

            // Flattening is depth-first in item order, and folders themselves never become
            // entries. Root items [A, Folder[B, C], D] give allOverlys = A, B, C, D, so i = 2
            // selects C.
            List<Overlay> items = kmlOverlay.getItems();
            for (Overlay item : items) {
                if (item instanceof FolderOverlay) {
                    itorOverly2List((FolderOverlay) item);
                } else {
                    allOverlys.add(item);
                }
            }

            // Only Marker, Polyline and Polygon get an effect; an element of any other type is
            // drawn but not flashed.
            Overlay overly = allOverlys.get(i);
            if (overly instanceof Marker) {
                final Marker marker = (Marker) overly;
                final Timer timer = new Timer();
                // First tick after 500 ms, then every 1000 ms. The timer is cancelled on the tick
                // that makes its tick count 6, and that tick's UI update is still posted, giving six
                // updates in all.
                timer.schedule(new TimerTask() {
                    private int ticks = 0;

                    @Override
                    public void run() {
                        final int n = ++ticks;
                        if (n > 5) {
                            timer.cancel();
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (marker.getAlpha() == 1f) {
                                    marker.setVisible(false);
                                } else {
                                    marker.setVisible(true);
                                }
                                Global.osmMapView.invalidate();
                                Log.e("abc", "执行了");
                            }
                        });
                    }
                }, 500, 1000);
            } else if (overly instanceof Polyline) {
                final Polyline polyline = (Polyline) overly;
                // Same schedule as the marker timer: six ticks, first at 500 ms and then every
                // 1000 ms, each posting one colour change.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    private int ticks = 0;

                    @Override
                    public void run() {
                        final int n = ++ticks;
                        if (n > 5) {
                            timer.cancel();
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parity is that of the tick that posted this runnable. After the
                                // last tick the count is 6, so the line is
                                // left red and its original colour is not restored.
                                if (n % 2 == 0) {
                                    polyline.getOutlinePaint().setColor(Color.RED);
                                } else {
                                    polyline.getOutlinePaint().setColor(Color.BLUE);
                                }
                                Global.osmMapView.invalidate();
                                Log.e("abc", "执行了2");
                            }
                        });
                    }
                }, 500, 1000);
            } else if (overly instanceof Polygon) {
                // Polygons get the same outline alternation as polylines. Ticks 1 to 6 give blue,
                // red, blue, red, blue, red, and the fill paint is not touched.
                final Polygon polygon = (Polygon) overly;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    private int ticks = 0;

                    @Override
                    public void run() {
                        final int n = ++ticks;
                        if (n > 5) {
                            timer.cancel();
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (n % 2 == 0) {
                                    polygon.getOutlinePaint().setColor(Color.RED);
                                } else {
                                    polygon.getOutlinePaint().setColor(Color.BLUE);
                                }
                                Global.osmMapView.invalidate();

                                Log.e("abc", "执行了2");
                            }
                        });
                    }
                }, 500, 1000);
            }
            Global.osmMapView.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity, "数据可能有问题");
                }
            });
        }
    }

    /**
     * 将文件夹中的元素转化为list
     */
    private void itorOverly2List(FolderOverlay overly) {
        // Recurses into nested folders and appends leaves to allOverlys in order; a null or empty
        // item list adds nothing. allOverlys must already have been created by drawKmlLight.
        List<Overlay> items = overly.getItems();
        if (items != null && items.size() != 0) {
            for (Overlay item : items) {
                if (item instanceof FolderOverlay) {
                    itorOverly2List((FolderOverlay) item);
                } else {
                    allOverlys.add(item);
                }
            }
        }
    }

    /**
     * With nothing recorded it returns without redrawing. Any exception is swallowed, so a failed
     * clear gives no toast or log.
     */
    public void clear() {
        try {
            if (kmlOverlys.size() == 0) {
                return;
            }
            Global.osmMapView.getOverlays().removeAll(kmlOverlys);
            for (FolderOverlay kmlOverlay : kmlOverlys) {
                // Each removed folder's info windows are closed so none stay open for elements no
                // longer on the map.
                kmlOverlay.closeAllInfoWindows();
            }
            kmlOverlys.clear();
            Global.osmMapView.invalidate();
        } catch (Exception e) {

        }
    }
}
