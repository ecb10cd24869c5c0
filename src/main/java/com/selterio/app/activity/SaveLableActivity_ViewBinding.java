/*
 * Binds SaveLableActivity's view fields to views in the layout and sends clicks on the icon, level
 * and folder rows to onViewClicked. The constructor does the binding and unbind undoes it.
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

public class SaveLableActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null there, so a second unbind
   * throws.
   */
  private SaveLableActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View rlChangeIconView;

  private View llChangeLevelView;

  private View llChangeFilePathView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public SaveLableActivity_ViewBinding(SaveLableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveLableActivity_ViewBinding(final SaveLableActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, findRequiredViewAsType throws, and the
    // description string becomes part of the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivLableIcon = Utils.findRequiredViewAsType(source, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    // This view backs both a field and the click method, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_lable_icon, "field 'rlChangeIcon' and method 'onViewClicked'");
    target.rlChangeIcon = Utils.castView(view, R.id.rl_lable_icon, "field 'rlChangeIcon'", RelativeLayout.class);
    rlChangeIconView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    SaveLableActivity target = this.target;
    // Guards against unbinding twice.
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

    // Listeners are removed so the views no longer hold a reference to the activity.
    rlChangeIconView.setOnClickListener(null);
    rlChangeIconView = null;
    llChangeLevelView.setOnClickListener(null);
    llChangeLevelView = null;
    llChangeFilePathView.setOnClickListener(null);
    llChangeFilePathView = null;
  }
}
