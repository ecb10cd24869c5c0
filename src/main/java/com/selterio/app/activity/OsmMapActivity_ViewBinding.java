/*
 * Binds OsmMapActivity's view fields to views found under a source view, and sends clicks on five
 * of them to the activity's single onViewClicked handler. The one-argument constructor uses the
 * activity window's decor view as the source. The two-argument constructor looks up each required
 * view, stores it on the target, and keeps the five clickable views in its own fields so unbind
 * can detach their listeners. unbind may run only once: it clears the stored target, nulls every
 * bound field on the activity, then removes each click listener.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import org.osmdroid.views.MapView;

public class OsmMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings have
   * already been released.
   */
  private OsmMapActivity target;

  /**
   * This field and the four below hold the clickable views llCai, llDianzan, llJietu, ivLeft and
   * ivRight, so unbind can still reach them after the activity's own fields are nulled.
   */
  private View view7f080214;

  private View view7f080225;

  private View view7f080237;

  private View view7f0801bb;

  private View view7f0801d2;

  @UiThread
  public OsmMapActivity_ViewBinding(OsmMapActivity target) {
    // Passes the window's decor view, so every lookup searches the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OsmMapActivity_ViewBinding(final OsmMapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field, if the id is absent or the view
    // has another type, so a layout that drops any of these ids fails at binding time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSeeTiems = Utils.findRequiredViewAsType(source, R.id.tv_see_tiems, "field 'tvSeeTiems'", TextView.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast into the field,
    // remembered for unbind and given a listener; the description string names both the field and
    // the method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'onViewClicked'");
    target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    view7f080225 = view;
    // DebouncingOnClickListener drops clicks that come before the previous click has been reset,
    // so a fast double tap reaches onViewClicked once; each of the five listeners passes the
    // tapped view on so the activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCai = Utils.findRequiredViewAsType(source, R.id.iv_cai, "field 'ivCai'", ImageView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.tv_cai, "field 'tvCai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cai, "field 'llCai' and method 'onViewClicked'");
    target.llCai = Utils.castView(view, R.id.ll_cai, "field 'llCai'", LinearLayout.class);
    view7f080214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJietu = Utils.findRequiredViewAsType(source, R.id.iv_jietu, "field 'ivJietu'", ImageView.class);
    target.tvJietu = Utils.findRequiredViewAsType(source, R.id.tv_jietu, "field 'tvJietu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jietu, "field 'llJietu' and method 'onViewClicked'");
    target.llJietu = Utils.castView(view, R.id.ll_jietu, "field 'llJietu'", LinearLayout.class);
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThumbCount = Utils.findRequiredViewAsType(source, R.id.tv_thumb_count, "field 'tvThumbCount'", TextView.class);
    target.tvCaiCount = Utils.findRequiredViewAsType(source, R.id.tv_cai_count, "field 'tvCaiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0801bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OsmMapActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.titleBar = null;
    target.osmMapView = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvPosition = null;
    target.tvSeeTiems = null;
    target.ivDianzan = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.ivCai = null;
    target.tvCai = null;
    target.llCai = null;
    target.ivJietu = null;
    target.tvJietu = null;
    target.llJietu = null;
    target.tvThumbCount = null;
    target.tvCaiCount = null;
    target.ivLeft = null;
    target.ivRight = null;

    // Listeners are removed through the saved references because the activity's fields were just
    // nulled; this also releases the anonymous listeners, which capture the target activity.
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
  }
}
