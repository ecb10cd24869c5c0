/*
 * Binds UserInfoActivity's five display views by id with ButterKnife and clears them in unbind().
 * No listeners are attached, so unbinding only nulls the fields.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the activity's decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given type, and it names
    // the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvLocationCity = null;
    target.tvBirthday = null;
    target.titleBar = null;
  }
}
