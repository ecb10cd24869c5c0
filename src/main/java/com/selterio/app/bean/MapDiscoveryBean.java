/*
 * Holds two independent lists at the top level, with no status flag. One holds categories, each a
 * name and a numeric cid. The other holds discovery entries, each with a description, view and
 * up-vote counts, the poster's name, a picture url and an avatar. Nothing in the class links an
 * entry to a category.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Map discoveries and their categories.
 */
public class MapDiscoveryBean {

    private List<CategoryBean> category;
    private List<ListsBean> lists;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class CategoryBean {

        private String category_name;
        private int cid;

        public String getCategory_name() {
            return category_name;
        }

        /**
         * Only this CategoryBean has setters. MapFoundCategory's type of the same shape has none,
         * and the two are separate types, so neither can stand in for the other.
         */
        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }

    public static class ListsBean {

        private int id;
        private String description;
        private int views;
        private int up_vote;
        private String username;
        private String img_url;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public int getViews() {
            return views;
        }

        public int getUp_vote() {
            return up_vote;
        }

        public String getUsername() {
            return username;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
