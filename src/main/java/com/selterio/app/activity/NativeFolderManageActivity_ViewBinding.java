/*
 * Binds the title bar and list view of NativeFolderManageActivity by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, while the other
 * searches the view passed in. Calling unbind a second time throws IllegalStateException.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class NativeFolderManageActivity_ViewBinding implements Unbinder {
    private NativeFolderManageActivity target;

    public NativeFolderManageActivity_ViewBinding(NativeFolderManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NativeFolderManageActivity_ViewBinding(NativeFolderManageActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        NativeFolderManageActivity target = this.target;
        // target is cleared before the fields, so any later unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.listview = null;
    }
}
