/*
 * Keeps a user's map annotations (point markers, lines and filled areas) on an osmdroid MapView,
 * and converts them to and from a UserLabelPostBen record. Map taps reach initLabelPoint,
 * initLabelPolyLine and initLabelPolygon. Each checks a Global flag (isNewPoint, isNewLine or
 * isNewSuface) to decide whether to start a new shape or add a vertex to the current one, and each
 * shape gets an InfoWindow whose buttons restyle, withdraw or confirm it and set the flag again.
 * reDrawModifyLable clears everything and rebuilds the map from a saved record. getUploadLable
 * reads positions, styles and typed titles back out of the overlays and their windows. The overlay
 * lists and the current shape fields are the shared state that the clear, isEmptyDate and
 * set...Date methods read.
 */
package com.selterio.app.engine.lable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.selterio.app.R;
import com.selterio.app.activity.LableIconChooseActivity;
import com.selterio.app.adapter.Adapter_Label_Icon;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ColorUtils;
import com.selterio.app.utils.LabelconManage;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * Created eagerly as a single shared instance with a private constructor. Every caller therefore
 * sees the same overlay lists, current shapes and labelLineWidth, and that state lasts until clear
 * runs. Its methods create and change Android views, so they belong on the main thread.
 */
public class LableEngine {
    private static LableEngine lableEngine = new LableEngine();
    private ArrayList overlySizeCountList = new ArrayList();
    /**
     * Markers shown as point labels. setPointDate reads them for upload, isEmptyDate counts them,
     * and clear removes them from the map.
     */
    private ArrayList<Marker> overlyPointsList = new ArrayList();
    /**
     * Every polyline this engine has drawn or restored and not withdrawn, in insertion order.
     * setLineDate uploads lines in this order.
     */
    private ArrayList<Polyline> overlyPolyLineList = new ArrayList();
    /**
     * Every polygon this engine has drawn or restored and not withdrawn, in insertion order.
     * setSufaceDate uploads areas in this order.
     */
    private ArrayList<Polygon> overlyPolygonList = new ArrayList();
    /**
     * Every InfoWindow created for any shape, so that clear can close them all. Withdrawing a
     * shape does not remove its window from this list, so the list only shrinks in clear.
     */
    private ArrayList<InfoWindow> infoWindowList = new ArrayList();
    /**
     * Icon URLs shown in each marker's grid. The grid's last position opens
     * LableIconChooseActivity instead of loading an image.
     */
    private ArrayList<String> labelIconList;
    /**
     * Each marker's grid gets its own adapter, so after a rewiring pass this field holds only the
     * adapter made for the last marker.
     */
    private Adapter_Label_Icon adapter_label_icon;

    /**
     * Set by reDrawModifyLable to the record being edited and set to null by clear. When it is
     * present, getUploadLable writes into it instead of creating a new record.
     */
    private UserLabelPostBen userLabelPostBen;

    private LableEngine() {
    }

    public static LableEngine getInstance() {
        return lableEngine;
    }

    /**
     * Does nothing unless Global.isNewPoint is set. drawPoint2 clears that flag, so a second tap
     * is ignored until the open marker is confirmed or withdrawn in its window. isShow decides
     * whether the new marker's window opens at once.
     */
    public void initLabelPoint(MapView map, GeoPoint point, boolean isShow) {
        if (Global.isNewPoint) {
            drawPoint2(map, point, isShow);
        }
    }

    /**
     * Shared stroke width, starting at 10, for new lines, new areas and undo redraws. Every width
     * seek bar writes its progress here. Dragging one shape's bar to 20 therefore makes the next
     * new line or area start at 20.
     */
    int labelLineWidth = 10;
    /**
     * Adds a marker at point with the default icon, stores Constant.defaultLableIconUrl as its
     * snippet, and then rewires the windows of all markers. The snippet also serves as the
     * marker's stored icon URL, which setPointDate uploads.
     */
    private void drawPoint2(final MapView osmMapView, GeoPoint point, boolean isEdit) {
        final Marker marker = new Marker(osmMapView);

        marker.setPosition(point);
        // Puts the horizontal centre and bottom edge of the icon on the point, so the tip of a
        // pin-shaped icon marks the location.
        marker.setAnchor(0.5f, 1.0f);

        marker.setIcon(osmMapView.getContext().getDrawable(R.mipmap.kml_lable_point));
        marker.setSnippet(Constant.defaultLableIconUrl);

        Context context = osmMapView.getContext();
        View view = View.inflate(context, R.layout.label_content_view, null);
        EditText editText = view.findViewById(R.id.et_label_content);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // Both callbacks are empty. The inflated layout supplies all content, and its buttons are
        // wired in the loop below.
        final InfoWindow labelInfoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };
        if(labelIconList != null && labelIconList.size() != 0 ){
            labelIconList.clear();
        }
        marker.setInfoWindow(labelInfoWindow);
        // Recorded so that clear can close this window later.
        infoWindowList.add(labelInfoWindow);

        if (isEdit) {
            // With isEdit set, the window opens immediately so a label can be typed.
            marker.showInfoWindow();
        }

        osmMapView.getOverlays().add(marker);
        pointMarkerLists.add(marker);


