/*
 * Builds marker icon URLs in the directory of the default icon URL: one pushpin per colour in the
 * fixed order, then a trailing "more" entry, nine entries in all.
 */
package com.selterio.app.utils;

import com.selterio.app.global.Constant;

import java.util.ArrayList;

/**
 * 标注点可选图标的列表
 */
public class LabelconManage {

    private static final String[] PUSHPIN_COLORS = {"ylw", "blue", "grn", "ltblu", "pink", "purple", "red", "wht"};

    /**
     * 图标地址与默认图标同一目录；最后一项是“更多”，点开图标选择页
     */
    public static ArrayList<String> getLabelIcon() {
        // Keeps everything up to and including the last slash, so a default such as
        // ".../icons/a.png" yields ".../icons/".
        String folder = Constant.defaultLableIconUrl.substring(0, Constant.defaultLableIconUrl.lastIndexOf('/') + 1);
        ArrayList<String> list = new ArrayList<>();
        for (String color : PUSHPIN_COLORS) {
            list.add(folder + color + "-pushpin.png");
        }
        list.add(folder + "more.png");
        return list;
    }
}
