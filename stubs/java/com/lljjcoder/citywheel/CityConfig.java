// Stand-in for crazyandcoder's citypicker CityConfig (library not served here).
package com.lljjcoder.citywheel;

/**
 * Settings of the city picker, made with {@link Builder}. The wheels are the platform's number
 * pickers, so the item layout, visible count, shadow and line settings are taken and not used.
 */
public class CityConfig {

    public enum WheelType {
        /** Province only. */
        PRO,
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    public String title = "选择地区";
    public int titleTextSize = 18;
    public String titleTextColor = "#585858";
    public String titleBackgroundColor = "#E9E9E9";
    public String confirmText = "确定";
    public String confirmTextColor = "#0000FF";
    public int confirmTextSize = 16;
    public String cancelText = "取消";
    public String cancelTextColor = "#000000";
    public int cancelTextSize = 16;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public boolean showBackground = true;
    public String defaultProvinceName = "";
    public String defaultCityName = "";
    public String defaultDistrict = "";
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;
    public boolean showGAT;

    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int sp) {
            config.titleTextSize = sp;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int sp) {
            config.confirmTextSize = sp;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int sp) {
            config.cancelTextSize = sp;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        /** Whether the screen behind is dimmed. */
        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String name) {
            config.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            config.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultDistrict = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int dp) {
            return this;
        }

        /** Whether Hong Kong, Macao and Taiwan are offered. */
        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }

        /**
         * build hands back the builder's own config object, so setters called on the builder
         * afterwards still change a config already built; the library's build makes a new
         * CityConfig from the builder instead.
         */
        public CityConfig build() {
            return config;
        }
    }
}
