/*
 * Looks up the three views the activity's fields need and assigns them; unbind sets those fields
 * back to null so the activity no longer holds the views.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
 * @功能描述 标签图标选择界面
 */
public class LableIconChooseActivity_ViewBinding implements Unbinder
{
    private LableIconChooseActivity target;

    public LableIconChooseActivity_ViewBinding(LableIconChooseActivity target)
    {
        // With no root given, the search starts from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LableIconChooseActivity_ViewBinding(LableIconChooseActivity target, View source)
    {
        this.target = target;
        // Throws if the id is missing from the layout; the quoted text names the field in that
        // error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'",ViewPager.class);
        target.stlMain = Utils.findRequiredViewAsType(source,R.id.stl_main,"field 'stlMain'",SlidingTabLayout.class);
    }

    @Override
    public void unbind()
    {
        LableIconChooseActivity target = this.target;
        // A second unbind fails with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.viewPager = null;
        target.stlMain = null;
    }
}
