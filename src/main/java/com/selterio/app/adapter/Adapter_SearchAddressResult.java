/*
 * List adapter that shows Baidu address suggestions, one row for each entry of the list passed to
 * the constructor. Each row shows the suggestion key and a "city,district" line. Row views are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.selterio.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.selterio.app.R;

import java.util.List;

public class Adapter_SearchAddressResult extends BaseAdapter {

    protected Context mContext;
    private List<SuggestionResult.SuggestionInfo> allSuggestions;

    public Adapter_SearchAddressResult(Context mContext, List<SuggestionResult.SuggestionInfo> allSuggestions) {
        this.mContext = mContext;
        // The list is stored by reference, so the row count follows later changes made to it by
        // its owner; it must not be null.
        this.allSuggestions = allSuggestions;
    }

    @Override
    public int getCount() {
        return allSuggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(position);
        // The layout is inflated and its two TextViews looked up only for a fresh row; recycled
        // rows get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.search_address_item, null);
            holder = new ViewHolder();
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvAddressDescribe = (TextView) convertView.findViewById(R.id.tv_address_describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvAddress.setText(suggestionInfo.getKey());
        // For example, city X and district Y show as "X,Y"; a null part is concatenated as the
        // text "null".
        holder.tvAddressDescribe.setText(suggestionInfo.getCity()+","+suggestionInfo.getDistrict());
        return convertView;
    }

    static class ViewHolder {
        TextView tvAddress;
        TextView tvAddressDescribe;
    }
}
