/*
 * An outer shell only: DataBean declares no fields and just nests StreetBean. StreetBean is a
 * serializable source with id, status, is_vip, name and web link.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * Street view sources.
 */
public class StreetScapeResponse {

    public static class DataBean {

        public static class StreetBean implements Serializable {

            /**
             * id, status and is_vip have setters but no getters in this class. name and web_url
             * have both, so only those two can be read back.
             */
            private int id;
            private int status;
            private int is_vip;
            private String name;
            private String web_url;

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
            }
        }
    }
}
