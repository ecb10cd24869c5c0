/*
 * Binds the title bar and list view of OfflineMapAreaSelectActivity from a view tree into its
 * fields, and nulls them on unbind. The one-argument constructor uses the window's decor view as
 * the source.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class OfflineMapAreaSelectActivity_ViewBinding implements Unbinder {
	private OfflineMapAreaSelectActivity target;

	public OfflineMapAreaSelectActivity_ViewBinding(OfflineMapAreaSelectActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public OfflineMapAreaSelectActivity_ViewBinding(OfflineMapAreaSelectActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
	}

	@Override
	public void unbind() {
		OfflineMapAreaSelectActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.listview = null;
	}
}
