/*
 * Shows the user's found-item submissions as list rows, one row per ListsBean, each with a
 * description, category, creation time, address and a review-status badge. A ListView calls
 * getCount for the size and getView for each visible position. getView either inflates item_found
 * and caches its child views in a ViewHolder tag, or reuses that holder from a recycled row, then
 * writes the bean's fields into it. The list is held by reference, so the caller changes it and
 * then notifies the adapter.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.ListOfFound;
import com.selterio.app.utils.Tools;

import java.util.List;

public class Adapter_MyFound extends BaseAdapter {

    private Context context;
    private List<ListOfFound.Data.ListsBean> lists;

    public Adapter_MyFound(Context context, List<ListOfFound.Data.ListsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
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
        // The bean is read before the view check because both the new-row and recycled-row
        // branches bind from it.
        final ListOfFound.Data.ListsBean listsBean = lists.get(i);
        if (view == null) {
            view = View.inflate(context, R.layout.item_found, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.niv_pic);
            viewHolder.tvFoundName = view.findViewById(R.id.tv_found_name);
            viewHolder.tvFoundType = view.findViewById(R.id.tv_found_type);
            viewHolder.tvFoundTime = view.findViewById(R.id.tv_found_time);
            viewHolder.tvFoundAddress = view.findViewById(R.id.tv_found_address);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvFoundName.setText(listsBean.getDescription());
        viewHolder.tvFoundType.setText(listsBean.getCategory_name());
        // Appending "000" multiplies the numeric create_time by 1000 as text, giving the
        // millisecond string the formatter is fed; for example 1500000000 becomes "1500000000000".
        String timestamp2Time = Tools.getTimestamp2Time(listsBean.getCreate_time()+"000");
        viewHolder.tvFoundTime.setText(timestamp2Time);
        viewHolder.tvFoundAddress.setText(listsBean.getAddress());
        // The status is compared as a string, so a value other than "0", "1" or "2" matches no
        // case and sets no image on this row.
        switch (listsBean.getStatus()){
            case "0":
               //审核中
                viewHolder.imageView.setImageResource(R.drawable.shenhezhong);
                break;
            case "1":
                //通过
                viewHolder.imageView.setImageResource(R.drawable.shenhetongguo);
                break;
            case "2":
                //不通过
                viewHolder.imageView.setImageResource(R.drawable.shenheshibai);
                break;
        }
        return view;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView tvFoundName;
        TextView tvFoundType;
        TextView tvFoundTime;
        TextView tvFoundAddress;
    }
}
