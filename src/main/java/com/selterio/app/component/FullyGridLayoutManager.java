/*
 * A GridLayoutManager whose only change is refusing vertical scroll; constructor arguments pass
 * straight to the parent.
 */
package com.selterio.app.component;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：按全部内容测量高度，自身不再纵向滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With false, RecyclerView does not scroll this grid vertically, even when its content is
     * taller than the view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
