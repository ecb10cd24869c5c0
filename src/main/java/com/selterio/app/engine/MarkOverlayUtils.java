/*
 * Places and removes osmdroid markers on a MapView through static helpers, keeping each kind of
 * marker in its own static state so later calls can update or clear it. One tap-selected marker is
 * reused across createMarkOverlay calls and taken down by clearHeightOverly. Collection markers
 * open a photo dialog when tapped and stay tracked in collectMarkerList until clearCollectMarks.
 * Shared-location markers are keyed by member id. The first update loads the avatar with Glide and
 * shows it a second later, and later updates move the marker and redraw the stored avatar rotated
 * to the new direction.
 */
package com.selterio.app.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selterio.app.R;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.MarkContent;
import com.selterio.app.component.dialog.PhotoDialog;
import com.selterio.app.utils.PictureUtils;
import com.selterio.app.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * osm 图标显示
 **/
public class MarkOverlayUtils {
//    存储所有集合图标的 list
    private static ArrayList<Marker> collectMarkerList = new ArrayList<>();
//    监听到 shareLocation 成员动态后，view 添加头像图标后存进，移除 Marker 控件用到
    private static ArrayList<Marker> shareLocationMarkList = new ArrayList<>();
    /**
     * Grows by one point on every createMarkOverlay call; none of the methods here read or clear
     * it.
     */
    private static ArrayList<GeoPoint> list;
    /**
     * The one selectable marker shared by createMarkOverlay and clearHeightOverly; it stays null
     * until the first createMarkOverlay call.
     */
    private static Marker marker;

