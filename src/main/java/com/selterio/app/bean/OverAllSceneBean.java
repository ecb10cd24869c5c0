/*
 * Wraps one row of a grouped list for the linkage library's BaseGroupedItem. A header row is built
 * from a flag and a string; a content row is built from an ItemInfo holding one scene's title,
 * city group, text, image link, target link and id.
 */
package com.selterio.app.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * One entry of the panorama list: either a city header or a scene of that city.
 */
public class OverAllSceneBean extends BaseGroupedItem<OverAllSceneBean.ItemInfo> {

    /**
     * Header row: both arguments go straight to the BaseGroupedItem constructor, and no ItemInfo
     * is attached.
     */
    public OverAllSceneBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content row carrying one scene's data to the BaseGroupedItem constructor.
     */
    public OverAllSceneBean(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo {

        private String title;
        private String group;//city
        private String content;
        private String imgUrl;
        private String url;
        private long id;

        /**
         * title and group are stored but have no getters in this class, so only content, imgUrl,
         * url and id can be read back.
         */
        public ItemInfo(String title, String group, String content, String imgUrl, String url, long id) {
            this.title = title;
            this.group = group;
            this.content = content;
            this.imgUrl = imgUrl;
            this.url = url;
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public long getId() {
            return id;
        }
    }
}
