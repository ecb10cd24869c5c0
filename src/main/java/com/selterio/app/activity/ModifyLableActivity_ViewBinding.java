/*
 * Connects ModifyLableActivity's fields to the views in its layout and routes clicks to it. The
 * constructor looks up each view by id, assigns it to the matching activity field, and puts one
 * click listener on the icon row, the level row and the folder row. Each listener calls the
 * activity's onViewClicked, which switches on the view id. unbind nulls every field, removes those
 * three listeners, and may run only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class ModifyLableActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private ModifyLableActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View rlLableIconView;

  private View llChangeLevelView;

  private View llChangeFilePathView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ModifyLableActivity_ViewBinding(ModifyLableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyLableActivity_ViewBinding(final ModifyLableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // given type, and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivLableIcon = Utils.findRequiredViewAsType(source, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    // Clickable views are found first and cast second, so the plain View can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_lable_icon, "field 'rlChangeIcon' and method 'onViewClicked'");
    target.rlChangeIcon = Utils.castView(view, R.id.rl_lable_icon, "field 'rlChangeIcon'", RelativeLayout.class);
    rlLableIconView = view;
    // The debouncing listener filters rapid repeated clicks; all three listeners send the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevelMin = Utils.findRequiredViewAsType(source, R.id.tv_level_min, "field 'tvLevelMin'", TextView.class);
    target.tvLevelMax = Utils.findRequiredViewAsType(source, R.id.tv_level_max, "field 'tvLevelMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_level, "field 'llChangeLevel' and method 'onViewClicked'");
    target.llChangeLevel = Utils.castView(view, R.id.ll_change_level, "field 'llChangeLevel'", LinearLayout.class);
    llChangeLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_file_path, "field 'llChangeFilePath' and method 'onViewClicked'");
    target.llChangeFilePath = Utils.castView(view, R.id.ll_change_file_path, "field 'llChangeFilePath'", LinearLayout.class);
    llChangeFilePathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ModifyLableActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.tv1 = null;
    target.ivLableIcon = null;
    target.rlChangeIcon = null;
    target.tvLevelMin = null;
    target.tvLevelMax = null;
    target.llChangeLevel = null;
    target.tv2 = null;
    target.tvFilePath = null;
    target.llChangeFilePath = null;
    target.checkbox = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // set to null above.
    rlLableIconView.setOnClickListener(null);
    rlLableIconView = null;
    llChangeLevelView.setOnClickListener(null);
    llChangeLevelView = null;
    llChangeFilePathView.setOnClickListener(null);
    llChangeFilePathView = null;
  }
}
