// Stand-in for KunMinX's LinkageRecyclerView ILinkagePrimaryAdapterConfig (library not served here).
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

/**
 * How the left list shows the group titles.
 */
public interface ILinkagePrimaryAdapterConfig {

    void setContext(Context context);

    int getLayoutId();

    int getRootViewId();

    int getGroupTitleViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