    /**
    描述：点击地图产生坐标点图标
     **/
    public static void createItemizedIconOverlay(final MapView osmMapView, final GeoPoint geoPoint) {
        // The overlay is built over this same list, so the index handed to the tap listener points
        // into it.
        final ArrayList<OverlayItem> overlayItemsList = new ArrayList<>();
        OverlayItem overlayItem = new OverlayItem("Here", "SampleDescription", geoPoint);
        overlayItemsList.add(overlayItem);
        ItemizedIconOverlay<OverlayItem> itemizedIconOverlay;
        ItemizedIconOverlay.OnItemGestureListener<OverlayItem> onItemGestureListener =
                new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(int i, OverlayItem overlayItem) {
                        // With the single item added above, the toast shows that item's title
                        // "Here"; returning true marks the tap as consumed.
                        ToastUtils.showShort(osmMapView.getContext(), overlayItemsList.get(i).getTitle());
                        return true;//true表示事件已处理
                    }
                    @Override
                    public boolean onItemLongPress(int i, OverlayItem overlayItem) {
                        // Returning false leaves long presses unhandled, so they pass on to other
                        // overlays and the map.
                        return false;
                    }
        };
        itemizedIconOverlay = new ItemizedIconOverlay<>(overlayItemsList, onItemGestureListener, osmMapView.getContext());
        itemizedIconOverlay.setEnabled(true);
        // Each call adds another overlay; nothing here keeps a reference to it, so earlier ones
        // stay on the map.
        osmMapView.getOverlays().add(itemizedIconOverlay);
    }
    /**
    描述: 点击选择图标位置、设置经纬度
     * MarkOverlayUtils
    **/
    public static Marker createMarkOverlay(GeoPoint geoPoint, MapView osmMapView, MarkContent markContent) {
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(geoPoint);
        // The existing marker is reused only when its info window belongs to this same map view;
        // otherwise a fresh marker is built for osmMapView, and any old one is left where it was.
        if (marker == null || marker.getInfoWindow() == null
                || marker.getInfoWindow().getMapView() != osmMapView){
            marker = new Marker(osmMapView);
        }else {
            // Removing the reused marker first keeps the add at the end of this method from
            // putting it on the map twice.
            osmMapView.getOverlayManager().remove(marker);
        }
        marker.setPosition(geoPoint);
        marker.setAnchor(0.5f, 1.0f);
        marker.setTitle(markContent.title);
        marker.setSnippet(markContent.snippet);
        marker.setSubDescription(markContent.description);
        marker.showInfoWindow();
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView osmMapView) {
                // Tapping toggles the info window; returning true stops osmdroid's default marker
                // click handling from also running.
                if (marker.isInfoWindowShown()){
                    marker.closeInfoWindow();
                }else {
                    marker.showInfoWindow();
                }
                return true;//true表示事件已处理
            }
        });
        marker.setEnabled(true);
        osmMapView.getOverlays().add(marker);
        return marker;
    }
    /**
    描述: 取消选中的 marker
     * MarkOverlayUtils
    **/
    public static void clearHeightOverly(MapView osmMapView){
        // Does nothing when no marker exists yet or it is already off the map.
        if (marker != null){
            if (osmMapView.getOverlays().contains(marker)){
                osmMapView.getOverlays().remove(marker);
                marker.closeInfoWindow();
                osmMapView.invalidate();
            }
        }
    }
    /*
    描述: 创建集合图标，点击后弹出图片对话框，并存入集合供后期清除
     * MarkOverlayUtils
    */
    public static Marker createCollectMarkOverlay(final MapView osmMapView, final ListOfCollection.DataBean.ListsBean bean) {
        // The map must sit in a MainActivity, because its fragment manager shows the dialog; any
        // other context makes this cast throw ClassCastException.
        final MainActivity context = (MainActivity) osmMapView.getContext();
        Marker m = new Marker(osmMapView);
        // Latitude and longitude arrive as strings; Double.parseDouble throws
        // NumberFormatException on text that is not a number, so a bad bean stops the call before
        // anything is added to the map.
        m.setPosition(new GeoPoint(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng())));
        m.setAnchor(0.5f, 1.0f);
        m.setTitle("点击图标查看");
        m.setSubDescription("标题：" + bean.getTitle());
        m.showInfoWindow();
        m.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView osmMapView) {
                Bundle bundle = new Bundle();
                // The whole bean is passed to PhotoDialog under the key "collect".
                bundle.putSerializable("collect", bean);
                PhotoDialog photoDialog = new PhotoDialog();
                photoDialog.setArguments(bundle);
                photoDialog.show(context.getSupportFragmentManager(), "");
                return true;//true表示事件已处理
            }
        });
        m.setEnabled(true);
        osmMapView.getOverlays().add(m);
        // Recorded so clearCollectMarks can take it down later; the list grows with every call
        // until then.
        collectMarkerList.add(m);
        return m;
    }
    /*
    描述: 清除所有集合的 marker 控件
    */
    public static void clearCollectMarks(MapView osmMapView){
        // Markers are removed from the map and collectMarkerList is emptied.
        if (collectMarkerList.size() != 0){
            for (int i = 0; i < collectMarkerList.size(); i++) {
                collectMarkerList.get(i).closeInfoWindow();
                osmMapView.getOverlays().remove(collectMarkerList.get(i));
            }
        }
        collectMarkerList.clear();
        osmMapView.invalidate();
    }
    /*
    描述: 创建位置共享 mark，并存入集合供后期清除
     * MarkOverlayUtils
    */
    public static void createShareLocationMarkOverlay(final MapView osmMapView, final GeoPoint geoPoint, final double direction,
                                                      final String iconUrl, String memberId){
        // Markers are matched by the member id given to setId, so a member has at most one marker
        // in the list and repeated updates move that marker.
        for (Marker item : shareLocationMarkList){
            if (item.getId().equals(memberId)){
                item.setPosition(geoPoint);
                setFreshShareLocationIconDirection(osmMapView, item, direction, iconUrl);
                // memberCloseShare and closeAddShareLocationMarkers take markers off the map but
                // leave them in shareLocationMarkList, so an update for such a member puts its
                // marker back here.
                if (!osmMapView.getOverlays().contains(item)){
                    osmMapView.getOverlays().add(item);
                }
                osmMapView.invalidate();
                return;
            }
        }
        // The new marker joins shareLocationMarkList at once and reaches the map inside the delayed
        // task in setFirstShareLocationIcon.
        Marker marker = new Marker(osmMapView);
        marker.setId(memberId);
        shareLocationMarkList.add(marker);
        marker.setPosition(geoPoint);//point 是GeoPoint对象，标注的经纬度
        setFirstShareLocationIcon(osmMapView, marker, direction, iconUrl);
    }
    private static void setFirstShareLocationIcon(final MapView osmMapView, final Marker shareLocationMark,
                                                  final double direction, String iconUrl) {
        Log.e("abc_direction", direction + "=====");
        final Context context = osmMapView.getContext();
        final View myView = View.inflate(context, R.layout.share_user_layout, null);
        CircleImageView ivLogo = myView.findViewById(R.id.iv_logo);
        // The upload_photo drawable fills the avatar view while the image loads and when loading
        // fails.
        Glide.with(context).load(iconUrl)
                .apply(new RequestOptions().error(R.drawable.upload_photo).placeholder(R.drawable.upload_photo))
                .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
                // resource转换后的drawable;{model:传入的Url;target:回调的view};{dataSource:这个Resource来自哪里;}
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The loaded avatar is stored as the marker's image, where
                    // setFreshShareLocationIconDirection reads it back on each later update;
                    // returning false lets Glide still put it into ivLogo.
                    shareLocationMark.setImage(resource);
                    return false;
                }
            }).into(ivLogo);
        // The inflated view is snapshotted one second later to give Glide time to fill ivLogo; new
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = PictureUtils.convertViewToBitmap(myView);
                Drawable drawable = PictureUtils.bitmap2Drawable(context, bitmap);
                shareLocationMark.setIcon(drawable);
                shareLocationMark.setEnabled(true);
                if (!osmMapView.getOverlays().contains(shareLocationMark)){
                    osmMapView.getOverlays().add(shareLocationMark);
                }
                osmMapView.invalidate();
            }
        }, 1000);
    }

    private static void setFreshShareLocationIconDirection(MapView osmMapView, Marker item,
                                                           double direction, String iconUrl) {
        Context context = osmMapView.getContext();
        // The avatar saved by the Glide listener on the first update is reused here instead of
        // loading the image again.
        Drawable d = item.getImage();
        View myView = View.inflate(context, R.layout.share_user_layout, null);
        ((CircleImageView)myView.findViewById(R.id.iv_logo)).setImageDrawable(d);
        Bitmap bitmap = PictureUtils.convertViewToBitmap(myView);
        //创建一个和原图一样大小的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建一个画布
        Canvas canvas = new Canvas(newBitmap);
        //按方向旋转画布
        float degrees = (float) (direction - 245);
        // The pivot is the bitmap centre (integer halves of width and height), and the target
        // bitmap has the source size, so the rotated avatar is drawn into the same frame.
        canvas.rotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, 0, 0, null);//在0,0坐标开始绘制原始的图片
        Drawable drawable = PictureUtils.bitmap2Drawable(context, newBitmap);
        item.setIcon(drawable);
        osmMapView.invalidate();
    }
    /*
    描述: 成员退出共享位置，删除位置共享头像图标的 mark
    */
    public static void memberCloseShare(MapView osmMapView, String memberId){
        for (Marker item : shareLocationMarkList){
            // The marker is only hidden; it keeps its id in shareLocationMarkList for later
            // updates to find.
            if (item.getId().equals(memberId)){
                item.closeInfoWindow();
                osmMapView.getOverlays().remove(item);
            }
        }
        osmMapView.invalidate();
    }
    /*
    描述: 停止共享位置（删除所有位置共享头像图标的 mark）
    */
    public static void closeAddShareLocationMarkers(MapView osmMapView) {
        // Markers leave the map but stay in shareLocationMarkList, and unlike memberCloseShare no
        // invalidate is issued here.
        if (shareLocationMarkList.size() != 0){
            for (Marker item : shareLocationMarkList) {
                item.closeInfoWindow();
                osmMapView.getOverlays().remove(item);
            }
        }
    }
}
