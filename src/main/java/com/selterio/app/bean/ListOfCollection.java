/*
 * Returns the user's collected places under data.lists, with a success flag. Each entry holds a
 * title, a creation time, a type icon and name, a visibility flag and a position. Entries are
 * Serializable while the outer classes are not, so single entries can be passed on in serialized
 * form.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's collections.
 */
public class ListOfCollection {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Serializable {

            private int id;
            private String title;
            private String create_time;
            private String typeIcon;
            private String typeName;
            private boolean is_show;
            /**
             * lat, lng and zoom are strings and must be parsed before use on the map.
             */
            private String lat;
            private String lng;
            private String zoom;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTypeIcon() {
                return typeIcon;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isIs_show() {
                return is_show;
            }

            /**
             * is_show is the only field with a setter, so visibility can be changed locally after
             * loading.
             */
            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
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
        }
    }
}
