/*
 * Binds the title bar, list view and empty-content layout of MyOfflineMapActivity by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches the given view. unbind works once; a second call
 * throws IllegalStateException because target has already been set to null.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MyOfflineMapActivity_ViewBinding implements Unbinder {
    private MyOfflineMapActivity target;

    public MyOfflineMapActivity_ViewBinding(MyOfflineMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOfflineMapActivity_ViewBinding(MyOfflineMapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyOfflineMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.listview = null;
        target.noContent = null;
    }
}
