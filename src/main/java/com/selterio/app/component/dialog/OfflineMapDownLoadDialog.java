/*
 * Shows a dialog that asks for a title and a maximum zoom, then saves map tiles for one or more
 * areas into a SQLite tile archive and records each finished download as JSON in SPManager. With
 * Global.downloadType 0, the areas from OfflineMapEngine's area selection are downloaded one after
 * another: a click posts a message, handleMessage starts the area at position, and each completion
 * advances position and posts the next message a second later. With type 1, the single polygon
 * from getDownloadPolygon is downloaded directly. The click handler, the handler, the download
 * callback and onStart share chainRunning and position, so a second click or reopening the dialog
 * does not restart a chain that is running.
 */
package com.selterio.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selterio.app.R;
import com.selterio.app.bean.OfflineMapBean;
import com.selterio.app.engine.CacheManager;
import com.selterio.app.engine.OfflineMapEngine;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.FileUtil;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class OfflineMapDownLoadDialog extends Dialog {

    @BindView(R.id.et_download_title)
    EditText etDownloadTitle;
    @BindView(R.id.seekbar_map_level)
    SeekBar seekbarMapLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * Used for toasts, for SPManager and to start the async download.
     */
    private Context context;
    /**
     * Its current zoom seeds level, it is handed to CacheManager, and it is passed to
     * clearDownloadDate.
     */
    private MapView osmMapView;
    /**
     * Set on each download click and read by handleMessage for every area of a chain.
     */
    private String title;
    /**
     * Overwritten by every downLoad call, so the callback works from final copies instead.
     */
    private String path;
    private String fileName;
    /**
     * Upper zoom of the download; the lower bound is Global.minZoom cast to int.
     */
    private int level;
    /**
     * Areas of a type 0 chain, fetched from OfflineMapEngine when the chain starts.
     */
    private ArrayList<Polygon> areaSelectPolygon;
    /**
     * Index of the chain area being downloaded; onStart resets it to 0 only when no chain is
     * running.
     */
    private int position=0;
    /**
     * Set by the click that starts a type 0 chain; cleared when the last area completes, a
     * download fails, or the handler finds no area left.
     */
    private boolean chainRunning=false;

    // Downloads the selected area at the current position, one after another
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one used; both the click and the completion callback send
            // it.
            if (msg.what==1){
                int size = areaSelectPolygon.size();
                // Ends the chain when the list is empty or position has moved past the last area,
                // which happens after the last completion advances it.
                if (size==0 || position >= size){
                    chainRunning=false;
                    return;
                }
                BoundingBox boundingBox = areaSelectPolygon.get(position).getBounds();
                List<GeoPoint> list = areaSelectPolygon.get(position).getActualPoints();
                // Requests zooms Global.minZoom through level for this area's bounds.
                downLoad(boundingBox,list, title, (int) Global.minZoom, level);
            }
        }
    };

    public OfflineMapDownLoadDialog(Context context, MapView osmMapView) {
        super(context);

        this.context = context;
        this.osmMapView = osmMapView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offline_download);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        // The label shows the range from 0 to the map's current zoom, truncated to int.
        tvLevel.setText("0-" + (int) osmMapView.getZoomLevelDouble() + "");
        level = (int) osmMapView.getZoomLevelDouble();
        // Maps zoom onto the 0-100 bar. For example, with maxZoom 20 a zoom of 15 gives progress
        // 15 * 100 / 20 = 75.
        seekbarMapLevel.setProgress((int) Math.ceil(osmMapView.getZoomLevelDouble() * 100 / Global.maxZoom));
        // The listener is attached after setProgress, so level keeps the current zoom until the
        // user moves the bar.
        seekbarMapLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverses the progress mapping and truncates: with maxZoom 20, progress 33 gives
                // 20 / 100 * 33 = 6.6, so level is 6 and the label reads 0-6.
                level = (int) (Global.maxZoom / 100f * (float) progress);
                tvLevel.setText("0-" + level + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                // An empty title shows a toast and returns before the dismiss below, so the dialog
                // stays open.
                title = etDownloadTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort(context, "请输入下载标题");
                    return;
                } else {
                    // While a chain is running, another click skips this branch and only dismisses
                    // the dialog, so the chain is not started twice.
                    if (Global.downloadType == 0 && !chainRunning) {
                        areaSelectPolygon = OfflineMapEngine.getInstance().getAreaSelectPolygon();
                        // An empty selection starts nothing, and the dialog still closes.
                        if (areaSelectPolygon.size()!=0){
                            chainRunning=true;
                            Message message=new Message();
                            message.what=1;
                            handler.sendMessage(message);
                        }

                    } else if (Global.downloadType == 1) {
                        // Type 1 downloads one polygon without the handler and leaves chainRunning
                        // alone.
                        Polygon polygon = OfflineMapEngine.getInstance().getDownloadPolygon();
                        if (polygon != null) {
                            List<GeoPoint> list = polygon.getActualPoints();
                            downLoad(polygon.getBounds(),list, title, (int) Global.minZoom, level);

                        }
                    }

                }

                break;

        }
        // Both buttons reach this line, so cancel just closes the dialog and download closes it
        // while the work continues in the background.
        dismiss();
    }

    private void downLoad(BoundingBox boundingBox,List<GeoPoint> list, String title, int min, int max) {
        // The center is taken from the bounds, allowing for the date line, and is stored in the
        // record.
        GeoPoint centerGeopoint = boundingBox.getCenterWithDateLine();
        // Captured now, so the callbacks follow the mode the download started in even if
        // Global.downloadType changes in the meantime.
        final boolean inChain = Global.downloadType == 0;
        SqliteArchiveTileWriter sqliteArchiveTileWriter = null;
        try {
            // fileName becomes the SPManager key for this download. path is where the archive file
            // is written, under the same name.
            fileName=Global.currentMapName + "_title:" + title + "_time:" + System.currentTimeMillis() + Constant.downLoadTilePathEnd;
            path = Constant.downLoadTilePath + fileName;
            sqliteArchiveTileWriter = new SqliteArchiveTileWriter(path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "下载任务失败");
            // A failure to create the writer ends a chain, so a later click can start a new one.
            if (inChain) chainRunning=false;
            return;
        }
        // Final copies, because a later downLoad call overwrites path and fileName before this
        // callback may run.
        final String recordPath = path;
        final String recordName = fileName;
        CacheManager cacheManager = new CacheManager(osmMapView, sqliteArchiveTileWriter);
        if (Global.downloadType==0){
            if (areaSelectPolygon!=null && areaSelectPolygon.size()!=0){
                // Labels the progress with the 1-based index: position 0 shows the first area.
                cacheManager.setCurrentCount("（第" +(position+1)+"个）");
            }
        }
        long l = cacheManager.currentCacheUsage();
        String s = FileUtil.FormetFileSize(l);
        // Only the bounding box limits the tiles; the polygon points are only stored in the
        // record.
        cacheManager.downloadAreaAsync(context, boundingBox, min, max, new CacheManager.CacheManagerCallback() {
            @Override
            public void onTaskComplete() {
                ToastUtils.showShort(context, "下载完成");

                OfflineMapBean offlineMapBean = new OfflineMapBean();
                offlineMapBean.setCenterLat(centerGeopoint.getLatitude());
                offlineMapBean.setCenterLon(centerGeopoint.getLongitude());
                offlineMapBean.setCreateTime(System.currentTimeMillis());
                offlineMapBean.setList(list);
                offlineMapBean.setMapName(Global.currentMapName);
                offlineMapBean.setPath(recordPath);
                offlineMapBean.setTitle(title);
                offlineMapBean.setZoom(osmMapView.getZoomLevelDouble());
                offlineMapBean.setMapLevel(max);
                String json = new Gson().toJson(offlineMapBean);
                // The key contains the title and a timestamp, so each completed download adds its
                // own entry.
                SPManager.getInstance(context).setValue(recordName, json);
                if (inChain && areaSelectPolygon!=null){
                    // On the last area, the selection is cleared and the chain is marked done.
                    // Position is still advanced and one more message is posted, which
                    // handleMessage ends at once.
                    if (position==areaSelectPolygon.size()-1){
                        OfflineMapEngine.getInstance().clearDownloadDate(osmMapView);
                        chainRunning=false;
                    }

                    if (position >=areaSelectPolygon.size()){
                        chainRunning=false;
                        return;
                    }
                    // The next area starts one second later through the handler.
                    position+=1;
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessageDelayed(message,1000);

                }else {
                    // A type 1 download clears the selection after its single area.
                    OfflineMapEngine.getInstance().clearDownloadDate(osmMapView);
                }
            }

            @Override
            public void downloadStarted() {

            }

            @Override
            public void setPossibleTilesInArea(int total) {

            }

            @Override
            public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {

            }

            @Override
            public void onTaskFailed(int errors) {
                ToastUtils.showShort(context, "下载任务失败");
                // A failure ends the chain without advancing position.
                if (inChain) chainRunning=false;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each showing starts with an empty title, while a running chain keeps its position.
        title="";
        etDownloadTitle.setText("");
        if (!chainRunning){
            position=0;
        }
    }
}
