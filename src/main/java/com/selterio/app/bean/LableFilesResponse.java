/*
 * Lists label folders with a success flag. Each folder has a server id, a name and an is_show
 * integer, plus two boolean flags that setters let the app change after loading.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Label folders on the server.
 */
public class LableFilesResponse {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * is_show is an int here, while ListOfCollection keeps is_show as a boolean.
         */
        private int is_show;
        private boolean statue;//local flag
        private boolean select;//local flag

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIs_show() {
            return is_show;
        }

        public boolean isStatue() {
            return statue;
        }

        /**
         * statue and select both start false and change only through their setters in the shown
         * code.
         */
        public void setStatue(boolean statue) {
            this.statue = statue;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
