/*
 * Holds static user-facing message strings that other code reads by name.
 */
package com.selterio.app.global;

public class Notice {
    //下面是所有通知
    public static String notice_No_Group_Id = "聊天加载出错!";

    public static String notice_No_Group_Name = "请输入小队队名!";
}
