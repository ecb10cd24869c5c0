/*
 * Connects MapSettingActivity's annotated fields to views found under a given root view and routes
 * clicks on rl_clear_cache to onViewClicked; unbind reverses both. The one-argument constructor
 * uses the activity window's decor view as that root. Each lookup uses Butter Knife's
 * required-view helpers, which fail with an error naming the field when the id is missing or the
 * view has the wrong type.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class MapSettingActivity_ViewBinding implements Unbinder {
  private MapSettingActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f08032c;

  public MapSettingActivity_ViewBinding(MapSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapSettingActivity_ViewBinding(final MapSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.svRotate = Utils.findRequiredViewAsType(source, R.id.sv_rotate, "field 'svRotate'", SwitchView.class);
    target.svCenterShizi = Utils.findRequiredViewAsType(source, R.id.sv_center_shizi, "field 'svCenterShizi'", SwitchView.class);
    target.svZhinanzhen = Utils.findRequiredViewAsType(source, R.id.sv_zhinanzhen, "field 'svZhinanzhen'", SwitchView.class);
    target.svLuopanCipanjiao = Utils.findRequiredViewAsType(source, R.id.sv_luopan_cipanjiao, "field 'svLuopanCipanjiao'", SwitchView.class);
    target.svMapLonlatGrid = Utils.findRequiredViewAsType(source, R.id.sv_map_lonlat_grid, "field 'svMapLonlatGrid'", SwitchView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
    target.tvRecordPath = Utils.findRequiredViewAsType(source, R.id.tv_record_path, "field 'tvRecordPath'", TextView.class);
    target.svMapDarkMode = Utils.findRequiredViewAsType(source, R.id.sv_map_dark_mode, "field 'svMapDarkMode'", SwitchView.class);
    target.svImportFileTitle = Utils.findRequiredViewAsType(source, R.id.sv_import_file_title, "field 'svImportFileTitle'", SwitchView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view7f08032c = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapSettingActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity's views be released; code that still runs
    // afterwards, such as the cache-purge callback, must null-check them.
    target.titleBar = null;
    target.tvCacheSize = null;
    target.svRotate = null;
    target.svCenterShizi = null;
    target.svZhinanzhen = null;
    target.svLuopanCipanjiao = null;
    target.svMapLonlatGrid = null;
    target.tvFilePath = null;
    target.tvRecordPath = null;
    target.svMapDarkMode = null;
    target.svImportFileTitle = null;
    target.loadingView = null;

    view7f08032c.setOnClickListener(null);
    view7f08032c = null;
  }
}
