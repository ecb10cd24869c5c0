/*
 * Finds the import screen's four views by id in the given root and assigns them to the activity's
 * fields, throwing if one is missing or has the wrong type. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls every field once and refuses a second call.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class ImportDataActivity_ViewBinding implements Unbinder {
  private ImportDataActivity target;

  public ImportDataActivity_ViewBinding(ImportDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportDataActivity_ViewBinding(ImportDataActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImportDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.loadingView = null;
    target.noContent = null;
  }
}
