/*
 * Returns one map find split in two. The data object carries its title, the finder's name and the
 * vote counts. The nested info object carries its id, position, zoom, address, view count and
 * creation time.
 */
package com.selterio.app.bean;

/**
 * One map find with its votes.
 */
public class MapFoundInfoResponse {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;
        private String title;
        private String discoveryUserName;
        /**
         * Up and down votes are separate counts, so a net score is up_vote_count minus
         * down_vote_count; for example, 7 and 2 give 5.
         */
        private int up_vote_count;
        private int down_vote_count;
        private int vote;

        public InfoBean getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public String getDiscoveryUserName() {
            return discoveryUserName;
        }

        public int getUp_vote_count() {
            return up_vote_count;
        }

        public int getDown_vote_count() {
            return down_vote_count;
        }

        public int getVote() {
            return vote;
        }

        public static class InfoBean {

            private int id;
            /**
             * lat, lng and zoom are strings and need parsing before the map can use them; for
             * example, "12" for zoom becomes the number 12.
             */
            private String lat;
            private String lng;
            private String zoom;
            private String address;
            private int views;
            private String create_time;

            public int getId() {
                return id;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getZoom() {
                return zoom;
            }

            public String getAddress() {
                return address;
            }

            public int getViews() {
                return views;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
