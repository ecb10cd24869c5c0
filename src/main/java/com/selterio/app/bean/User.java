/*
 * Serializable profile of the signed-in user: token, id, avatar, nickname, QQ field, sex,
 * birthday, region, signature, mobile, score and VIP fields. Every field has a getter, but mobile
 * alone has a setter, so once built, only the mobile number can change through this class.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * The logged-in user.
 */
public class User implements Serializable {

    /**
     * The token travels inside this object, so anything that holds or serializes this User also
     * holds the token.
     */
    private String token;
    private int id;
    private String avatar;
    private String user_nickname;
    private String user_qq;
    /**
     * sex is an int code, and viptype and viptime are strings; this class gives no meaning to
     * their values.
     */
    private int sex;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String signature;
    private String mobile;
    /**
     * score is an int, the same type ScoreCheckResponse uses for a tool's cost.
     */
    private int score;
    private String viptype;
    private String viptime;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSignature() {
        return signature;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScore() {
        return score;
    }

    public String getViptype() {
        return viptype;
    }

    public String getViptime() {
        return viptime;
    }
}
