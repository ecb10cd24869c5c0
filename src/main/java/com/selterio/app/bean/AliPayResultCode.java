/*
 * Splits a payment result map into status, memo and raw result text, and also parses the result
 * text as JSON into a PayServiceResponeseBean. toString rebuilds the three text parts in the
 * key={value} form the constructor comment shows.
 */
package com.selterio.app.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 支付宝充值返回的结果
 */
public class AliPayResultCode {
    private String resultStatus;
    private String result;
    private String memo;
    private PayServiceResponeseBean aliPayResponseBean;

    //resultStatus={返回码};memo={描述};result={返回报文}
    public AliPayResultCode(Map<String, String> rawResult) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        Gson gson = new Gson();
        // Keys other than the three handled are ignored, and a missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
                // Gson returns null for a null string and throws on malformed JSON, which then
                // escapes the constructor.
                setAliPayResponseBean(gson.fromJson(result, PayServiceResponeseBean.class));
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }

        }
    }


    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={"
                + result + "}";
    }

    private void setAliPayResponseBean(PayServiceResponeseBean mAliPayresultBean) {
        this.aliPayResponseBean = mAliPayresultBean;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }


    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }


    public PayServiceResponeseBean getAliPayResponseBean() {
        return aliPayResponseBean;
    }


}
