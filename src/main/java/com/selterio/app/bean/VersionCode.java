/*
 * Status and a DataBean wrapping a Version: a version name string, an int version_code, an int
 * is_hot, a link and a description. All are read through getters and are null or 0 when unset.
 */
package com.selterio.app.bean;

/**
 * Latest app version.
 */
public class VersionCode {

    private boolean status;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Version version;

        public Version getVersion() {
            return version;
        }

        public static class Version {

            private String version;
            /**
             * version_code is an int and can be compared numerically, while version is only a
             * string.
             */
            private int version_code;
            /**
             * is_hot is an int, not a boolean, and no meaning is given to its values here.
             */
            private int is_hot;
            private String link;
            private String descript;

            public String getVersion() {
                return version;
            }

            public int getVersion_code() {
                return version_code;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public String getLink() {
                return link;
            }

            public String getDescript() {
                return descript;
            }
        }
    }
}
