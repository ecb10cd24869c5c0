/*
 * Wraps the alipay_trade_app_pay_response object of a payment result, and only its out_trade_no is
 * modelled and read.
 */
package com.selterio.app.bean;

/**
 * Alipay result text.
 */
public class PayServiceResponeseBean {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
