/*
 * Carries a status flag and a DataBean with two separate lists. list holds scenes with an int id,
 * title, cover picture link and target link. typelist holds scene types, each an int id and a
 * name. Both lists are null when unset.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Hot scenes and their types.
 */
public class SceneResponse {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private List<TypelistBean> typelist;

        public List<ListBean> getList() {
            return list;
        }

        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public static class ListBean {

            /**
             * These ids are int, while the city-grouped scene beans use long ids.
             */
            private int id;
            private String title;
            private String title_pic_url;
            private String url;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle_pic_url() {
                return title_pic_url;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class TypelistBean {

            /**
             * A type's id is an int; nothing here links it to the ids in list.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
