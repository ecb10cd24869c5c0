/*
 * Connects the cloud label screen to its layout. Five view fields are looked up and assigned. The
 * select-all and delete-all containers get click listeners that forward to onViewClicked, which
 * tells them apart by view id. References to those two containers are kept so unbind can remove
 * their listeners after clearing the fields.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
* @功能描述 云端标签
*/ 
public class LablesCloudListActivity_ViewBinding implements Unbinder
{
    private LablesCloudListActivity target;

    /**
     * Kept only so unbind can detach the listener set on it.
     */
    private View selectAllView;
    private View deleteAllView;

    public LablesCloudListActivity_ViewBinding(LablesCloudListActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous listeners below can call it.
     */
    public LablesCloudListActivity_ViewBinding(final LablesCloudListActivity target, View source)
    {
        this.target = target;
        target.titleBar= Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.listview= Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.bottomManage= Utils.findRequiredViewAsType(source, R.id.rl_bottom_manage, "field 'bottomManage'", RelativeLayout.class);
        target.ivSelectIcon= Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
        target.tvSelectTitle= Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
        selectAllView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete_all, "method 'onViewClicked'");
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind()
    {
        LablesCloudListActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar=null;
        target.listview=null;
        target.bottomManage=null;
        target.ivSelectIcon=null;
        target.tvSelectTitle=null;
        // Listeners are removed so the views no longer call back into the activity.
        selectAllView.setOnClickListener(null);
        selectAllView=null;
        deleteAllView.setOnClickListener(null);
        deleteAllView=null;
    }
}
