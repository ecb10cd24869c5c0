/*
 * Looks up the grid, introduction text, name text and logo views of MovieGameIntroduceDialog under
 * its decor view and assigns them to the dialog's fields. No click listeners are set here because
 * the grid's item handler is attached in the dialog itself. That leaves unbind only to null the
 * four fields after checking it has not already run.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class MovieGameIntroduceDialog_ViewBinding implements Unbinder {
  private MovieGameIntroduceDialog target;

  @UiThread
  public MovieGameIntroduceDialog_ViewBinding(MovieGameIntroduceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieGameIntroduceDialog_ViewBinding(MovieGameIntroduceDialog target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.tvStoryIntroduce = Utils.findRequiredViewAsType(source, R.id.story_introduce, "field 'tvStoryIntroduce'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    // Each lookup throws if the layout lacks the id or holds a different view type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieGameIntroduceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tvStoryIntroduce = null;
    target.tvNation = null;
    target.ivLogo = null;
  }
}