        // Cleared only after the marker is on the map. The tv_quit and tv_sure handlers set it
        // again to allow the next point.
        Global.isNewPoint = false;
        labelIconList = LabelconManage.getLabelIcon();
        // Each call rewires every stored marker, not only the new one. setOnClickListener and
        // setOnItemClickListener replace any earlier handler, so each button keeps exactly one
        // handler, bound to its own marker and window.
        if (pointMarkerLists.size() != 0) {
            overlyPointsList.clear();
            for (int i = 0; i < pointMarkerLists.size(); i++) {

                final Marker mark = pointMarkerLists.get(i);
                final InfoWindow infoWindow = mark.getInfoWindow();
                EditText et_label_content = infoWindow.getView().findViewById(R.id.et_label_content);//内容
                overlyPointsList.add(mark);
                TextView tv_quit = infoWindow.getView().findViewById(R.id.tv_quit);
                // Withdrawing removes the marker from both lists and from the map, then allows a
                // new point. The marker's window stays in infoWindowList until clear.
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤回
                        overlyPointsList.remove(mark);
                        pointMarkerLists.remove(mark);
                        osmMapView.getOverlays().remove(mark);
                        infoWindow.close();
                        Global.isNewPoint = true;
                    }
                });
                TextView tv_sure = infoWindow.getView().findViewById(R.id.tv_sure);
                // Confirming keeps the marker and its label. It only closes the window and allows
                // the next point.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        infoWindow.close();
                        Global.isNewPoint = true;
                    }
                });
                TextView tv_edit = infoWindow.getView().findViewById(R.id.tv_edit);
                final GridView mGridView = infoWindow.getView().findViewById(R.id.grid_view);
                // Each marker's grid gets a fresh adapter over the same shared labelIconList, so
                // all grids show the same icons.
                adapter_label_icon = new Adapter_Label_Icon(osmMapView.getContext(), labelIconList);
                mGridView.setAdapter(adapter_label_icon);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String labelUrl;
                        // The last position hands the marker to LableIconChooseActivity through
                        // Global.currentMarker. With five entries, for example, position 4 opens
                        // that screen and positions 0 to 3 load an icon directly.
                        if (position == labelIconList.size() - 1) {
                            Global.currentMarker = mark;
                            Intent mIntent = new Intent(context, LableIconChooseActivity.class);
                            context.startActivity(mIntent);
                            return;
                        } else {
                            labelUrl = labelIconList.get(position);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.loading)
                                    .error(R.drawable.loading);

                            // Glide loads the image asynchronously. The snippet and the icon
                            // change together only on success, so a failed load keeps the previous
                            // icon URL for upload. The placeholder and error drawables would go to
                            // onLoadStarted and onLoadFailed, which this target does not override,
                            // so they never appear on the marker.
                            Glide.with(context).load(labelUrl).apply(options).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mark.setSnippet(labelUrl);
                                    mark.setIcon(resource);
                                    osmMapView.invalidate();
                                }
                            });
                        }
                    }
                });
                // Toggles the icon grid between shown and gone each time edit is tapped.
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        if (mGridView.getVisibility() == View.GONE) {
                            mGridView.setVisibility(View.VISIBLE);
                        } else {
                            mGridView.setVisibility(View.GONE);
                        }
                    }
                });
                // iv_close comes from the new marker's view, so only that button is wired here.
                // Each pass replaces its handler, and the last pass handles the new marker, so the
                // button closes the new marker's window. Closing this way leaves Global.isNewPoint
                // false.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoWindow.close();
                    }
                });
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what setPointDate
     * uploads.
     */
    public ArrayList<Marker> getPointList() {
        return overlyPointsList;
    }

    /**
     * The area currently being drawn. While Global.isNewSuface is false, taps add vertices to it,
     * and backLableAreaStep rebuilds it on undo.
     */
    private Polygon labelPolygon;
    /**
     * Handles one tap while drawing an area. When Global.isNewSuface is set, it starts a new
     * Polygon with its own editing window; otherwise point becomes the next vertex of
     * labelPolygon. suface supplies saved style and title; when suface is null, defaults apply and
     * the undo button is shown. The flag is cleared at the end, so only a confirm or withdraw in
     * the window lets a later tap start another area.
     */
    public void initLabelPolygon(UserLabelPostBen.Suface suface,final MapView osmMapView, GeoPoint point) {

        if (Global.isNewSuface) {
            labelPolygon = new Polygon();
        }

        if(suface != null){
            // Styling runs on every tap, not just the first. Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse, and the saved alpha
            // goes straight to the fill paint, which uses 0 to 255.
            labelPolygon.getOutlinePaint().setStrokeWidth(suface.getLineWidth());
            labelPolygon.getOutlinePaint().setColor(Color.parseColor(suface.getLineColor()));
            labelPolygon.getFillPaint().setColor(Color.parseColor(suface.getFaceClore()));
            labelPolygon.getFillPaint().setAlpha(suface.getAlpha());
            labelPolygon.addPoint(point);
        }else{
            Global.llLableBack.setVisibility(View.VISIBLE);
            // The default style is a red outline at the shared labelLineWidth with a white fill.
            labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolygon.getOutlinePaint().setColor(Color.RED);
            labelPolygon.getFillPaint().setColor(Color.WHITE);
            labelPolygon.addPoint(point);
        }

        // Only a new area builds a window. Later taps reuse the window the polygon already has.
        if (Global.isNewSuface) {
            Context context = osmMapView.getContext();
            View view = View.inflate(context, R.layout.label_suface_view, null);
            final InfoWindow infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };
            // Prefills the title from saved data. setSufaceDate later reads the text back from
            // this same field.
            if(suface != null){
                EditText editText = (EditText) view.findViewById(R.id.et_suface_label_content);
                editText.setText(suface.getTitle());
            }

            labelPolygon.setInfoWindow(infoWindow);
            infoWindowList.add(infoWindow);
        }

        // Only an area drawn by hand opens its window, placed at the first vertex. An area started
        // with saved data stays closed.
        if (Global.isNewSuface) {
            if(suface == null){
                labelPolygon.setInfoWindowLocation(point);
                labelPolygon.showInfoWindow();
            }
        }

        // Adds the new polygon, then rewires the window of every stored polygon. Each handler
        // captures its own polygon and window.
        if (Global.isNewSuface) {
            osmMapView.getOverlays().add(labelPolygon);
            overlyPolygonList.add(labelPolygon);
            for (int i = 0; i < overlyPolygonList.size(); i++) {
                final Polygon polygon = overlyPolygonList.get(i);
                final InfoWindow infoWindow = polygon.getInfoWindow();
                View infoWindowView = infoWindow.getView();
                final LinearLayout layout = (LinearLayout) infoWindowView.findViewById(R.id.ll_edit);
                final TextView textView = (TextView) infoWindowView.findViewById(R.id.tv_line_style);
                RelativeLayout layout1 = (RelativeLayout) infoWindowView.findViewById(R.id.ll_choose_line_style);
                final LinearLayout layout_line_style = (LinearLayout) infoWindowView.findViewById(R.id.ll_line_style);

                final TextView tv_line_1 = (TextView) infoWindowView.findViewById(R.id.tv_line_1);
                final TextView tv_line_2 = (TextView) infoWindowView.findViewById(R.id.tv_line_2);

                ColorPickerView colorPickerView = (ColorPickerView) infoWindowView.findViewById(R.id.color_picker_view);

                TextView tv_edit = (TextView) infoWindowView.findViewById(R.id.tv_edit);
                TextView tv_quit = (TextView) infoWindowView.findViewById(R.id.tv_quit);
                TextView tv_close = (TextView) infoWindowView.findViewById(R.id.tv_close);
                ImageView iv_close = (ImageView) infoWindowView.findViewById(R.id.iv_close);

                SeekBar sb_line_width = (SeekBar) infoWindowView.findViewById(R.id.sb_line_width);
                SeekBar sb_transparent = (SeekBar) infoWindowView.findViewById(R.id.sb_transparent);

                // A picked colour changes only the outline; the fill keeps its own colour.
                colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        polygon.getOutlinePaint().setColor(selectedColor);
                    }
                });
                tv_line_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText("----------------");
                        DashPathEffect pathEffect = new DashPathEffect(new float[]{10,5}, 1);//前面是实线长度，后面是间隔长度
                        // The dash effect acts on stroked paths, so the outline paint is set to
                        // stroke style before the effect is applied.
                        polygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        polygon.getOutlinePaint().setPathEffect(pathEffect);
                    }
                });
                tv_line_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText("━━━━━━━");
                        // A null path effect brings back a solid outline.
                        polygon.getOutlinePaint().setPathEffect(null);
                    }
                });
                // Toggles the line style chooser under the style row.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout_line_style.getVisibility() == View.VISIBLE) {
                            layout_line_style.setVisibility(View.GONE);
                        } else {
                            layout_line_style.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Set before this window's listener is attached. On a freshly inflated window, the
                // initial progress therefore does not overwrite labelLineWidth.
                if(suface != null){
                    sb_line_width.setProgress(suface.getLineWidth());
                }
                sb_line_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Also writes the shared width, so the next new shape starts at this
                        // width.
                        labelLineWidth = progress;
                        polygon.getOutlinePaint().setStrokeWidth(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps progress to fill alpha: 50 gives (int)(0.5 × 255) = 127, 100 gives
                        // 255, and 0 gives a fully transparent fill.
                        polygon.getFillPaint().setAlpha((int) (progress / 100f * 255));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Toggles the editing panel with colour, style, width and transparency controls.
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        if (layout.getVisibility() == View.VISIBLE) {
                            layout.setVisibility(View.GONE);
                        } else {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Withdrawing removes the polygon from the list and the map. labelPolygon is
                // nulled only when it is this polygon, so a later undo finds nothing to trim.
                // Setting the flag lets the next tap start a new area.
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤回
                        infoWindow.close();
                        overlyPolygonList.remove(polygon);
                        osmMapView.getOverlays().remove(polygon);
                        if (polygon == labelPolygon) {
                            labelPolygon = null;
                        }
                        Global.isNewSuface = true;
                    }
                });
                // Confirming ends the area: the next tap starts a new one, and the undo button is
                // hidden.
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        Global.isNewSuface = true;
                        Global.llLableBack.setVisibility(View.GONE);
                        infoWindow.close();
                    }
                });
                // Only closes the window. Global.isNewSuface stays false, so the next tap still
                // adds a vertex to the current area.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        infoWindow.close();
                    }
                });

            }
        }



        // Cleared after every tap, so later taps keep extending labelPolygon until a window button
        // sets the flag again.
        Global.isNewSuface = false;

        osmMapView.invalidate();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what setSufaceDate
     * uploads.
     */
    public ArrayList<Polygon> getPolygonList() {
        return overlyPolygonList;
    }

    /**
     * Scratch list for backLableAreaStep. It is cleared at the start of each call and then filled
     * with the vertices to keep.
     */
    ArrayList<GeoPoint> backLableAreaGeopointList = new ArrayList<>();
    /**
     * Removes the last vertex of labelPolygon by rebuilding it from all its points except the
     * last. Three points leave two, and one point leaves an empty polygon. A later call on an
     * empty or missing polygon only hides the undo button.
     */
    public void backLableAreaStep(MapView osmMapView) {
        backLableAreaGeopointList.clear();
        if (labelPolygon != null && labelPolygon.getActualPoints().size() != 0) {
            // Closed before the polygon is rebuilt, because the same window is handed back to the
            // rebuilt polygon.
            labelPolygon.getInfoWindow().close();
            List<GeoPoint> actualPoints = labelPolygon.getActualPoints();
            for (int i = 0; i < actualPoints.size() - 1; i++) {
                GeoPoint geoPoint = actualPoints.get(i);
                backLableAreaGeopointList.add(geoPoint);
            }
            // Removed from the map and the list before reDrawLableArea adds the same object back,
            // so it ends up once in each.
            osmMapView.getOverlays().remove(labelPolygon);
            overlyPolygonList.remove(labelPolygon);
            // labelPolygon is still set at this point, so reDrawLableArea reuses the same Polygon
            // object and gives it back the window it already had. Global.isNewSuface is not
            // touched, so the next tap keeps adding to this area.
            reDrawLableArea(osmMapView, backLableAreaGeopointList, labelPolygon.getInfoWindow());
        } else {
            Global.llLableBack.setVisibility(View.GONE);
        }
    }

    /**
     * Puts labelPolygon back on the map with geoPoints as its vertices, in overlyPolygonList. It
     * resets the outline to red at labelLineWidth and the fill to white, whatever style the area
     * had. A new Polygon is created only when labelPolygon is null.
     */
    private void reDrawLableArea(MapView osmMapView, List<GeoPoint> geoPoints, InfoWindow infoWindow) {
        if (labelPolygon == null) {
            labelPolygon = new Polygon();
        }
        labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolygon.getOutlinePaint().setColor(Color.RED);
        labelPolygon.getFillPaint().setColor(Color.WHITE);
        labelPolygon.setPoints(geoPoints);
        labelPolygon.setInfoWindow(infoWindow);
        osmMapView.getOverlays().add(labelPolygon);
        overlyPolygonList.add(labelPolygon);
        osmMapView.invalidate();
    }

    /**
     * The line currently being drawn. While Global.isNewLine is false, taps add vertices to it,
     * and backLableLineStep rebuilds it on undo.
     */
    private Polyline labelPolyline;
    /**
     * Handles one tap while drawing a line. When Global.isNewLine is set, it starts a new Polyline
     * with its own window; otherwise point is appended to labelPolyline. line supplies saved
     * width, colour and title; when line is null, the default is red at labelLineWidth. The flag
     * is cleared at the end, so another line starts only after the window's confirm or withdraw
     * button.
     */
    public void initLabelPolyLine(UserLabelPostBen.Line line, final MapView osmMapView, GeoPoint point) {

        if (Global.isNewLine) {
            labelPolyline = new Polyline();
        }

        if(line != null){
            labelPolyline.getOutlinePaint().setStrokeWidth(line.getLineWidth());
            // Color.parseColor throws IllegalArgumentException when the saved colour string cannot
            // be parsed.
            labelPolyline.getOutlinePaint().setColor(Color.parseColor(line.getLineColor()));
            labelPolyline.addPoint(point);
        }else{
            labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolyline.getOutlinePaint().setColor(Color.RED);
            labelPolyline.addPoint(point);
        }


        if (Global.isNewLine) {
            // Unlike an area, a new line shows the undo button even when it starts from saved
            // data.
            Global.llLableBack.setVisibility(View.VISIBLE);
            Context context = osmMapView.getContext();
            View view = View.inflate(context, R.layout.label_line_view, null);
            if(line != null){
                EditText editText = (EditText) view.findViewById(R.id.et_line_label_content);
                editText.setText(line.getTitle());
            }
            final InfoWindow infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {

                }
            };

            labelPolyline.setInfoWindow(infoWindow);
            infoWindowList.add(infoWindow);
        }

        if (Global.isNewLine) {

            // Only a line drawn by hand opens its window, at its first vertex.
            if(line == null){
                labelPolyline.setInfoWindowLocation(point);
                labelPolyline.showInfoWindow();
            }
        }

        // Adds the new line, then rewires the window of every stored line. Each handler captures
        // its own line and window.
        if (Global.isNewLine) {
            osmMapView.getOverlays().add(labelPolyline);
            overlyPolyLineList.add(labelPolyline);


            for (int i = 0; i < overlyPolyLineList.size(); i++) {
                final Polyline polyline = overlyPolyLineList.get(i);
                final InfoWindow infoWindow = polyline.getInfoWindow();
                View infoWindowView = infoWindow.getView();
                final LinearLayout layout = (LinearLayout) infoWindowView.findViewById(R.id.ll_edit);
                final TextView textView = (TextView) infoWindowView.findViewById(R.id.tv_line_style);
                RelativeLayout layout1 = (RelativeLayout) infoWindowView.findViewById(R.id.ll_choose_line_style);
                final LinearLayout layout_line_style = (LinearLayout) infoWindowView.findViewById(R.id.ll_line_style);

                final TextView tv_line_1 = (TextView) infoWindowView.findViewById(R.id.tv_line_1);
                final TextView tv_line_2 = (TextView) infoWindowView.findViewById(R.id.tv_line_2);

                ColorPickerView colorPickerView = (ColorPickerView) infoWindowView.findViewById(R.id.color_picker_view);

                TextView tv_edit = (TextView) infoWindowView.findViewById(R.id.tv_edit);
                TextView tv_quit = (TextView) infoWindowView.findViewById(R.id.tv_quit);
                TextView tv_close = (TextView) infoWindowView.findViewById(R.id.tv_close);
                ImageView iv_close = (ImageView) infoWindowView.findViewById(R.id.iv_close);
                EditText et_content = (EditText) infoWindowView.findViewById(R.id.et_label_content);

                SeekBar sb_line_width = (SeekBar) infoWindowView.findViewById(R.id.sb_line_width);
                // A picked colour sets this line's outline colour, which setLineDate later
                // uploads.
                colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        polyline.getOutlinePaint().setColor(selectedColor);
                    }
                });
                tv_line_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText("----------------");
                        DashPathEffect pathEffect = new DashPathEffect(new float[]{10,5}, 1);//前面是实线长度，后面是间隔长度
                        // The dash effect acts on stroked paths, so the paint is set to stroke
                        // style first.
                        polyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                        polyline.getOutlinePaint().setPathEffect(pathEffect);
                    }
                });
                tv_line_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText("━━━━━━━");
                        // A null path effect brings back a solid line.
                        polyline.getOutlinePaint().setPathEffect(null);
                    }
                });
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout_line_style.getVisibility() == View.VISIBLE) {
                            layout_line_style.setVisibility(View.GONE);
                        } else {
                            layout_line_style.setVisibility(View.VISIBLE);
                        }
                    }
                });
                sb_line_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Also writes the shared width, so the next new shape starts at this
                        // width.
                        labelLineWidth = progress;
                        polyline.getOutlinePaint().setStrokeWidth(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        if (layout.getVisibility() == View.VISIBLE) {
                            layout.setVisibility(View.GONE);
                        } else {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Withdrawing removes the line from the list and the map. labelPolyline is nulled
                // only when it is this line, so a later undo finds nothing to trim. Setting the
                // flag lets the next tap start a new line.
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤回
                        infoWindow.close();
                        overlyPolyLineList.remove(polyline);
                        if (polyline == labelPolyline) {
                            labelPolyline = null;
                        }
                        osmMapView.getOverlays().remove(polyline);
                        Global.isNewLine = true;
                    }
                });
                // Confirming ends the line: the next tap starts a new one, and the undo button is
                // hidden.
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        Global.isNewLine = true;
                        Global.llLableBack.setVisibility(View.GONE);
                        infoWindow.close();
                    }
                });
                // Only closes the window. Global.isNewLine stays false, so the next tap still
                // extends the current line.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoWindow.close();
                    }
                });

            }
        }
        // Cleared after every tap, so later taps keep extending labelPolyline until a window
        // button sets the flag again.
        Global.isNewLine = false;

        osmMapView.invalidate();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what setLineDate
     * uploads.
     */
    public ArrayList<Polyline> getPolyLineList() {
        return overlyPolyLineList;
    }


    /**
     * Scratch list for backLableLineStep. It is cleared at the start of each call and then filled
     * with the vertices to keep.
     */
    ArrayList<GeoPoint> backLableLineGeopointList = new ArrayList<>();

    /**
     * Removes the last vertex of labelPolyline by rebuilding the line from all but its last point.
     * Two vertices leave one, and one leaves an empty line. When labelPolyline is null or already
     * empty, the call only hides the undo button.
     */
    public void backLableLineStep(MapView osmMapView) {
        backLableLineGeopointList.clear();
        if (labelPolyline != null && labelPolyline.getActualPoints().size()!= 0 ) {
            // Closed before the rebuild, because the same window is given back to the rebuilt
            // line.
            labelPolyline.getInfoWindow().close();
            List<GeoPoint> geoPointList = labelPolyline.getActualPoints();
            for (int i = 0; i < geoPointList.size() - 1; i++) {
                GeoPoint geoPoint = geoPointList.get(i);
                backLableLineGeopointList.add(geoPoint);
            }
            osmMapView.getOverlays().remove(labelPolyline);
            overlyPolyLineList.remove(labelPolyline);
            // labelPolyline is still set here, so reDrawLableLine reuses the same Polyline object
            // and its window. Global.isNewLine is unchanged, so drawing continues on this line.
            reDrawLableLine(osmMapView, backLableLineGeopointList, labelPolyline.getInfoWindow());
        } else {
            Global.llLableBack.setVisibility(View.GONE);
        }
    }

    /**
     * Puts labelPolyline back on the map with geoPoints as its vertices, in overlyPolyLineList. It
     * resets the stroke to red at labelLineWidth, replacing any colour picked earlier. A new
     * Polyline is created only when labelPolyline is null.
     */
    private void reDrawLableLine(MapView map, List<GeoPoint> geoPoints, InfoWindow infoWindow) {
        if (labelPolyline == null) {
            labelPolyline = new Polyline();
        }
        labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
        labelPolyline.getOutlinePaint().setColor(Color.RED);
        labelPolyline.setPoints(geoPoints);
        labelPolyline.setInfoWindow(infoWindow);
        map.getOverlays().add(labelPolyline);
        overlyPolyLineList.add(labelPolyline);
        map.invalidate();
    }

    /**
     * Removes every point, line and area this engine tracks from mapView, empties all lists,
     * closes every recorded window and forgets the record being edited. Afterwards isEmptyDate
     * returns true, and getUploadLable builds a fresh record.
     */
    public void clear(MapView mapView) {
        // Overlays are removed before the lists are cleared, because the lists say which overlays
        // to remove.
        mapView.getOverlays().removeAll(overlyPointsList);
        mapView.getOverlays().removeAll(overlyPolyLineList);
        mapView.getOverlays().removeAll(overlyPolygonList);
        overlySizeCountList.clear();
        overlyPointsList.clear();
        overlyPolyLineList.clear();
        overlyPolygonList.clear();
        pointMarkerLists.clear();
        // Dropping the edited record makes the next getUploadLable create a new one marked shown.
        userLabelPostBen = null;
        if(infoWindowList.size() != 0) {
            for (int i = 0; i < infoWindowList.size(); i++) {
                InfoWindow infoWindow = infoWindowList.get(i);
                infoWindow.close();
            }
            infoWindowList.clear();
        }
        mapView.invalidate();

    }

    /**
     * True only when no point, line or area is tracked. For example, one confirmed marker and
     * nothing else gives false.
     */
    public boolean isEmptyDate() {
        if (overlyPointsList.size() == 0 && overlyPolyLineList.size() == 0 && overlyPolygonList.size() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Every marker added and not withdrawn since the last clear. overlyPointsList is rebuilt from
     * it, in the same order, each time a point is added. Withdrawing a point removes it, and clear
     * empties it.
     */
    ArrayList<Marker> pointMarkerLists = new ArrayList<>();
    /**
     * Restores one saved point as a marker, with its position, its icon loaded from the saved URL
     * and its label text prefilled. It then rewires all markers the same way drawPoint2 does. It
     * leaves Global.isNewPoint unchanged.
     */
    private void initLabelPoints(final MapView osmMapView, final UserLabelPostBen.Point point, boolean isEdit) {
        final Marker labelPointMarker = new Marker(osmMapView);
        labelPointMarker.setPosition(new GeoPoint(point.getLat(), point.getLng()));
        labelPointMarker.setAnchor(0.5f, 1.0f);

        Context context = osmMapView.getContext();

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading);

        // The icon arrives asynchronously. The marker shows its saved image only once Glide
        // reports success.
        Glide.with(osmMapView.getContext()).load(point.getLocationIconUrlType()).apply(options).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                labelPointMarker.setIcon(resource);
                osmMapView.invalidate();
            }
        });


        // Stores the icon URL immediately, so an upload made before the image finishes loading
        // still carries it.
        labelPointMarker.setSnippet(point.getLocationIconUrlType());

        View view = View.inflate(context, R.layout.label_content_view, null);
        EditText editText = view.findViewById(R.id.et_label_content);
        editText.setText(point.getLabel());
        ImageView iv_close = view.findViewById(R.id.iv_close);
        final InfoWindow labelInfoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {
            }

            @Override
            public void onClose() {
            }
        };
        if(labelIconList != null && labelIconList.size() != 0 ){
            labelIconList.clear();
        }

        labelPointMarker.setInfoWindow(labelInfoWindow);
        if (isEdit) {
            labelPointMarker.showInfoWindow();
        }
        // Recorded so that clear can close this window later.
        infoWindowList.add(labelInfoWindow);

        if (isEdit) {
            labelPointMarker.showInfoWindow();
        }
        osmMapView.getOverlays().add(labelPointMarker);
        pointMarkerLists.add(labelPointMarker);


        // Reloads the icon URLs shown in every marker's grid.
        labelIconList = LabelconManage.getLabelIcon();
        // Rewires every stored marker, not only the restored one. Each setter replaces the earlier
        // handler, so each button keeps exactly one handler, bound to its own marker.
        if (pointMarkerLists.size() != 0) {
            overlyPointsList.clear();
            for (int i = 0; i < pointMarkerLists.size(); i++) {

                final Marker mark = pointMarkerLists.get(i);
                final InfoWindow infoWindow = mark.getInfoWindow();
                EditText et_label_content = infoWindow.getView().findViewById(R.id.et_label_content);//内容
                overlyPointsList.add(mark);
                TextView tv_quit = infoWindow.getView().findViewById(R.id.tv_quit);
                // Withdrawing removes the marker from both lists and the map, then allows a new
                // point.
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤回
                        overlyPointsList.remove(mark);
                        pointMarkerLists.remove(mark);
                        osmMapView.getOverlays().remove(mark);
                        infoWindow.close();
                        Global.isNewPoint = true;
                    }
                });
                TextView tv_sure = infoWindow.getView().findViewById(R.id.tv_sure);
                // Confirming keeps the marker and only closes its window before allowing a new
                // point.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定
                        infoWindow.close();
                        Global.isNewPoint = true;
                    }
                });
                TextView tv_edit = infoWindow.getView().findViewById(R.id.tv_edit);
                final GridView mGridView = infoWindow.getView().findViewById(R.id.grid_view);
                adapter_label_icon = new Adapter_Label_Icon(osmMapView.getContext(), labelIconList);
                mGridView.setAdapter(adapter_label_icon);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String labelUrl;
                        // The last grid position hands the marker to LableIconChooseActivity
                        // through Global.currentMarker. Any other position loads that icon URL.
                        if (position == labelIconList.size() - 1) {
                            Global.currentMarker = mark;
                            Intent mIntent = new Intent(context, LableIconChooseActivity.class);
                            context.startActivity(mIntent);
                            return;
                        } else {
                            labelUrl = labelIconList.get(position);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.loading)
                                    .error(R.drawable.loading);

                            // The snippet and icon change together only when Glide succeeds, so a
                            // failed load keeps the previous URL for upload.
                            Glide.with(context).load(labelUrl).apply(options).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    mark.setSnippet(labelUrl);
                                    mark.setIcon(resource);
                                    osmMapView.invalidate();
                                }
                            });
                        }
                    }
                });
                // Toggles the icon grid between shown and gone.
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        if (mGridView.getVisibility() == View.GONE) {
                            mGridView.setVisibility(View.VISIBLE);
                        } else {
                            mGridView.setVisibility(View.GONE);
                        }
                    }
                });
                // iv_close comes from the restored marker's view. The last pass handles that
                // marker, so the button closes its window.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoWindow.close();
                    }
                });
            }
        }
    }


    /**
     * Restores one saved line as a new Polyline with its saved width, colour, vertices and title.
     * It does not use labelPolyline or Global.isNewLine. line and its bean list must be non-null,
     * because both are read before any check. isInfo opens the window at once.
     */
    public void initLabelPolyLines(final UserLabelPostBen.Line line, final MapView osmMapView, boolean isInfo) {
        List<UserLabelPostBen.LineBean> forLineBenList = line.getLineBeans();

        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (UserLabelPostBen.LineBean mLineBean : forLineBenList) {
            GeoPoint point = new GeoPoint(mLineBean.getLat(), mLineBean.getLng());
            geoPoints.add(point);
        }

        final Polyline mPolyline = new Polyline();
        mPolyline.getOutlinePaint().setStrokeWidth(line.getLineWidth());
        // Color.parseColor throws IllegalArgumentException when the saved colour string cannot be
        // parsed.
        mPolyline.getOutlinePaint().setColor(Color.parseColor(line.getLineColor()));

        // Vertices follow bean order, so the saved order defines the path.
        mPolyline.setPoints(geoPoints);

        View view = View.inflate(osmMapView.getContext(), R.layout.label_line_view, null);

        if(line != null){
            EditText editText = (EditText) view.findViewById(R.id.et_line_label_content);
            editText.setText(line.getTitle());
        }

        final InfoWindow lineInfoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {
            }
            @Override
            public void onClose() {

            }
        };
        mPolyline.setInfoWindow(lineInfoWindow);
        if (isInfo) {
            mPolyline.showInfoWindow();
        }

        // Recorded so that clear can close this window later.
        infoWindowList.add(lineInfoWindow);


        osmMapView.getOverlays().add(mPolyline);
        overlyPolyLineList.add(mPolyline);



        // Rewires all stored lines, including ones drawn by hand. Every line's buttons therefore
        // end up with this method's handlers.
        for (int i = 0; i < overlyPolyLineList.size(); i++) {
            final Polyline polyline = overlyPolyLineList.get(i);
            final InfoWindow infoWindow = polyline.getInfoWindow();
            View infoWindowView = infoWindow.getView();
            final LinearLayout layout = (LinearLayout) infoWindowView.findViewById(R.id.ll_edit);
            final TextView textView = (TextView) infoWindowView.findViewById(R.id.tv_line_style);
            RelativeLayout layout1 = (RelativeLayout) infoWindowView.findViewById(R.id.ll_choose_line_style);
            final LinearLayout layout_line_style = (LinearLayout) infoWindowView.findViewById(R.id.ll_line_style);

            final TextView tv_line_1 = (TextView) infoWindowView.findViewById(R.id.tv_line_1);
            final TextView tv_line_2 = (TextView) infoWindowView.findViewById(R.id.tv_line_2);

            ColorPickerView colorPickerView = (ColorPickerView) infoWindowView.findViewById(R.id.color_picker_view);

            TextView tv_edit = (TextView) infoWindowView.findViewById(R.id.tv_edit);
            TextView tv_quit = (TextView) infoWindowView.findViewById(R.id.tv_quit);
            TextView tv_close = (TextView) infoWindowView.findViewById(R.id.tv_close);
            ImageView iv_close = (ImageView) infoWindowView.findViewById(R.id.iv_close);

            SeekBar sb_line_width = (SeekBar) infoWindowView.findViewById(R.id.sb_line_width);
            colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    polyline.getOutlinePaint().setColor(selectedColor);
                }
            });
            tv_line_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText("----------------");
                    DashPathEffect pathEffect = new DashPathEffect(new float[]{10,5}, 1);//前面是实线长度，后面是间隔长度
                    polyline.getOutlinePaint().setStyle(Paint.Style.STROKE);
                    polyline.getOutlinePaint().setPathEffect(pathEffect);
                }
            });
            tv_line_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText("━━━━━━━");
                    polyline.getOutlinePaint().setPathEffect(null);
                }
            });
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_line_style.getVisibility() == View.VISIBLE) {
                        layout_line_style.setVisibility(View.GONE);
                    } else {
                        layout_line_style.setVisibility(View.VISIBLE);
                    }
                }
            });
            sb_line_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also writes the shared width used for the next new shape.
                    labelLineWidth = progress;
                    polyline.getOutlinePaint().setStrokeWidth(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    if (layout.getVisibility() == View.VISIBLE) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Withdrawing removes the line from the list and the map. labelPolyline is left
            // unchanged here.
            tv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //撤回
                    infoWindow.close();
                    overlyPolyLineList.remove(polyline);
                    osmMapView.getOverlays().remove(polyline);
                    Global.isNewLine = true;
                }
            });
            // Confirming sets Global.isNewLine so the next tap starts a new line. The undo
            // button's visibility is left unchanged.
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    Global.isNewLine = true;
                    infoWindow.close();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    infoWindow.close();
                }
            });

        }
        osmMapView.invalidate();
    }

    /**
     * Restores one saved area as a new Polygon with its saved outline, fill colour, alpha,
     * vertices and title. It does not use labelPolygon or Global.isNewSuface. suface and its bean
     * list must be non-null, because both are read before any check. isInfo opens the window at
     * once.
     */
    public void initLabelPolygons(final UserLabelPostBen.Suface suface, final MapView osmMapView, boolean isInfo) {
        List<UserLabelPostBen.SufaceBean> forSufaceBeanList = suface.getSufaceBean();

        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (UserLabelPostBen.SufaceBean mSufaceBean : forSufaceBeanList) {
            GeoPoint point = new GeoPoint(mSufaceBean.getLat(), mSufaceBean.getLng());
            geoPoints.add(point);
        }

        final Polygon mPolygon = new Polygon();
        mPolygon.getOutlinePaint().setStrokeWidth(suface.getLineWidth());
        // Color.parseColor throws IllegalArgumentException when either saved colour string cannot
        // be parsed.
        mPolygon.getOutlinePaint().setColor(Color.parseColor(suface.getLineColor()));


        mPolygon.getFillPaint().setColor(Color.parseColor(suface.getFaceClore()));
        // Alpha is applied after the colour because setting a colour also sets the paint's alpha
        // from that colour.
        mPolygon.getFillPaint().setAlpha(suface.getAlpha());

        mPolygon.setPoints(geoPoints);
        View view = View.inflate(osmMapView.getContext(), R.layout.label_suface_view, null);
        final InfoWindow sufaceInfoWindow = new InfoWindow(view, osmMapView) {
            @Override
            public void onOpen(Object item) {

            }

            @Override
            public void onClose() {

            }
        };
        if(suface != null){
            EditText editText = (EditText) view.findViewById(R.id.et_suface_label_content);
            editText.setText(suface.getTitle());
        }

        mPolygon.setInfoWindow(sufaceInfoWindow);
        if (isInfo) {
            mPolygon.showInfoWindow();
        }

        // Recorded so that clear can close this window later.
        infoWindowList.add(sufaceInfoWindow);


        osmMapView.getOverlays().add(mPolygon);
        overlyPolygonList.add(mPolygon);


        // Rewires every stored polygon, including ones drawn by hand, with this method's handlers.
        for (int i = 0; i < overlyPolygonList.size(); i++) {
            final Polygon polygon = overlyPolygonList.get(i);
            final InfoWindow infoWindow = polygon.getInfoWindow();
            View infoWindowView = infoWindow.getView();
            final LinearLayout layout = (LinearLayout) infoWindowView.findViewById(R.id.ll_edit);
            final TextView textView = (TextView) infoWindowView.findViewById(R.id.tv_line_style);
            RelativeLayout layout1 = (RelativeLayout) infoWindowView.findViewById(R.id.ll_choose_line_style);
            final LinearLayout layout_line_style = (LinearLayout) infoWindowView.findViewById(R.id.ll_line_style);

            final TextView tv_line_1 = (TextView) infoWindowView.findViewById(R.id.tv_line_1);
            final TextView tv_line_2 = (TextView) infoWindowView.findViewById(R.id.tv_line_2);

            ColorPickerView colorPickerView = (ColorPickerView) infoWindowView.findViewById(R.id.color_picker_view);

            TextView tv_edit = (TextView) infoWindowView.findViewById(R.id.tv_edit);
            TextView tv_quit = (TextView) infoWindowView.findViewById(R.id.tv_quit);
            TextView tv_close = (TextView) infoWindowView.findViewById(R.id.tv_close);
            ImageView iv_close = (ImageView) infoWindowView.findViewById(R.id.iv_close);

            SeekBar sb_line_width = (SeekBar) infoWindowView.findViewById(R.id.sb_line_width);
            SeekBar sb_transparent = (SeekBar) infoWindowView.findViewById(R.id.sb_transparent);

            colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    polygon.getOutlinePaint().setColor(selectedColor);
                }
            });
            tv_line_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText("----------------");
                    DashPathEffect pathEffect = new DashPathEffect(new float[]{10,5}, 1);//前面是实线长度，后面是间隔长度
                    polygon.getOutlinePaint().setStyle(Paint.Style.STROKE);
                    polygon.getOutlinePaint().setPathEffect(pathEffect);
                }
            });
            tv_line_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText("━━━━━━━");
                    polygon.getOutlinePaint().setPathEffect(null);
                }
            });
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_line_style.getVisibility() == View.VISIBLE) {
                        layout_line_style.setVisibility(View.GONE);
                    } else {
                        layout_line_style.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Only the polygon just created has its width bar set from suface; earlier polygons
            // keep their bar positions. Setting it before attaching the listener keeps this
            // initial value out of labelLineWidth.
            if(suface != null && polygon == mPolygon){
                sb_line_width.setProgress(suface.getLineWidth());
            }
            sb_line_width.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    labelLineWidth = progress;
                    polygon.getOutlinePaint().setStrokeWidth(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps progress to fill alpha: 40 gives (int)(0.4 × 255) = 102, and 100 gives
                    // 255.
                    polygon.getFillPaint().setAlpha((int) (progress / 100f * 255));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    if (layout.getVisibility() == View.VISIBLE) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Withdrawing removes the polygon from the list and the map. labelPolygon is left
            // unchanged here.
            tv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //撤回
                    infoWindow.close();
                    overlyPolygonList.remove(polygon);
                    osmMapView.getOverlays().remove(polygon);
                    Global.isNewSuface = true;
                }
            });
            // Confirming sets Global.isNewSuface so the next tap starts a new area. The undo
            // button's visibility is left unchanged.
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    Global.isNewSuface = true;
                    infoWindow.close();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定
                    infoWindow.close();
                }
            });

        }
        osmMapView.invalidate();
    }

    /**
     * Replaces everything on Global.osmMapView with the contents of labelPostBen. It clears first,
     * keeps the record for getUploadLable, then restores points, lines and areas with their
     * windows open. A null argument does nothing, and null or empty lists are skipped.
     */
    public void reDrawModifyLable(UserLabelPostBen labelPostBen) {
        if (labelPostBen != null) {
            // Must come before the assignment below, because clear sets userLabelPostBen to null.
            LableEngine.getInstance().clear(Global.osmMapView);
            userLabelPostBen = labelPostBen;
            List<UserLabelPostBen.Point> forPointList = userLabelPostBen.getPoints();
            if (forPointList!= null && forPointList.size()!= 0) {
                for (UserLabelPostBen.Point mForPoint : forPointList) {
                    initLabelPoints(Global.osmMapView, mForPoint, true);
                }
            }

            List<UserLabelPostBen.Line> forLineList = userLabelPostBen.getLines();
            if(forLineList!= null && forLineList.size()!= 0){
                for (UserLabelPostBen.Line line : forLineList) {
                    initLabelPolyLines(line, Global.osmMapView, true);
                }
            }
            List<UserLabelPostBen.Suface> forSufaceList = userLabelPostBen.getSufaces();
            if( forSufaceList != null && forSufaceList.size() != 0){
                for (UserLabelPostBen.Suface mSuface : forSufaceList) {
                    initLabelPolygons(mSuface,Global.osmMapView, true);
                }
            }
            Global.osmMapView.invalidate();
        }
    }

    /**
     * Builds the upload record from what is on the map now. When a record from reDrawModifyLable
     * is being edited, its point, line and area lists are replaced in place and that same object
     * is returned, so its other fields keep their loaded values. Otherwise a new record marked
     * shown is filled and returned.
     */
    public UserLabelPostBen getUploadLable(){
        if(userLabelPostBen != null){
            setPointDate(userLabelPostBen);
            setLineDate(userLabelPostBen);
            setSufaceDate(userLabelPostBen);
        }else{
            UserLabelPostBen labelPostBen = new UserLabelPostBen();
            labelPostBen.setShow(true);
            setPointDate(labelPostBen);
            setLineDate(labelPostBen);
            setSufaceDate(labelPostBen);
            return labelPostBen;
        }
        return userLabelPostBen;
    }

    /**
     * Turns each tracked polygon, in list order, into a Suface holding its fill alpha, outline
     * colour and width, typed title and vertex coordinates, then sets the result on labelPostBen.
     */
    private void setSufaceDate(UserLabelPostBen labelPostBen) {
        ArrayList<UserLabelPostBen.Suface> sufaces = new ArrayList<>();
        sufaces.clear();
        ArrayList<Polygon> polygons = getPolygonList();
        for(int i = 0; i < polygons.size(); i ++){
            //循环添加
            UserLabelPostBen.Suface suface = new UserLabelPostBen.Suface();
            ArrayList<UserLabelPostBen.SufaceBean> sufaceBeans = new ArrayList<>();
            List<GeoPoint> actualPoints = polygons.get(i).getActualPoints();
            // The title comes from the EditText in the polygon's window, so the upload carries
            // whatever text is there when this runs.
            EditText et_suface_label_content = polygons.get(i).getInfoWindow().getView().findViewById(R.id.et_suface_label_content);
            int alpha = polygons.get(i).getFillPaint().getAlpha();
            int outlinePaint_color = polygons.get(i).getOutlinePaint().getColor();
            float outlinePaint_width = polygons.get(i).getOutlinePaint().getStrokeWidth();

            suface.setAlpha(alpha);
            suface.setLineColor(ColorUtils.toHexEncoding(outlinePaint_color));
            // The width is truncated to an int: a stroke width of 12.8 is stored as 12.
            suface.setLineWidth((int) outlinePaint_width);
            suface.setTitle(et_suface_label_content.getText().toString());
            // The fill colour is written as a fixed white value and is not read from the fill
            // paint.
            suface.setFaceClore("#ffffff");
            for( int j = 0; j < actualPoints.size(); j ++){
                GeoPoint geoPoint = actualPoints.get(j);
                UserLabelPostBen.SufaceBean sufaceBean = new UserLabelPostBen.SufaceBean();
                sufaceBean.setLat(geoPoint.getLatitude());
                sufaceBean.setLng(geoPoint.getLongitude());
                sufaceBeans.add(sufaceBean);
            }
            suface.setSufaceBeans(sufaceBeans);
            sufaces.add(suface);
        }
        labelPostBen.setSufaces(sufaces);
    }

    /**
     * Turns each tracked polyline, in list order, into a Line holding its outline colour and
     * width, typed title and vertex coordinates, then sets the result on labelPostBen.
     */
    private void setLineDate(UserLabelPostBen labelPostBen) {
        ArrayList<UserLabelPostBen.Line> lines = new ArrayList<>();
        lines.clear();
        ArrayList<Polyline> polyLineList = getPolyLineList();
        for(int i = 0; i < polyLineList.size(); i ++){
            //循环添加
            UserLabelPostBen.Line line = new UserLabelPostBen.Line();
            ArrayList<UserLabelPostBen.LineBean> lineBeans = new ArrayList<>();
            List<GeoPoint> actualPoints = polyLineList.get(i).getActualPoints();
            EditText et_line_label_content = polyLineList.get(i).getInfoWindow().getView().findViewById(R.id.et_line_label_content);
            int outlinePaint_color = polyLineList.get(i).getOutlinePaint().getColor();
            float outlinePaint_width = polyLineList.get(i).getOutlinePaint().getStrokeWidth();


            line.setLineColor(ColorUtils.toHexEncoding(outlinePaint_color));
            // The width is truncated to an int: a stroke width of 7.5 is stored as 7.
            line.setLineWidth((int) outlinePaint_width);
            line.setTitle(et_line_label_content.getText().toString());

            for( int j = 0; j < actualPoints.size(); j ++){
                GeoPoint geoPoint = actualPoints.get(j);
                UserLabelPostBen.LineBean lineBean = new UserLabelPostBen.LineBean();
                lineBean.setLat(geoPoint.getLatitude());
                lineBean.setLng(geoPoint.getLongitude());
                lineBeans.add(lineBean);
            }
            line.setLineBeans(lineBeans);
            lines.add(line);
        }
        labelPostBen.setLines(lines);


    }

    /**
     * Turns each marker in overlyPointsList, in list order, into a Point holding its label text,
     * position and icon URL, then sets the result on labelPostBen.
     */
    private void setPointDate(UserLabelPostBen labelPostBen) {
        ArrayList<UserLabelPostBen.Point> points = new ArrayList<>();
        points.clear();
        ArrayList<Marker> pointMarkerList = getPointList();
        for(int i = 0; i < pointMarkerList.size(); i ++){
            Marker marker = pointMarkerList.get(i);
            EditText et_label_content = marker.getInfoWindow().getView().findViewById(R.id.et_label_content);//内容
            String content = et_label_content.getText().toString();
            GeoPoint position = marker.getPosition();
            // The snippet holds the icon URL last set by drawPoint2, initLabelPoints or a
            // successful icon load from the grid.
            String snippet = marker.getSnippet();

            UserLabelPostBen.Point userLablePoint = new UserLabelPostBen.Point();
            userLablePoint.setLabel(content);
            userLablePoint.setLat(position.getLatitude());
            userLablePoint.setLng(position.getLongitude());
            // A null or empty snippet falls back to the default icon URL, so every uploaded point
            // carries an icon URL.
            if(snippet == null || TextUtils.isEmpty(snippet)){
                userLablePoint.setLocationIconUrlType(Constant.defaultLableIconUrl);
            }else{
                userLablePoint.setLocationIconUrlType(snippet);
            }
            points.add(userLablePoint);
        }
        labelPostBen.setPoints(points);
    }
}
