/*
 * Holds a response with a boolean status, a des text and a DataBean of city lists. DataBean groups
 * City entries into a hot list, a province list and one list per continent, including Antarctica.
 * All members are plain fields with getters and setters, and nothing is validated or copied.
 */
package com.selterio.app.bean;

import java.util.List;

public class HotCitys {

    /**
     * Starts false, with des and data null until set.
     */
    private boolean status;
    private String des;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Each list is null until set, and getters return the stored list itself, so a caller that
     * changes it changes this holder.
     */
    public static class DataBean {
        /**
         * hotcity and provinceList are kept apart from the continent lists that follow, and
         * nothing stops one city from appearing in several lists.
         */
        private List<City> hotcity;
        private List<City> provinceList;
        private List<City> asia;
        private List<City> namerican;
        private List<City> samerican;
        private List<City> europe;
        private List<City> africa;
        private List<City> oceania;
        private List<City> antarctica;

        public List<City> getHotcity() {
            return hotcity;
        }

        public void setHotcity(List<City> hotcity) {
            this.hotcity = hotcity;
        }

        public List<City> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<City> provinceList) {
            this.provinceList = provinceList;
        }

        public List<City> getAsia() {
            return asia;
        }

        public void setAsia(List<City> asia) {
            this.asia = asia;
        }

        public List<City> getNamerican() {
            return namerican;
        }

        public void setNamerican(List<City> namerican) {
            this.namerican = namerican;
        }

        public List<City> getSamerican() {
            return samerican;
        }

        public void setSamerican(List<City> samerican) {
            this.samerican = samerican;
        }

        public List<City> getEurope() {
            return europe;
        }

        public void setEurope(List<City> europe) {
            this.europe = europe;
        }

        public List<City> getAfrica() {
            return africa;
        }

        public void setAfrica(List<City> africa) {
            this.africa = africa;
        }

        public List<City> getOceania() {
            return oceania;
        }

        public void setOceania(List<City> oceania) {
            this.oceania = oceania;
        }

        public List<City> getAntarctica() {
            return antarctica;
        }

        public void setAntarctica(List<City> antarctica) {
            this.antarctica = antarctica;
        }
    }
}
