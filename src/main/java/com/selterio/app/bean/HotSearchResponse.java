/*
 * Nests a list of hot search entries two levels deep, reached through getData().getSearch(); each
 * entry holds a title and a position.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Hot search addresses.
 */
public class HotSearchResponse {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SearchBean> search;

        public List<SearchBean> getSearch() {
            return search;
        }

        public static class SearchBean {

            private String title;
            /**
             * Latitude and longitude arrive as strings and must be parsed before use as map
             * coordinates.
             */
            private String lat;
            private String lng;

            public String getTitle() {
                return title;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
