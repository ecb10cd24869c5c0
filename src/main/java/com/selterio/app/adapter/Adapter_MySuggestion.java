/*
 * Binds the user's feedback records to rows of title and description. Each row is inflated once
 * and keeps its two text views in a holder stored in the view's tag. The list is shared by
 * reference with the owning screen, which refills it and notifies the adapter.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.MySuggestionResponse;

import java.util.List;

/**
 * The user's feedback items: title and content. A tap opens the item; the screen sets that.
 */
public class Adapter_MySuggestion extends BaseAdapter {
    private Context context;
    private List<MySuggestionResponse.DataBean> list;

    public Adapter_MySuggestion(Context context, List<MySuggestionResponse.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MySuggestionResponse.DataBean dataBean = list.get(position);
        ViewHolder mHolder;
        // Only a new row needs inflating and lookups; a recycled one reuses the holder from its
        // tag. Both texts are set again below in either case, so no text from an earlier item
        // stays.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_suggestion, null);
            mHolder = new ViewHolder();
            mHolder.tvSuggestionTitle = convertView.findViewById(R.id.tv_suggestion_title);
            mHolder.tvSuggestionDes = convertView.findViewById(R.id.tv_suggestion_des);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvSuggestionTitle.setText(dataBean.getTitle());
        mHolder.tvSuggestionDes.setText(dataBean.getDes());
        return convertView;
    }

    static class ViewHolder {
        TextView tvSuggestionTitle;
        TextView tvSuggestionDes;
    }
}
