package com.selterio.app.bean;

/**
 * Order made by the server for an Alipay payment.
 */
public class AliPayResult {

    private boolean status;
    private String des;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String order;//Alipay order string

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder() {
            return order;
        }
    }
}
