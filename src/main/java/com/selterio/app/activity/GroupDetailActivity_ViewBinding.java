/*
 * Binds the views of a GroupDetailActivity layout to the activity's fields, and routes clicks on
 * three of them to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view and casts it to the field's type; a missing or wrongly typed view makes ButterKnife
 * throw. It keeps its own references to the clickable views so that unbind can detach their
 * listeners. unbind clears every field and listener, and a second call throws because the target
 * is nulled on the first call.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private GroupDetailActivity target;

  /**
   * Separate from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View tvEditeViewRef;
  private View rlGroupmaterViewRef;
  private View tvSendMessageViewRef;

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'ivUserImage'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Finds and casts in two steps so that the same View both fills the field and receives the
    // listener; the description string names the field and the method for ButterKnife's error
    // message.
    View view = Utils.findRequiredView(source, R.id.tv_edite, "field 'tvEdite' and method 'onViewClicked'");
    target.tvEdite = Utils.castView(view, R.id.tv_edite, "field 'tvEdite'", TextView.class);
    tvEditeViewRef = view;
    // ButterKnife's debouncing listener lets one click through and drops further clicks until the
    // main thread re-enables it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLogoContainer = Utils.findRequiredViewAsType(source, R.id.ll_logo_container, "field 'llLogoContainer'", LinearLayout.class);
    // Reuses the local view variable for the next clickable view; its previous value is already
    // saved in tvEditeViewRef.
    view = Utils.findRequiredView(source, R.id.rl_groupmater, "field 'rlGroupmater' and method 'onViewClicked'");
    target.rlGroupmater = Utils.castView(view, R.id.rl_groupmater, "field 'rlGroupmater'", RelativeLayout.class);
    rlGroupmaterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    tvSendMessageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
    target.switchViewShareLocation = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchViewShareLocation'", SwitchView.class);
    target.switchViewStartGroup = Utils.findRequiredViewAsType(source, R.id.switchview_start_group, "field 'switchViewStartGroup'", SwitchView.class);
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Guards against a second unbind, because after the first call the target and view references
    // are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivUserImage = null;
    target.tvGroupName = null;
    target.tvCreateTime = null;
    target.tvEdite = null;
    target.llLogoContainer = null;
    target.rlGroupmater = null;
    target.tvGroupIntroduce = null;
    target.tvSendMessage = null;
    target.tvGroupId = null;
    target.switchViewShareLocation = null;
    target.switchViewStartGroup = null;

    // Listeners are removed through the saved references, since the matching target fields were
    // nulled just above.
    tvEditeViewRef.setOnClickListener(null);
    tvEditeViewRef = null;
    rlGroupmaterViewRef.setOnClickListener(null);
    rlGroupmaterViewRef = null;
    tvSendMessageViewRef.setOnClickListener(null);
    tvSendMessageViewRef = null;
  }
}
