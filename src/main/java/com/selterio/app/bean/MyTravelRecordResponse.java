/*
 * Lists travel records with a success flag. Each record has start and end titles, an integer
 * distance and time, an add time, an is_show integer and a road given as a list of points. Records
 * and points are Serializable, so a record can be passed on whole, road included.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's travel records.
 */
public class MyTravelRecordResponse {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String start_title;
        private String end_title;
        private int distance;
        private int time;
        private String add_time;
        /**
         * is_show is an int, not a boolean.
         */
        private int is_show;
        private List<RoadDataBean> road_data;

        public int getId() {
            return id;
        }

        public String getStart_title() {
            return start_title;
        }

        public String getEnd_title() {
            return end_title;
        }

        public int getDistance() {
            return distance;
        }

        public int getTime() {
            return time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<RoadDataBean> getRoad_data() {
            return road_data;
        }

        public static class RoadDataBean implements Serializable {

            /**
             * Road points are doubles, unlike the string coordinates in most other beans here, so
             * they need no parsing.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
