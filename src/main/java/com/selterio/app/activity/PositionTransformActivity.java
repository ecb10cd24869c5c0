/*
 * Converts a coordinate between decimal degrees and degrees, minutes and seconds, in either
 * direction, on one screen. One panel reads the decimal input, formats it with Tools.changeToDFM
 * and splits the result into three text views. The other panel joins three inputs into one string
 * for Tools.changeToDu and shows the decimal value. Each clear button empties the inputs and
 * outputs of its own panel, and no presenter is used.
 */
package com.selterio.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.utils.IP;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

/**
 * 十进制与度分秒互转
 */

public class PositionTransformActivity extends BaseActivity {
    @BindView(R.id.tv_transform_content)
    TextView tvTransformContent;
    @BindView(R.id.tv_tansform_1)
    TextView tvTansform1;
    @BindView(R.id.tv_clear_2)
    TextView tvClear2;
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_jinweidu)
    LinearLayout llJinweidu;
    @BindView(R.id.et_transform_content)
    EditText etTransformContent;
    @BindView(R.id.tv_tansform)
    TextView tvTansform;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_dufenmiao1)
    LinearLayout llDufenmiao1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_transform;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {
        tvContent.setText(IP.tansformNotice);
    }

    @OnClick({R.id.tv_clear, R.id.tv_tansform, R.id.tv_tansform_1, R.id.tv_clear_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets the decimal-to-DMS panel: its decimal input and the three result fields.
            case R.id.tv_clear:
                tv1.setText("");
                tv2.setText("");
                tv3.setText("");
                etTransformContent.setText("");
                break;
            // Resets the DMS-to-decimal panel: the three inputs and the decimal result.
            case R.id.tv_clear_2:
                et1.setText("");
                et2.setText("");
                et3.setText("");
                tvTransformContent.setText("");
                break;
            //十进制转度分秒
            case R.id.tv_tansform:
                String jinweidu = etTransformContent.getText().toString().trim();
                // Empty input and input that will not parse as a number get the same toast and
                // stop before any conversion.
                if (TextUtils.isEmpty(jinweidu)) {
                    ToastUtils.showShort(getApplicationContext(), "请输入经纬度");
                    return;
                }
                double jinweiduValue;
                try {
                    jinweiduValue = Double.parseDouble(jinweidu);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(getApplicationContext(), "请输入经纬度");
                    return;
                }
                String dufenmiao = Tools.changeToDFM(jinweiduValue);
                // Splitting on the degree sign, then on the minute sign, gives three parts; for
                // example, 30°15'36" becomes 30, 15 and 36", so any trailing second sign stays
                // with the seconds.
                String[] split1 = dufenmiao.split("°");
                String[] split2 = split1[1].split("'");

                tv1.setText(split1[0]);
                tv2.setText(split2[0]);
                tv3.setText(split2[1]);
                break;

                //度分秒转十进制
            case R.id.tv_tansform_1:
                String dufenmiaoT1 = et1.getText().toString().trim();
                String dufenmiaoT2 = et2.getText().toString().trim();
                String dufenmiaoT3 = et3.getText().toString().trim();
                // If any of the three fields is blank, the conversion stops with a single toast.
                if (TextUtils.isEmpty(dufenmiaoT1) || TextUtils.isEmpty(dufenmiaoT2) || TextUtils.isEmpty(dufenmiaoT3)) {
                    ToastUtils.showShort(getApplicationContext(), "请输入完整正确度分秒");
                    return;
                }
                // Rebuilt in the degree°minute'second" layout that changeToDFM gives and
                // changeToDu reads (it drops the closing second sign).
                String string1 = dufenmiaoT1 + "°" + dufenmiaoT2 + "'" + dufenmiaoT3 + "\"";
                double dufenmiao1 = Tools.changeToDu(string1);
                // Concatenating with an empty string shows the double in its Double.toString form,
                // for example 30.26.
                tvTransformContent.setText(dufenmiao1 + "");

                break;
        }
    }
}
