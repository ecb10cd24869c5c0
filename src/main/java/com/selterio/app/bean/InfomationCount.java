/*
 * Carries four integer counts (score, favorites, messages and discoveries) under a data object.
 * Unlike most replies here, the flag getter is getStatus rather than isStatus.
 */
package com.selterio.app.bean;

/**
 * Counts shown in the user centre.
 */
public class InfomationCount {

    private boolean status;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts are Java ints and default to zero when not filled.
         */
        private int score;
        private int favorite;
        private int message;
        private int discovery;

        public int getScore() {
            return score;
        }

        public int getFavorite() {
            return favorite;
        }

        public int getMessage() {
            return message;
        }

        public int getDiscovery() {
            return discovery;
        }
    }
}
