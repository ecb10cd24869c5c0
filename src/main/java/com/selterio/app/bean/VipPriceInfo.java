/*
 * A list of price options. Each DataBean has an int id and score, a short name, a price, two intro
 * texts and a local select flag. The list is null when unset.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * VIP prices.
 */
public class VipPriceInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int score;
        private String short_name;
        /**
         * price is a string, so it must be parsed before any arithmetic.
         */
        private String price;
        private String product_intro;
        private String score_intro;
        private boolean select;//local flag

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_intro() {
            return product_intro;
        }

        public String getScore_intro() {
            return score_intro;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only field with a setter, so list code can mark an option without touching
         * the values that came with it.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
