/*
 * Connects the user-center fragment's views to its fields and click handler. The constructor looks
 * up each view in `source` by id and assigns the typed ones to fields of `target`. It gives
 * sixteen clickable views a debouncing listener, and every listener forwards to
 * `target.onViewClicked`, which tells the views apart by id. Each clickable view is also kept in a
 * field of this class so `unbind` can later detach its listener. Call the constructor once with
 * the inflated root, then call `unbind` exactly once; a second `unbind` throws.
 */
package com.selterio.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind` runs; `unbind` sets it to null, which is how a repeated
   * `unbind` call is detected.
   */
  private UserCenterFragment target;

  /**
   * Each of these fields keeps one view that got a click listener, so `unbind` can remove that
   * listener without looking the view up again.
   */
  private View view7f0801e1;

  private View view7f080258;

  private View view7f08021d;

  private View view7f080226;

  private View view7f0804f8;

  private View view7f08034f;

  private View view7f080331;

  private View view7f080510;

  private View view7f08032e;

  private View view7f08021c;

  private View view7f080364;

  private View view7f080335;

  private View view7f0801ca;

  private View view7f080323;

  private View view7f080361;

  private View view7f080363;

  /**
   * Any lookup below throws if its id is missing from `source` or the view has the wrong class, so
   * the layout must hold every view listed here.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description string only shows up in the exception message when the view is not found; it
    // names both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.iv_userImage, "field 'ivUserImage' and method 'onViewClicked'");
    // `castView` checks the view against `CircleImageView` and reports the same field name if the
    // check fails.
    target.ivUserImage = Utils.castView(view, R.id.iv_userImage, "field 'ivUserImage'", CircleImageView.class);
    // Kept so the listener set just below can be removed in `unbind`.
    view7f0801e1 = view;
    // A debouncing listener ignores clicks that arrive before the previous click has been handled,
    // so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen clickable views share this single handler, so adding a new clickable view
        // also needs a new case in the fragment's `onViewClicked`.
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only: `findRequiredViewAsType` does the lookup and type check
    // in one step, and no listener is attached.
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vipLevel, "field 'tvVipLevel'", TextView.class);
    target.tvPictureCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvPictureCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    view7f080258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view7f08021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discovery, "field 'llDiscovery' and method 'onViewClicked'");
    target.llDiscovery = Utils.castView(view, R.id.ll_discovery, "field 'llDiscovery'", LinearLayout.class);
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quitLogin, "field 'tvQuitLogin' and method 'onViewClicked'");
    target.tvQuitLogin = Utils.castView(view, R.id.tv_quitLogin, "field 'tvQuitLogin'", TextView.class);
    view7f0804f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collapsing toolbar and the title bar further down are only stored, not made clickable,
    // so nothing here needs clearing except the field.
    target.ctlName = Utils.findRequiredViewAsType(source, R.id.ctl_name, "field 'ctlName'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_offLine_map, "field 'rlOffLineMap' and method 'onViewClicked'");
    target.rlOffLineMap = Utils.castView(view, R.id.rl_offLine_map, "field 'rlOffLineMap'", RelativeLayout.class);
    view7f08034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_us, "field 'rlContractUs' and method 'onViewClicked'");
    target.rlContractUs = Utils.castView(view, R.id.rl_contract_us, "field 'rlContractUs'", RelativeLayout.class);
    view7f080331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three count labels after the title bar are also display-only and are nulled in `unbind`
    // with the rest.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvFindCount = Utils.findRequiredViewAsType(source, R.id.tv_find_count, "field 'tvFindCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f080510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin_convert, "field 'rlCoinConvert' and method 'onViewClicked'");
    target.rlCoinConvert = Utils.castView(view, R.id.rl_coin_convert, "field 'rlCoinConvert'", RelativeLayout.class);
    view7f08032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `ll_coin` and the five views after it are bound only for clicks; the fragment has no field
    // for them, so only the local field here keeps them.
    view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onViewClicked'");
    view7f08021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earth, "method 'onViewClicked'");
    view7f080335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay, "method 'onViewClicked'");
    view7f0801ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view7f080323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_travel_record, "method 'onViewClicked'");
    view7f080361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_file, "method 'onViewClicked'");
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every listener, so the fragment holds
   * nothing from its destroyed view hierarchy.
   */
  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second call finds `target` already null and fails here instead of hitting null views
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the check above.
    this.target = null;

    // Only the seventeen fields that the constructor assigned are nulled; the click-only views
    // never had fields on the fragment.
    target.ivUserImage = null;
    target.tvUserId = null;
    target.tvVipLevel = null;
    target.tvPictureCoin = null;
    target.llNews = null;
    target.llCollect = null;
    target.llDiscovery = null;
    target.tvQuitLogin = null;
    target.ctlName = null;
    target.rlOffLineMap = null;
    target.rlContractUs = null;
    target.titleBar = null;
    target.tvMessageCount = null;
    target.tvCollectCount = null;
    target.tvFindCount = null;
    target.tvSign = null;
    target.rlCoinConvert = null;

    // Each anonymous listener captures `target`, so removing it breaks the link from the view back
    // to the fragment; the field is nulled after that.
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
    view7f080258.setOnClickListener(null);
    view7f080258 = null;
    view7f08021d.setOnClickListener(null);
    view7f08021d = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
    view7f0804f8.setOnClickListener(null);
    view7f0804f8 = null;
    view7f08034f.setOnClickListener(null);
    view7f08034f = null;
    view7f080331.setOnClickListener(null);
    view7f080331 = null;
    view7f080510.setOnClickListener(null);
    view7f080510 = null;
    view7f08032e.setOnClickListener(null);
    view7f08032e = null;
    view7f08021c.setOnClickListener(null);
    view7f08021c = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f080335.setOnClickListener(null);
    view7f080335 = null;
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
    view7f080361.setOnClickListener(null);
    view7f080361 = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
  }
}
