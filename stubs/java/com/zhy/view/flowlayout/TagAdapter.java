// Stand-in for hongyangAndroid's FlowLayout TagAdapter (library not served here).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one view per item for a {@link TagFlowLayout}.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position becomes selected.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when the tag at position stops being selected.
     */
    public void unSelected(int position, View view) {
    }

    /**
     * Builds the tags again from the list, which may have changed.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }
}
