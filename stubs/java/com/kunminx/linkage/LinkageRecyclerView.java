// Stand-in for KunMinX's LinkageRecyclerView (library not served here).
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists: group titles on the left, the grouped items (each group under its header)
 * on the right. A tap on a title jumps the right list to that group; scrolling the right list
 * selects the group on top.
 */
public class LinkageRecyclerView<T> extends LinearLayout {

    private final RecyclerView mPrimary;
    private final RecyclerView mSecondary;
    private List<BaseGroupedItem<T>> mItems = new ArrayList<>();
    private final List<String> mGroupNames = new ArrayList<>();
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig mPrimaryConfig;
    private ILinkageSecondaryAdapterConfig<T> mSecondaryConfig;
    private int mSelected;
    private boolean mGridMode;
    private boolean mScrollSmoothly = true;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPrimary = new RecyclerView(context);
        mPrimary.setLayoutManager(new LinearLayoutManager(context));
        addView(mPrimary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mSecondary = new RecyclerView(context);
        addView(mSecondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        mSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int group = groupOf(first);
                if (group >= 0 && group != mSelected) {
                    mSelected = group;
                    mPrimary.getAdapter().notifyDataSetChanged();
                    mPrimary.scrollToPosition(group);
                }
            }
        });
    }

    public void init(List<BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        mItems = linkageItems;
        mPrimaryConfig = primaryConfig;
        mSecondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        mGroupNames.clear();
        mHeaderPositions.clear();
        for (int i = 0; i < linkageItems.size(); i++) {
            if (linkageItems.get(i).isHeader) {
                mGroupNames.add(linkageItems.get(i).header);
                mHeaderPositions.add(i);
            }
        }
        mSelected = 0;
        mPrimary.setAdapter(new PrimaryAdapter());
        mSecondary.setAdapter(new SecondaryAdapter());
        setLayoutManager();
    }

    public void setGridMode(boolean gridMode) {
        mGridMode = gridMode;
        setLayoutManager();
    }

    public void setScrollSmoothly(boolean smoothly) {
        mScrollSmoothly = smoothly;
    }

    private void setLayoutManager() {
        if (mSecondaryConfig == null) {
            return;
        }
        if (mGridMode) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), mSecondaryConfig.getSpanCountOfGridMode());
            final int span = manager.getSpanCount();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mItems.get(position).isHeader ? span : 1;
                }
            });
            mSecondary.setLayoutManager(manager);
        } else {
            mSecondary.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    private int groupOf(int position) {
        int group = -1;
        for (int i = 0; i < mHeaderPositions.size() && mHeaderPositions.get(i) <= position; i++) {
            group = i;
        }
        return group;
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(mPrimaryConfig.getLayoutId(), parent, false);
            LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view);
            holder.mGroupTitle = view.findViewById(mPrimaryConfig.getGroupTitleViewId());
            return holder;
        }

        @Override
        public void onBindViewHolder(final LinkagePrimaryViewHolder holder, int position) {
            final String title = mGroupNames.get(position);
            mPrimaryConfig.onBindViewHolder(holder, position == mSelected, title);
            View root = holder.getView(mPrimaryConfig.getRootViewId());
            if (root == null) {
                root = holder.itemView;
            }
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = holder.getAdapterPosition();
                    mSelected = group;
                    notifyDataSetChanged();
                    int target = mHeaderPositions.get(group);
                    if (mScrollSmoothly) {
                        mSecondary.smoothScrollToPosition(target);
                    } else {
                        ((LinearLayoutManager) mSecondary.getLayoutManager()).scrollToPositionWithOffset(target, 0);
                    }
                    mPrimaryConfig.onItemClick(holder, v, title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGroupNames.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).isHeader ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (viewType == 0) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(mSecondaryConfig.getHeaderLayoutId(), parent, false));
            }
            int layoutId = mGridMode ? mSecondaryConfig.getGridLayoutId() : mSecondaryConfig.getLinearLayoutId();
            return new LinkageSecondaryViewHolder(inflater.inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                mSecondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, mItems.get(position));
            } else {
                mSecondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, mItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
