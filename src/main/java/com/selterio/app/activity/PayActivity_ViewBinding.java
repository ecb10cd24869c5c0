/*
 * Connects PayActivity's view fields to the views in its layout by id, and sends clicks on the
 * pay, exchange, WeChat and Alipay views to its onViewClicked. The constructor looks up each view
 * and casts it to its field type, and keeps the four clickable views in fields so unbind can later
 * clear their listeners together with the activity's view fields. Binding must happen before the
 * fields are used, and unbind can run only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.component.view.MyGridView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PayActivity target;

  /**
   * Holds the tv_pay view so unbind can remove its click listener; the next three fields do the
   * same for tv_exchange, rl_pay_weixin and rl_pay_zhifubao.
   */
  private View view2131231980;

  private View view2131231892;

  private View view2131231570;

  private View view2131231571;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; a
    // required id that is missing there makes Utils throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Views with a click handler are found and cast in two steps so the uncast view can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131231980 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    view2131231892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", MyGridView.class);
    target.ivPayChooseWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_choose_weixin, "field 'ivPayChooseWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'onViewClicked'");
    target.rlPayWeixin = Utils.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'", RelativeLayout.class);
    view2131231570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayChooseZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_pay_choose_zhifubao, "field 'ivPayChooseZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao' and method 'onViewClicked'");
    target.rlPayZhifubao = Utils.castView(view, R.id.rl_pay_zhifubao, "field 'rlPayZhifubao'", RelativeLayout.class);
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.titleBar = null;
    target.tvContent = null;
    target.tvPayMoney = null;
    target.tvPay = null;
    target.tvExchange = null;
    target.mGridView = null;
    target.ivPayChooseWeixin = null;
    target.rlPayWeixin = null;
    target.ivPayChooseZhifubao = null;
    target.rlPayZhifubao = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131231980.setOnClickListener(null);
    view2131231980 = null;
    view2131231892.setOnClickListener(null);
    view2131231892 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;
    view2131231571.setOnClickListener(null);
    view2131231571 = null;
  }
}
