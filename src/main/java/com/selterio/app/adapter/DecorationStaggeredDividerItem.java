package com.selterio.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a staggered grid: every cell gets half the space on each side, so two neighbours
 * are a whole space apart.
 */
public class DecorationStaggeredDividerItem extends RecyclerView.ItemDecoration {
    private int space;

    /**
     * @param spaceDp gap between cells in dp
     */
    public DecorationStaggeredDividerItem(Context context, int spaceDp) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
