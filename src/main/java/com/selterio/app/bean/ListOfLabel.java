/*
 * Wraps labels two levels deep: each entry of data.lists holds only a UserLabelPostBen, reached
 * through getUserLabelPostBen(). Check status and each level for null before reaching the label
 * itself.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Labels on the server.
 */
public class ListOfLabel {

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

        public static class ListsBean {

            private UserLabelPostBen userLabelPostBen;

            public UserLabelPostBen getUserLabelPostBen() {
                return userLabelPostBen;
            }
        }
    }
}
