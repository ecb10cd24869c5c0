/*
 * Looks up ConvertVIPActivity's nine view fields by id and assigns them. Clicks on the coin row,
 * vip row, convert button and get-coin text all go to onViewClicked through debouncing listeners.
 * The four clickable views are also kept in their own fields, so unbind can remove their listeners
 * after nulling every view field. A second unbind throws.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class ConvertVIPActivity_ViewBinding implements Unbinder {
  private ConvertVIPActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewRlCoin;

  private View viewRlVip;

  private View viewIvConvert;

  private View viewTvGetCoin;

  public ConvertVIPActivity_ViewBinding(ConvertVIPActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertVIPActivity_ViewBinding(final ConvertVIPActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.tvDesContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvDesContent'", TextView.class);
    target.tvSpendCoin = Utils.findRequiredViewAsType(source, R.id.tv_spend_coin, "field 'tvSpendCoin'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    // The description names both the field and the method, and it appears in the error if the view
    // is missing; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.rl_coin, "field 'rlCoin' and method 'onViewClicked'");
    target.rlCoin = Utils.castView(view, R.id.rl_coin, "field 'rlCoin'", RelativeLayout.class);
    viewRlCoin = view;
    // The debouncing listener drops rapid repeat clicks before passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    viewRlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.llVipTime = Utils.findRequiredViewAsType(source, R.id.ll_vip_time, "field 'llVipTime'", LinearLayout.class);
    // The convert button and the get-coin text are bound for clicks only and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_convert, "method 'onViewClicked'");
    viewIvConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_coin, "method 'onViewClicked'");
    viewTvGetCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertVIPActivity target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMyCoins = null;
    target.tvDesContent = null;
    target.tvSpendCoin = null;
    target.tvVipLevel = null;
    target.rlCoin = null;
    target.rlVip = null;
    target.tvVipTime = null;
    target.llVipTime = null;

    // Removing each listener drops the listener's reference to the activity.
    viewRlCoin.setOnClickListener(null);
    viewRlCoin = null;
    viewRlVip.setOnClickListener(null);
    viewRlVip = null;
    viewIvConvert.setOnClickListener(null);
    viewIvConvert = null;
    viewTvGetCoin.setOnClickListener(null);
    viewTvGetCoin = null;
  }
}
