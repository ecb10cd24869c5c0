/*
 * Binds every view of HandleDiyMapActivity's form to the activity's fields by id. Five views get
 * click listeners: the coordinate-system, tile-size, minimum-level and maximum-level rows and the
 * confirm button. All five send clicks to the activity's onViewClicked, which tells them apart by
 * view id. Each of those five views is also kept in a field of this binding so that unbind can
 * detach its listener after clearing the activity's fields. A binding can be cleared only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class HandleDiyMapActivity_ViewBinding implements Unbinder {
  private HandleDiyMapActivity target;

  /**
   * This and the next four fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View rlLocationSystemView;

  private View rlTileSizeView;

  private View rlMapMinLevelView;

  private View rlMapMaxLevelView;

  private View tvSureView;

  public HandleDiyMapActivity_ViewBinding(HandleDiyMapActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups follow the layout order. Any id that is missing, or whose view has the wrong type,
   * throws at once with the field's name.
   */
  public HandleDiyMapActivity_ViewBinding(final HandleDiyMapActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    View view;
    // Clickable views are found as plain views first, then cast for the field, so the same object
    // can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_location_system, "field 'rlLocationSystem' and method 'onViewClicked'");
    target.rlLocationSystem = Utils.castView(view, R.id.rl_location_system, "field 'rlLocationSystem'", RelativeLayout.class);
    rlLocationSystemView = view;
    // Debounced listeners keep rapid repeated taps from reaching onViewClicked many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTileSize = Utils.findRequiredViewAsType(source, R.id.tv_tile_size, "field 'tvTileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tile_size, "field 'rlTileSize' and method 'onViewClicked'");
    target.rlTileSize = Utils.castView(view, R.id.rl_tile_size, "field 'rlTileSize'", RelativeLayout.class);
    rlTileSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevelMin = Utils.findRequiredViewAsType(source, R.id.tv_level_min, "field 'tvLevelMin'", TextView.class);
    target.llChangeLevel = Utils.findRequiredViewAsType(source, R.id.ll_change_level, "field 'llChangeLevel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_map_min_level, "field 'rlMapMinLevel' and method 'onViewClicked'");
    target.rlMapMinLevel = Utils.castView(view, R.id.rl_map_min_level, "field 'rlMapMinLevel'", RelativeLayout.class);
    rlMapMinLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevelMax = Utils.findRequiredViewAsType(source, R.id.tv_level_max, "field 'tvLevelMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_map_max_level, "field 'rlMapMaxLevel' and method 'onViewClicked'");
    target.rlMapMaxLevel = Utils.castView(view, R.id.rl_map_max_level, "field 'rlMapMaxLevel'", RelativeLayout.class);
    rlMapMaxLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etParam = Utils.findRequiredViewAsType(source, R.id.et_param, "field 'etParam'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The confirm button goes through the same handler, which starts the upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNetParam = Utils.findRequiredViewAsType(source, R.id.et_net_param, "field 'etNetParam'", EditText.class);
    target.etNetUrl = Utils.findRequiredViewAsType(source, R.id.et_net_url, "field 'etNetUrl'", EditText.class);
  }

  @Override
  public void unbind() {
    HandleDiyMapActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's fields are cleared first.
    target.titleBar = null;
    target.etName = null;
    target.tvSystem = null;
    target.rlLocationSystem = null;
    target.tvTileSize = null;
    target.rlTileSize = null;
    target.tvLevelMin = null;
    target.llChangeLevel = null;
    target.rlMapMinLevel = null;
    target.tvLevelMax = null;
    target.rlMapMaxLevel = null;
    target.etParam = null;
    target.etUrl = null;
    target.tvSure = null;
    target.etNetParam = null;
    target.etNetUrl = null;

    // Then each stored view loses its listener, so it no longer holds on to the activity through
    // the handler.
    rlLocationSystemView.setOnClickListener(null);
    rlLocationSystemView = null;
    rlTileSizeView.setOnClickListener(null);
    rlTileSizeView = null;
    rlMapMinLevelView.setOnClickListener(null);
    rlMapMinLevelView = null;
    rlMapMaxLevelView.setOnClickListener(null);
    rlMapMaxLevelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
