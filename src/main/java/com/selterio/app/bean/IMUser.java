/*
 * Holds a member's id and avatar as strings; it is Serializable so member lists can be serialized.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * A group member.
 */
public class IMUser implements Serializable {

    private String id;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
