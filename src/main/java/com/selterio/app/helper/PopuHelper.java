/*
 * Builds bottom-anchored popup windows for the map and label screens. They cover a zoom range
 * picker and a single zoom picker, a label action sheet, a KML file edit/delete sheet, tile-size
 * and coordinate-system choosers, and a map image preview. Every method follows one pattern:
 * inflate a layout, wrap it in a full-width PopupWindow, dim the host activity's window to half
 * alpha, show it at the bottom of the decor view, then wire click listeners. Only each popup's
 * dismiss listener undoes the dim, so closing paths rely on dismiss(). Results go straight into
 * caller-supplied TextViews or act through Global map state, broadcasts and activity launches.
 */
package com.selterio.app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;
import com.selterio.app.R;
import com.selterio.app.activity.ImportDataActivity;
import com.selterio.app.activity.KmlDetailActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.ModifyLableActivity;
import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.ExportFileDialog;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.kml.KMLExportHelper;
import com.selterio.app.engine.kml.MyKmlDocument;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.PictureUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.wxapi.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Holds no per-popup fields; each popup keeps its state in final locals captured by its listeners,
 * so open popups share no fields, though they all change the same activity window's alpha.
 */
public class PopuHelper {

    /**
     * Created when the class loads, with no lazy initialisation, so getInstance never returns
     * null.
     */
    private static PopuHelper popuHelper = new PopuHelper();

    /**
     * Private so that callers go through getInstance.
     */
    private PopuHelper() {

    }

    public static PopuHelper getInstance() {
        return popuHelper;
    }

    /**
     * Lets the user choose a minimum and maximum zoom level and copies them into tvLevelMin and
     * tvLevelMax only on confirm, and only when the minimum is not above the maximum.
     */
    public void showMapLevelNumberPickerPopu(Activity activity, final TextView tvLevelMin, final TextView tvLevelMax) {
        View inflate = View.inflate(activity, R.layout.popu_number_picker, null);

        NumberPicker picker = inflate.findViewById(R.id.number_picker1);
        NumberPicker picker1 = inflate.findViewById(R.id.number_picker2);
        final TextView tvLevel1Picker = inflate.findViewById(R.id.tv_level1);
        final TextView tvLevel2Picker = inflate.findViewById(R.id.tv_level2);
        TextView cancelView = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);

        // Both wheels span 1 to 20; starting the first at 1 and the second at 20 preselects the
        // whole range.
        picker.setMaxValue(20);
        picker.setMinValue(1);
        picker.setValue(1);

