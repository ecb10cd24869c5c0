/*
 * Lists find categories, each a name and a numeric cid, with no status flag and no setters, unlike
 * the same-shaped type in MapDiscoveryBean.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Categories for a map find.
 */
public class MapFoundCategory {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String category_name;
        private int cid;

        public String getCategory_name() {
            return category_name;
        }

        public int getCid() {
            return cid;
        }
    }
}
