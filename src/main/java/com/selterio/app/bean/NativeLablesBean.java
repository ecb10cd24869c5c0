/*
 * Holds a serializable list of Folder records, each with an id, a name, a list of UserLabelPostBen
 * entries and three flags. Only isShow starts true, statue and isSelect start false, and the lists
 * start null.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

public class NativeLablesBean implements Serializable{

    /**
     * Null until setLists is called.
     */
    private List<Folder> lists;

    public List<Folder> getLists() {
        return lists;
    }

    public void setLists(List<Folder> lists) {
        this.lists = lists;
    }

    public static class Folder implements Serializable{
        private long id;//自动增加，当做 服务器的ID
        private String folderName;        //文件夹名称
        /**
         * Stored and returned by reference, and getFileLists returns null when no list was set.
         */
        private List<UserLabelPostBen> fileLists;        //电子文件信息
        private boolean statue;//是否属于分享标注的
        /**
         * Setter is setShow and getter isShow, dropping the is prefix of the field name.
         */
        private boolean isShow = true;//该文件夹是否显示
        private boolean isSelect;//该文件夹是否被添加

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public List<UserLabelPostBen> getFileLists() {
            return fileLists;
        }

        public void setFileLists(List<UserLabelPostBen> fileLists) {
            this.fileLists = fileLists;
        }

        public boolean isStatue() {
            return statue;
        }

        public void setStatue(boolean statue) {
            this.statue = statue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
