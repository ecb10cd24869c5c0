/*
 * Binds the title bar and osmdroid MapView of OfflineMapPreviewActivity from a view tree into its
 * fields, and clears them on unbind. Without a source view, the constructor binds from the
 * window's decor view.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import org.osmdroid.views.MapView;

public class OfflineMapPreviewActivity_ViewBinding implements Unbinder {
	private OfflineMapPreviewActivity target;

	public OfflineMapPreviewActivity_ViewBinding(OfflineMapPreviewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public OfflineMapPreviewActivity_ViewBinding(OfflineMapPreviewActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
	}

	@Override
	public void unbind() {
		OfflineMapPreviewActivity target = this.target;
		// Calling unbind a second time throws, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.osmMapView = null;
	}
}
