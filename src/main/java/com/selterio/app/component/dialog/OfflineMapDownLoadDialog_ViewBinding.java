/*
 * Connects OfflineMapDownLoadDialog's views to its fields and its click method, and disconnects
 * them again. The constructor looks up the title field, the seek bar and the level label in the
 * given root, and gives the cancel and download buttons listeners that forward to onViewClicked.
 * unbind reverses each step and may run only once.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class OfflineMapDownLoadDialog_ViewBinding implements Unbinder {
  private OfflineMapDownLoadDialog target;

  private View tvCancelView;
  private View tvDownloadView;

  public OfflineMapDownLoadDialog_ViewBinding(OfflineMapDownLoadDialog target) {
    // The window's decor view is the root, so this must run after setContentView, which the
    // dialog's onCreate calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineMapDownLoadDialog_ViewBinding(final OfflineMapDownLoadDialog target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or of another type, and the quoted text names the
    // field in the error.
    target.etDownloadTitle = Utils.findRequiredViewAsType(source, R.id.et_download_title, "field 'etDownloadTitle'", EditText.class);
    target.seekbarMapLevel = Utils.findRequiredViewAsType(source, R.id.seekbar_map_level, "field 'seekbarMapLevel'", SeekBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineMapDownLoadDialog target = this.target;
    // target is set to null first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDownloadTitle = null;
    target.seekbarMapLevel = null;
    target.tvLevel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
