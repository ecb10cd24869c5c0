/*
 * Connects SettingActivity's annotated fields and click handler to the views in its layout, and
 * later detaches them. The constructor finds each required id under a root view and stores the
 * typed view in the activity field. It also installs a debouncing listener that forwards clicks to
 * onViewClicked. unbind reverses this once, setting the activity fields to null and removing every
 * listener. The layout must already be set when the constructor runs, because a missing id makes
 * the lookup throw.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses it to detect a second call.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can remove their
   * listeners even for rows that have no field.
   */
  private View rlModifInfoView;

  private View rlModifPwdView;

  private View rlBindAccountView;

  private View rlSuggestPostView;

  private View rlAboutUsView;

  private View rlVersionInfoView;

  private View clearCacheView;

  private View finishUserView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TitleBar; the quoted text names the member
    // in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_modif_info, "field 'rlModifInfo' and method 'onViewClicked'");
    target.rlModifInfo = Utils.castView(view, R.id.rl_modif_info, "field 'rlModifInfo'", RelativeLayout.class);
    rlModifInfoView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modif_pwd, "field 'rlModifPwd' and method 'onViewClicked'");
    target.rlModifPwd = Utils.castView(view, R.id.rl_modif_pwd, "field 'rlModifPwd'", RelativeLayout.class);
    rlModifPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_account, "field 'rlBindAccount' and method 'onViewClicked'");
    target.rlBindAccount = Utils.castView(view, R.id.rl_bind_account, "field 'rlBindAccount'", RelativeLayout.class);
    rlBindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest_post, "field 'rlSuggestPost' and method 'onViewClicked'");
    target.rlSuggestPost = Utils.castView(view, R.id.rl_suggest_post, "field 'rlSuggestPost'", RelativeLayout.class);
    rlSuggestPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_info, "field 'rlVersionInfo' and method 'onViewClicked'");
    target.rlVersionInfo = Utils.castView(view, R.id.rl_version_info, "field 'rlVersionInfo'", RelativeLayout.class);
    rlVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // There is no cast and no activity field here, because this row exists only to route its click
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish_user, "method 'onViewClicked'");
    finishUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails at once instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlModifInfo = null;
    target.rlModifPwd = null;
    target.rlBindAccount = null;
    target.rlSuggestPost = null;
    target.rlAboutUs = null;
    target.rlVersionInfo = null;
    target.tvCacheSize = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    rlModifInfoView.setOnClickListener(null);
    rlModifInfoView = null;
    rlModifPwdView.setOnClickListener(null);
    rlModifPwdView = null;
    rlBindAccountView.setOnClickListener(null);
    rlBindAccountView = null;
    rlSuggestPostView.setOnClickListener(null);
    rlSuggestPostView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlVersionInfoView.setOnClickListener(null);
    rlVersionInfoView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    finishUserView.setOnClickListener(null);
    finishUserView = null;
  }
}
