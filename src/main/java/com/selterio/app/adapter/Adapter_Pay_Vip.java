/*
 * Shows sponsorship price options as selectable tiles, each labelled with its price. Each tile is
 * drawn as selected or unselected from the bean's own select flag. The adapter only reflects that
 * flag, so whoever handles clicks must set the beans' selection and call notifyDataSetChanged for
 * the tiles to redraw.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.VipPriceInfo;

import java.util.List;

public class Adapter_Pay_Vip extends BaseAdapter {

    private Context context;
    private List<VipPriceInfo.DataBean> list;

    public Adapter_Pay_Vip(Context context, List<VipPriceInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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

        if (view == null) {
            view = View.inflate(context, R.layout.item_pay_vip, null);
            viewHolder = new ViewHolder();
            viewHolder.rlVip = view.findViewById(R.id.rl_vip);
            viewHolder.tvVipName = view.findViewById(R.id.tv_vip_name);
            viewHolder.ivVipChoose = view.findViewById(R.id.iv_vip_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        VipPriceInfo.DataBean dataBean = list.get(i);
        // For example, a price of 30 shows as "赞助30元".
        viewHolder.tvVipName.setText("赞助"+dataBean.getPrice()+"元");

        // Both branches set the background and the tick's visibility, so a recycled row never
        // keeps the previous item's selected look.
        boolean select = dataBean.isSelect();
        if (select){
            viewHolder.rlVip.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
            viewHolder.ivVipChoose.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rlVip.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
            // GONE rather than INVISIBLE, so the hidden tick takes up no space in the tile's
            // layout.
            viewHolder.ivVipChoose.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        RelativeLayout rlVip;
        TextView tvVipName;
        ImageView ivVipChoose;
    }
}