        picker1.setMaxValue(20);
        picker1.setMinValue(1);
        picker1.setValue(20);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set, even a fully transparent one, so the PopupWindow reacts to
        // outside touches and a tap outside closes it.
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        // Dims the whole host window while the popup is open; this changes the activity's own
        // window attributes, not the popup's.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        // Restores full opacity on any dismissal, whether from a button, an outside tap or the
        // back key.
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view with Gravity.BOTTOM and zero offsets, so the popup sits flush
        // with the screen bottom whichever view opened it.
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The third argument is the new value. The labels inside the popup mirror the wheels, and
        // the confirm button reads those labels, never the pickers themselves.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int level) {
                tvLevel1Picker.setText(level + "");
            }
        });
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int level) {
                tvLevel2Picker.setText(level + "");
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the two labels as numbers. Min 12 and max 5 gives 12 > 5, so a toast
                // appears and the popup stays open with nothing copied; 5 and 12 copy both values
                // and close. Until a wheel moves, its label holds whatever text the layout gave
                // it.
                if (Integer.parseInt(tvLevel1Picker.getText().toString()) > Integer.parseInt(tvLevel2Picker.getText().toString())) {
                    ToastUtils.showShort(activity, "层级选择范围错误");
                } else {
                    tvLevelMin.setText(tvLevel1Picker.getText().toString());
                    tvLevelMax.setText(tvLevel2Picker.getText().toString());
                    popPic.dismiss();
                }

            }
        });

    }

    /**
     * Action sheet for one saved label: view it on the map, export it to KML, share it, or open
     * its details. With a null label the first three actions only close the sheet, while detail
     * still launches with the null passed on. folderName and folderId are only forwarded to the
     * detail screen.
     */
    public void showLableFilePopu(Activity activity, UserLabelPostBen userLabelPostBen, String folderName, int folderId) {

        View inflate = View.inflate(activity, R.layout.popu_lable_handle, null);

        TextView cancelView = inflate.findViewById(R.id.tv_cancle);
        LinearLayout lookLayout = inflate.findViewById(R.id.ll_look);
        LinearLayout exportLayout = inflate.findViewById(R.id.ll_export);
        LinearLayout shareLayout = inflate.findViewById(R.id.ll_share);
        LinearLayout detailLayout = inflate.findViewById(R.id.ll_detail);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });


        lookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
                if (userLabelPostBen != null) {
                    // Redraws the label through the shared label engine, then moves the shared
                    // Global map view, so both act on the map before the main screen is brought
                    // forward.
                    LableEngine.getInstance().reDrawModifyLable(userLabelPostBen);
                    // centred on the label, as its stored lat/lng were taken from the map centre
                    Global.osmMapView.getController().setCenter(new GeoPoint(userLabelPostBen.getLat(), userLabelPostBen.getLng()));
                    SendBroadCastHelper.getInstance().sendBCModifyLable(activity);
                    //跳转地图查看
                    Intent intent = new Intent(activity, MainActivity.class);
                    // Starts MainActivity, then selects bottom tab 0 and swaps in the first
                    // fragment through the Global navigation references, which must already be
                    // populated by the main screen.
                    activity.startActivity(intent);
                    FragmentUtils.setSelectItem(Global.bottomNavigation, 0);
                    FragmentUtils.changeFragment(Global.fragmentManage, Global.firstFragment);
                }
            }
        });

        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
                //导出
                ExportFileDialog exportFileDialog = new ExportFileDialog(activity, Constant.lableNativeFolderPath + "/默认");
                exportFileDialog.show();
                exportFileDialog.setOnClickListener(new ExportFileDialog.OnClickListener() {
                    @Override
                    public void onClick(String fileName) {
                        if (userLabelPostBen != null) {

                            // A new, empty document is built for each export, so nothing carries
                            // over between exports.
                            MyKmlDocument myKmlDocument = new MyKmlDocument();
                            List<UserLabelPostBen.Point> points = userLabelPostBen.getPoints();
                            List<UserLabelPostBen.Line> lines = userLabelPostBen.getLines();
                            List<UserLabelPostBen.Suface> sufaces = userLabelPostBen.getSufaces();
                            //导出本地
                            String exportKMLPath = Constant.lableNativeFolderPath + "/默认/" + fileName + ".kml";

                            // Writes the label's points, lines and surfaces into the document. For
                            // fileName "road" the target is lableNativeFolderPath +
                            // "/默认/road.kml". The boolean result only chooses which toast is
                            // shown.
                            boolean isSuccess = KMLExportHelper.getInstance().exportKML(activity, myKmlDocument, exportKMLPath, points, lines, sufaces);

                            ToastUtils.showShort(activity, isSuccess ? "导出成功,路径：" + exportKMLPath : "导出失败");
                        }
                    }
                });

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                popPic.dismiss();
                if (userLabelPostBen != null) {
                    // Only labels with a non-empty id can be shared; TextUtils.isEmpty treats null
                    // and "" alike, and such a label gets a toast and nothing more.
                    if (TextUtils.isEmpty(userLabelPostBen.getId())) {
                        ToastUtils.showShort(activity, "该标注不支持分享");
                        return;
                    }
                    // Hands the shared map view and the activity to the share platform chooser;
                    // the integer is passed through unchanged.
                    ShareHelper.showSharePlatform(Global.osmMapView, activity, 2);
                }
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
                //详情
                Intent intent = new Intent(activity, ModifyLableActivity.class);
                intent.putExtra("folderName", folderName);
                intent.putExtra("lable", userLabelPostBen);
                intent.putExtra("folderId", folderId);

                // Started for a result with request code 100, so the calling activity's
                // onActivityResult receives that code when the detail screen returns.
                activity.startActivityForResult(intent, 100);

            }
        });

    }

    /**
     * Sheet for one imported KML file. Edit opens the KML detail screen; delete asks for
     * confirmation, then removes the file and its cached parse records. The delete path casts
     * activity to ImportDataActivity, so it requires that type, or the cast throws.
     */
    public void showImportFilePopu(final Activity activity, final String filePath) {
        // Built once and captured by both listeners, so edit and delete act on the same file.
        final File kmlFile = new File(filePath);

        View inflate = View.inflate(activity, R.layout.popu_import_file, null);

        RelativeLayout editLayout = inflate.findViewById(R.id.rl_file_edit);
        RelativeLayout deleteLayout = inflate.findViewById(R.id.rl_file_delete);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                //点击进入KML编辑页面
                Intent intent = new Intent(activity, KmlDetailActivity.class);
                // Passes the absolute path, so a relative filePath is resolved before it is handed
                // on.
                intent.putExtra("path", kmlFile.getAbsolutePath());
                activity.startActivity(intent);
                // Dismissed after the launch; the dismissal is what restores this activity's
                // window alpha.
                popPic.dismiss();


            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the dialog opens, so the dim is cleared while the
                // confirmation is shown.
                popPic.dismiss();
                //删除

                new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定删除当前标注文件吗？").setCancelable(false).setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            // The button set through setNegativeButton carries the confirm text
                            // and performs the deletion, while the positive button only cancels.
                            // setCancelable(false) means the back key or an outside tap cannot
                            // close the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If the file no longer exists, the dialog just closes without
                                // touching the cache or the list.
                                if (kmlFile.exists()) {
                                    //删除文件
                                    //先清理SP保存的解析集合信息
                                    KMLInfoBean spManagerObject = (KMLInfoBean) SPManager.getInstance(activity).getObject(activity, Constant.KMLSpName);
                                    if (spManagerObject != null) {
                                        if (spManagerObject.getKmlInfos() != null) {
                                            // Matches are collected first and removed afterwards,
                                            // because removing from the list while the for-each
                                            // loop walks it could throw
                                            // ConcurrentModificationException.
                                            List<KMLInfoBean.KmlInfo> deleteList = new ArrayList<>();
                                            for (KMLInfoBean.KmlInfo kmlInfo : spManagerObject.getKmlInfos()) {
                                                // A record matches only when both its name and its
                                                // stored path equal the file's, so same-named files
                                                // in other folders keep their records; every
                                                // duplicate match is removed.
                                                if (kmlInfo.getKmlName().equals(kmlFile.getName()) && kmlInfo.getKmlFilePath().equals(kmlFile.getAbsolutePath())) {
                                                    deleteList.add(kmlInfo);
                                                }
                                            }
                                            spManagerObject.getKmlInfos().removeAll(deleteList);
                                            // The whole pruned object is written back, replacing
                                            // the stored copy.
                                            SPManager.getInstance(activity).setObject(activity, Constant.KMLSpName, spManagerObject);
                                        }
                                    }
                                    // The file is deleted only after the cache is pruned; the
                                    // activity then reloads its file list.
                                    kmlFile.delete();
                                    ((ImportDataActivity) activity).refreshAndSetFilesList();
                                    // Sent after the local refresh so that other receivers of this
                                    // broadcast can reload their KML data.
                                    SendBroadCastHelper.getInstance().sendBCKMlRefresh(activity);

                                }
                            }
                        }
                ).setPositiveButton("算了",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the dialog without touching the file or the cache.
                                dialog.cancel();
                            }
                        }
                ).show();
            }
        });
    }

    /**
     * 自定义地图层级
     *
     * @param activity
     * @param tvLevel
     */
    public void showDiyMapLevelNumberPickerPopu(Activity activity, final TextView tvLevel) {
        // A single zoom-level wheel that writes straight into tvLevel on every change. Confirm and
        // cancel both only close the popup, so a value picked before cancelling stays in tvLevel.
        View inflate = View.inflate(activity, R.layout.popu_diy_map_number_picker, null);

        NumberPicker picker = inflate.findViewById(R.id.number_picker);
        TextView cancelView = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);

        // This range is 1 to 25, wider than the 1 to 20 of the min/max picker.
        picker.setMaxValue(25);
        picker.setMinValue(1);
        picker.setValue(1);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int level) {
                tvLevel.setText(level + "");
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });

    }

    /**
     * 瓦片大小
     *
     * @param activity
     * @param tvTileSize
     */
    public void showDiyTileSizePopu(Activity activity, final TextView tvTileSize) {
        // Each size option writes its text into tvTileSize and closes at once; confirm and cancel
        // only close, leaving the field as it was.
        View inflate = View.inflate(activity, R.layout.popu_diy_tile_size, null);

        TextView cancelView = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);
        TextView tile256View = inflate.findViewById(R.id.tv_256);
        TextView tile512View = inflate.findViewById(R.id.tv_512);
        TextView tile1024View = inflate.findViewById(R.id.tv_1024);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        tile256View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written as plain strings, so code that parses tvTileSize gets 256, 512 or 1024.
                tvTileSize.setText("256");
                popPic.dismiss();
            }
        });
        tile512View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTileSize.setText("512");
                popPic.dismiss();
            }
        });
        tile1024View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTileSize.setText("1024");
                popPic.dismiss();
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });

    }

    /**
     * 传入坐标系名称
     *
     * @param activity
     * @param tvSystemName
     */
    public void showDiySystemPopu(Activity activity, final TextView tvSystemName) {
        // Each option writes a fixed coordinate system name into tvSystemName and closes; confirm
        // and cancel only close, leaving the field unchanged.
        View inflate = View.inflate(activity, R.layout.popu_diy_system, null);

        TextView cancelView = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);
        TextView gcj02View = inflate.findViewById(R.id.tv_gcj02);
        TextView wgs84View = inflate.findViewById(R.id.tv_wgs84);
        TextView baiduView = inflate.findViewById(R.id.tv_baidu);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        gcj02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSystemName.setText("GCJ_02");
                popPic.dismiss();
            }
        });

        wgs84View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSystemName.setText("WGS84");
                popPic.dismiss();
            }
        });
        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option writes Chinese text rather than a code like the other two, so code
                // reading tvSystemName must match that exact text.
                tvSystemName.setText("百度");
                popPic.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });

    }

    /**
     * Shows a preview of the given bitmap. Confirm saves it to the gallery through PictureUtils
     * with a fixed title, then closes; cancel only closes. The confirm listener captures the
     * bitmap, so it must stay usable until the popup is gone.
     */
    public void shareDiyMapPopu(Activity activity, final Bitmap bitmap) {
        View inflate = View.inflate(activity, R.layout.popu_share_diymap, null);

        TextView cancelView = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);
        ImageView imageView = inflate.findViewById(R.id.image);

        final PopupWindow popPic = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popPic.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .5f;
        activity.getWindow().setAttributes(layoutParams);
        popPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });

        // The image is set before showAtLocation, so the preview already has its content when it
        // first appears.
        imageView.setImageBitmap(bitmap);
        popPic.setAnimationStyle(R.style.main_menu_photo_anim);
        popPic.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPic.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.saveBmp2Gallery(activity, bitmap, "测试");
                popPic.dismiss();
            }
        });

    }
}
