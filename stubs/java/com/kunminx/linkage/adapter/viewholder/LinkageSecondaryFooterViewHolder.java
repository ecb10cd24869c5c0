// Stand-in for KunMinX's LinkageRecyclerView LinkageSecondaryFooterViewHolder (library not served here).
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkageSecondaryFooterViewHolder extends RecyclerView.ViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
