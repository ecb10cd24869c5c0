// Stand-in for KunMinX's LinkageRecyclerView ILinkageSecondaryAdapterConfig (library not served here).
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * How the right list shows the group headers and items.
 */
public interface ILinkageSecondaryAdapterConfig<T> {

    void setContext(Context context);

    int getGridLayoutId();

    int getLinearLayoutId();

    int getHeaderLayoutId();

    int getFooterLayoutId();

    int getHeaderTextViewId();

    int getSpanCountOfGridMode();

    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);
}
