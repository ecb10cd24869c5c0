/*
 * Finds the scene screen's three views by id and stores them in the activity's fields, failing if
 * a view is missing or has the wrong type. unbind clears them again. The one-argument constructor
 * searches the activity window's whole decor view.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotSceneActivity_ViewBinding implements Unbinder {
  private HotSceneActivity target;

  public HotSceneActivity_ViewBinding(HotSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotSceneActivity_ViewBinding(HotSceneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_area_select, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    HotSceneActivity target = this.target;
    // target is nulled on the first call, so a second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.tagFlowLayout = null;
  }
}
