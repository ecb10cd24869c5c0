/*
 * Binds GroupMeFragment's six view fields to the views with matching ids in the inflated layout,
 * and findRequiredViewAsType throws if a view is missing or has another type. unbind nulls the
 * same fields so the fragment stops referencing the destroyed views.
 */
package com.selterio.app.fragment.make_group_me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMeFragment_ViewBinding implements Unbinder {
  private GroupMeFragment target;

  public GroupMeFragment_ViewBinding(GroupMeFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'ivUserImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tvNotificationCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupMeFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.ivUserImage = null;
    target.tvName = null;
    target.tvId = null;
    target.XRefreshView = null;
    target.tvNotificationCount = null;
  }
}
