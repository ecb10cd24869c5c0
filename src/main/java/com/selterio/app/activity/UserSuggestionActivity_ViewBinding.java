/*
 * Binds UserSuggestionActivity's title bar and three text fields by id, and routes clicks on
 * tv_commit to onViewClicked(View) through a debounced listener. unbind() nulls those fields,
 * detaches the listener, and can run only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class UserSuggestionActivity_ViewBinding implements Unbinder {
  private UserSuggestionActivity target;

  /**
   * tv_commit has no field in the activity, so this is the only reference unbind() can use to
   * remove its listener.
   */
  private View tvCommitView;

  public UserSuggestionActivity_ViewBinding(UserSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSuggestionActivity_ViewBinding(final UserSuggestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", EditText.class);
    target.etSuggestContact = Utils.findRequiredViewAsType(source, R.id.et_suggest_contact, "field 'etSuggestContact'", EditText.class);
    target.etSuggestTitle = Utils.findRequiredViewAsType(source, R.id.et_suggest_title, "field 'etSuggestTitle'", EditText.class);
    View view;
    // Fetched without a cast because only a listener is needed here, not a typed field. A missing
    // tv_commit still throws at this point.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSuggestContent = null;
    target.etSuggestContact = null;
    target.etSuggestTitle = null;

    // Removing the listener ends the view's reference to the activity held through the anonymous
    // class.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
