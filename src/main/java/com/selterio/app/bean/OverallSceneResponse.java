/*
 * Holds scenes grouped by city: a status flag and a list of DataBeanX, each with a city name and
 * its DataBean scenes. Each scene has a title, city, cover picture link, target link and id. Only
 * getters are declared, and any list left unset reads as null.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Panorama scenes grouped by city.
 */
public class OverallSceneResponse {

    private boolean status;
    private List<DataBeanX> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * DataBeanX and DataBean both declare a city field, so each scene repeats the name of the
         * group it sits in.
         */
        private String city;
        private List<DataBean> data;

        public String getCity() {
            return city;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String title;
            private String city;
            private String title_pic_url;
            private String url;
            /**
             * id is a long, the same type ItemInfo uses in OverAllSceneBean.
             */
            private long id;

            public String getTitle() {
                return title;
            }

            public String getCity() {
                return city;
            }

            public String getTitle_pic_url() {
                return title_pic_url;
            }

            public String getUrl() {
                return url;
            }

            public long getId() {
                return id;
            }
        }
    }
}
