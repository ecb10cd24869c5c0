/*
 * Holds a serializable list of KmlInfo records, each naming a KML file by name and path with its
 * database id, a visibility flag and a creation time. Both the holder and KmlInfo implement
 * Serializable so the whole structure can be written out, provided the List implementation is
 * serializable too.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

public class KMLInfoBean implements Serializable{

    private List<KmlInfo> kmlInfos;

    public List<KmlInfo> getKmlInfos() {
        return kmlInfos;
    }

    public void setKmlInfos(List<KmlInfo> kmlInfos) {
        this.kmlInfos = kmlInfos;
    }

    public static class KmlInfo implements Serializable{
        /**
         * 数据库的ID
         */
        private long id;
        private String kmlName;
        private String kmlFilePath;
        /**
         * Starts false until setShow(true) is called.
         */
        private boolean isShow;
        private long createTime;//创建时间

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getKmlName() {
            return kmlName;
        }

        public void setKmlName(String kmlName) {
            this.kmlName = kmlName;
        }

        public String getKmlFilePath() {
            return kmlFilePath;
        }

        public void setKmlFilePath(String kmlFilePath) {
            this.kmlFilePath = kmlFilePath;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
