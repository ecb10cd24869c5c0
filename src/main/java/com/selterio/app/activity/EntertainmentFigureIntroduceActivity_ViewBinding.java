/*
 * Looks up the title bar, description text and the two images of
 * EntertainmentFigureIntroduceActivity by id and assigns them to the activity's fields. None of
 * these views gets a listener here, so unbind only clears the fields.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class EntertainmentFigureIntroduceActivity_ViewBinding implements Unbinder {
  private EntertainmentFigureIntroduceActivity target;

  public EntertainmentFigureIntroduceActivity_ViewBinding(EntertainmentFigureIntroduceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EntertainmentFigureIntroduceActivity_ViewBinding(EntertainmentFigureIntroduceActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivBegin = Utils.findRequiredViewAsType(source, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntertainmentFigureIntroduceActivity target = this.target;
    if (target == null) {
      // unbind is allowed once; a repeat call throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.ivBegin = null;
  }
}
