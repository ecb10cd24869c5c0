/*
 * Shows place search results as two-line rows, one per SearchCitySimple, with a short name above a
 * detail line. The short name is the part of the full name before its first comma. The detail text
 * is shown unchanged.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.SearchCitySimple;

import java.util.ArrayList;

public class Adapter_SearchAddresssSimple extends BaseAdapter {

    protected Context mContext;
    /**
     * Protected and held by reference, so a subclass or the caller can change its contents and
     * then notify the adapter.
     */
    protected ArrayList<SearchCitySimple> searchResultList;

    public Adapter_SearchAddresssSimple(Context mContext, ArrayList<SearchCitySimple> result) {
        this.mContext=mContext;
        this.searchResultList =result;
    }

    @Override
    public int getCount() {
        return searchResultList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final SearchCitySimple data = searchResultList.get(i);
        if (view == null) {
            view = View.inflate(mContext, R.layout.search_address_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAddress = view.findViewById(R.id.tv_address);
            viewHolder.tvAddressDescribe = view.findViewById(R.id.tv_address_describe);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // split(",") on a name with no comma returns the whole name as one element. So "A,B,C"
        // shows "A", while a name without commas shows in full.
        String[] ss = data.getFullname().split(",");
        String addressName = ss[0];
        String describe = data.getDetail();
        viewHolder.tvAddress.setText(addressName);
        viewHolder.tvAddressDescribe.setText(describe);
        return view;
    }



    /**
     * Caches a row's two text views for reuse when the row is recycled.
     */
    static class ViewHolder {
        TextView tvAddress;
        TextView tvAddressDescribe;
    }
}
