/*
 * Returns the user's map finds under data.lists, with a success flag read through getStatus. Each
 * find has a description, a category name, a creation time, an address and a status string.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * The user's map finds.
 */
public class ListOfFound {

    private boolean status;
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * This nested type is named Data, not DataBean as in the other replies.
     */
    public static class Data {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private int id;
            private String description;
            private String category_name;
            private String create_time;
            private String address;
            /**
             * This status is a string, unlike the outer boolean status, so compare it with string
             * values such as "1", not with numbers.
             */
            private String status;//"0", "1" or "2"

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAddress() {
                return address;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
