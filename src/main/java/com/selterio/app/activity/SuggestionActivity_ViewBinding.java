/*
 * Finds SuggestionActivity's title bar and three text views under a root view and assigns them to
 * its fields; any missing id or wrong type throws during construction. unbind sets the four fields
 * to null once and throws on a repeated call, so the activity must not use them afterwards.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * The root is the decor view, so the layout must already be set when this runs.
   */
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvSuggestContent = Utils.findRequiredViewAsType(source, R.id.tv_suggest_content, "field 'tvSuggestContent'", TextView.class);
    target.tvSuggestContact = Utils.findRequiredViewAsType(source, R.id.tv_suggest_contact, "field 'tvSuggestContact'", TextView.class);
    target.tvSuggestTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggest_title, "field 'tvSuggestTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSuggestContent = null;
    target.tvSuggestContact = null;
    target.tvSuggestTitle = null;
  }
}
