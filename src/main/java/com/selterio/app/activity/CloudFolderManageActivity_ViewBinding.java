/*
 * Finds the title bar and list view of a CloudFolderManageActivity, stores them in the activity's
 * fields, and clears them on unbind, which is allowed only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class CloudFolderManageActivity_ViewBinding implements Unbinder {
  private CloudFolderManageActivity target;

  public CloudFolderManageActivity_ViewBinding(CloudFolderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudFolderManageActivity_ViewBinding(CloudFolderManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFolderManageActivity target = this.target;
    // Throws when unbind runs on a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
  }
}
