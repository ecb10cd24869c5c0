/*
 * Binds CreateGroupActivity's views from a root view, wires its clicks, and undoes all of it in
 * unbind. The constructor looks up each required view by id and assigns it to the activity's
 * fields. It attaches debouncing click listeners to the round image and the create button, both
 * calling onViewClicked, and keeps those two views in fields so unbind can detach their listeners.
 * unbind clears every bound field and listener, and it throws if called a second time.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View view7f0900d1;

  private View view7f0904ba;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs.
   */
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequiredView helpers throw if an id is absent or has the wrong type; each description
   * string names the field for that error message.
   */
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.civ_user, "field 'civUser' and method 'onViewClicked'");
    target.civUser = Utils.castView(view, R.id.civ_user, "field 'civUser'", CircleImageView.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.etGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.et_group_introduce, "field 'etGroupIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.civUser = null;
    target.etGroupName = null;
    target.etGroupIntroduce = null;
    target.tvCreate = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
