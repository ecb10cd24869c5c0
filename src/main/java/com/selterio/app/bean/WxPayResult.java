/*
 * Status, message and a DataBean holding an order_id and an OrderBean. The OrderBean has an app
 * id, partner id, prepay id, package value, nonce, timestamp and sign, all strings with getters
 * only.
 */
package com.selterio.app.bean;

/**
 * Order made by the server for a WeChat payment.
 */
public class WxPayResult {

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

        /**
         * order_id sits beside order, not inside it, so it must be read from DataBean itself.
         */
        private String order_id;
        private OrderBean order;

        public String getOrder_id() {
            return order_id;
        }

        public OrderBean getOrder() {
            return order;
        }

        /**
         * Every field is a String and is returned exactly as stored, with no conversion or check
         * here.
         */
        public static class OrderBean {

            private String appId;
            private String partnerId;
            private String prepayId;
            private String packageValue;
            private String nonceStr;
            /**
             * timeStamp is kept as a string, with no numeric form offered.
             */
            private String timeStamp;
            /**
             * sign is returned as stored; nothing in this class recomputes or verifies it.
             */
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
