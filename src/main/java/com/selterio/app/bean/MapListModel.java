/*
 * Groups tile sources as a list of MapBean, each a text heading with its MapInfo list, reached
 * through getData().getMap(). Every level is Serializable, so the whole model can be passed in
 * serialized form. HistoryMapResponse reuses this shape.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All maps, grouped.
 */
public class MapListModel implements Serializable {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<MapBean> map;

        public List<MapBean> getMap() {
            return map;
        }

        public static class MapBean implements Serializable {

            private String text;
            private List<MapInfo> list;

            public String getText() {
                return text;
            }

            public List<MapInfo> getList() {
                return list;
            }
        }
    }
}
