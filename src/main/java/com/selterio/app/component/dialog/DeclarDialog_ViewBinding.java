/*
 * Finds each of DeclarDialog's four labels by id, stores them in the dialog's fields, and routes
 * clicks on every one of them to onViewClicked through a debouncing listener. It keeps its own
 * references to the four views so that unbind can later detach those listeners. unbind may run
 * only once; it clears both the dialog's fields and its own.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class DeclarDialog_ViewBinding implements Unbinder {
  private DeclarDialog target;

  private View tvIp1View;
  private View tvIp2View;
  private View tvQuitView;
  private View tvSureView;

  public DeclarDialog_ViewBinding(DeclarDialog target) {
    // Searches from the window's decor view, so the content view must already be set; DeclarDialog
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DeclarDialog_ViewBinding(final DeclarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_ip1, "field 'tvIp1' and method 'onViewClicked'");
    target.tvIp1 = Utils.castView(view, R.id.tv_ip1, "field 'tvIp1'", TextView.class);
    tvIp1View = view;
    // ButterKnife's debouncing listener ignores a second click that arrives in quick succession,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ip2, "field 'tvIp2' and method 'onViewClicked'");
    target.tvIp2 = Utils.castView(view, R.id.tv_ip2, "field 'tvIp2'", TextView.class);
    tvIp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeclarDialog target = this.target;
    // A second unbind fails here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIp1 = null;
    target.tvIp2 = null;
    target.tvQuit = null;
    target.tvSure = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the
    // released target is no longer reachable through the views.
    tvIp1View.setOnClickListener(null);
    tvIp1View = null;
    tvIp2View.setOnClickListener(null);
    tvIp2View = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
