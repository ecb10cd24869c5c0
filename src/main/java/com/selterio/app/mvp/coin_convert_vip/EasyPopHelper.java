/*
 * Builds and shows two dropdown popups from a list of VipPriceInfo.DataBean, one listing VIP short
 * names and one listing coin scores, and remembers the entry the user taps. The popups and the
 * chosen entry live in static fields behind one shared instance, so every caller sees the same
 * state. Each create method builds its popup once and reuses it until the matching destory method
 * clears it. A tap in either popup updates both text views and dismisses the popup.
 */
package com.selterio.app.mvp.coin_convert_vip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.VipPriceInfo;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class EasyPopHelper {

    private static EasyPopup mCircleVipPop;
    /**
     * Holds the last entry tapped in either popup. It stays null until a tap, and the destory
     * methods leave it untouched.
     */
    private static VipPriceInfo.DataBean dataBean;

    private static EasyPopup mCircleCoinPop;

    public static EasyPopHelper easyPopHelper = new EasyPopHelper();

    private EasyPopHelper(){

    }


    public static EasyPopHelper getInstance(){
        return  easyPopHelper;
    }


    public EasyPopup createCoinView(View anchor, Context context, List<VipPriceInfo.DataBean> dataBeanss, TextView tvConverxCoin, TextView tvConvertVip) {
        // The list and text views are bound only when the popup is first built. Later calls reuse
        // the cached popup and ignore new arguments until destoryCoinEasyPopup runs.
        if (mCircleCoinPop == null) {

            mCircleCoinPop = EasyPopup.create().setContentView(context,R.layout.coin_or_vip_container)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            createView("coin",mCircleCoinPop,context,dataBeanss,tvConvertVip,tvConverxCoin);

        }

        mCircleCoinPop.showAtAnchorView(anchor, 3, 1, -10, 0);

        return mCircleCoinPop;
    }

    public EasyPopup createVipView(View anchor, Context context, List<VipPriceInfo.DataBean> dataBeans,TextView tvConvertVip,TextView tvConverxCoin) {
        if (mCircleVipPop == null) {

            mCircleVipPop = EasyPopup.create().setContentView(context, R.layout.coin_or_vip_container)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            createView("vip",mCircleVipPop,context,dataBeans,tvConvertVip,tvConverxCoin);

        }

        mCircleVipPop.showAtAnchorView(anchor, 3, 2, 10, 0);

        return mCircleVipPop;
    }

    private void createView(String type,EasyPopup easyPopup,Context context,List<VipPriceInfo.DataBean> dataBeans,TextView tvVip,TextView tvCoin){

        LinearLayout linearLayout = easyPopup.getContentView().findViewById(R.id.ll_container);
        if(dataBeans.size() !=0){
            for (int i = 0; i < dataBeans.size(); i++) {
                String vip = dataBeans.get(i).getShort_name();
                int feedback = dataBeans.get(i).getScore();
                View view = View.inflate(context, R.layout.coin_convert_vip_label,null);
                TextView tv = view.findViewById(R.id.tv);
                // Rows in the vip popup show the short name, and any other type shows the score
                // with the coin suffix, so a score of 100 reads 100图币.
                tv.setText(type.equals("vip")?vip:(feedback+"图币"));

                // A final copy of the loop index lets the click listener capture it.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whichever popup was tapped, both text views are set, so the VIP and coin
                        // fields always show the same entry.
                        dataBean = dataBeans.get(finalI);
                        tvVip.setText(vip);
                        tvCoin.setText(feedback+"图币");
                        easyPopup.dismiss();
                    }
                });
                linearLayout.addView(view);
            }
        }
    }

    public VipPriceInfo.DataBean getConvertOjg(){

        return dataBean;
    }

    public void destoryVipEasyPopup() {
        if (mCircleVipPop != null) {
            mCircleVipPop = null;
        }
    }

    public void destoryCoinEasyPopup() {
        if (mCircleCoinPop != null) {
            mCircleCoinPop = null;
        }
    }





}
