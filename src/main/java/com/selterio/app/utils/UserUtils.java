/*
 * Reads the signed-in user stored by SPManager under Global.USER and returns its fields, with
 * empty strings or 0 when none is stored. Each call reloads the stored object rather than caching
 * it.
 */
package com.selterio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selterio.app.activity.LoginActivity;
import com.selterio.app.bean.User;
import com.selterio.app.global.Global;

public class UserUtils {
    public static boolean islogin(Context context) { //判断用户登录状态控制
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        // A user counts as logged in only when a stored object exists and its token is non-empty;
        // a saved user with an empty token is treated as logged out.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            return false;
        }
        return true;
    }

    /**
     * Unlike islogin, this returns the stored token as it is, without checking whether it is
     * empty.
     */
    public static String getToken(Context context) {
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        if (user != null) {
            return user.getToken();
        } else {
            return "";
        }
    }

    public static String getVipType(Context context) {
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        if (user != null) {
            return user.getViptype();
        } else {
            return "";
        }
    }

    public static String getLogoUrl(Context context) {
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        if (user != null) {
            return user.getAvatar();
        } else {
            return "";
        }
    }

    public static int getUserId(Context context) {
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        if (user != null) {
            return user.getId();
        } else {
            return 0;
        }
    }

    public static int getUserCoins(Context context) {
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        if (user != null) {
            return user.getScore();
        } else {
            return 0;
        }
    }

    public static void notLogin2LoginPage(Context context) {
        // LoginActivity is opened only when islogin is false; otherwise nothing happens.
        if (!islogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
