/*
 * Connects CutPhotoActivity's titleBar and likeView fields to views found under a root view.
 * unbind nulls both fields and may run only once.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.cropbitmap.LikeQQCropView;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class CutPhotoActivity_ViewBinding implements Unbinder {
  private CutPhotoActivity target;

  public CutPhotoActivity_ViewBinding(CutPhotoActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public CutPhotoActivity_ViewBinding(CutPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", LikeQQCropView.class);
  }

  @Override
  public void unbind() {
    CutPhotoActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.likeView = null;
  }
}
