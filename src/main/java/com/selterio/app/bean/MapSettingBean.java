/*
 * Stores the map display switches as serializable booleans with getters and setters. A new
 * instance starts with isOpenRotate, isShowShizi and isShowKmlTitle true and every other switch
 * false.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * 开关设置
 */

public class MapSettingBean implements Serializable{

    /**
     * These true initializers apply only to instances built by the constructor, because Java
     * deserialization skips field initializers and takes each value from the stream.
     */
    private boolean isOpenRotate = true ;//是否允许旋转翻转
    private boolean isShowShizi = true ;//是否显示十字线
    private boolean isShowZhinanzhen ;//是否显示指南针
    private boolean isShowLuopanCipianjiao ;//是否显示罗盘磁偏角
    private boolean isShowLonlatNet ;//是否显示经纬度网格
    private boolean isDarkMode ;//是否是暗夜模式
    private boolean isShowKmlTitle = true;

    public boolean isOpenRotate() {
        return isOpenRotate;
    }

    /**
     * Setter names drop the is prefix, e.g. setOpenRotate writes isOpenRotate, and every switch
     * here follows that pattern.
     */
    public void setOpenRotate(boolean openRotate) {
        isOpenRotate = openRotate;
    }

    public boolean isShowShizi() {
        return isShowShizi;
    }

    public void setShowShizi(boolean showShizi) {
        isShowShizi = showShizi;
    }

    public boolean isShowZhinanzhen() {
        return isShowZhinanzhen;
    }

    public void setShowZhinanzhen(boolean showZhinanzhen) {
        isShowZhinanzhen = showZhinanzhen;
    }

    public boolean isShowLuopanCipianjiao() {
        return isShowLuopanCipianjiao;
    }

    public void setShowLuopanCipianjiao(boolean showLuopanCipianjiao) {
        isShowLuopanCipianjiao = showLuopanCipianjiao;
    }

    public boolean isShowLonlatNet() {
        return isShowLonlatNet;
    }

    public void setShowLonlatNet(boolean showLonlatNet) {
        isShowLonlatNet = showLonlatNet;
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    public void setDarkMode(boolean darkMode) {
        isDarkMode = darkMode;
    }

    public boolean isShowKmlTitle() {
        return isShowKmlTitle;
    }

    public void setShowKmlTitle(boolean showKmlTitle) {
        isShowKmlTitle = showKmlTitle;
    }
}
