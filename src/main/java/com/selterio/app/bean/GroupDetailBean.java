/*
 * Holds one group's ids, name, image, description and creation time as strings, plus two flags.
 * Being Serializable, whole instances can be passed in serialized form. GroupInfoResponse,
 * GroupStatusResponse and MyGroupResponse all carry this same type.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * One group.
 */
public class GroupDetailBean implements Serializable {

    private String group_id;
    private String group_name;
    private String image;
    private String des;
    private String create_time;
    private String owner_id;
    private boolean status;//location sharing on
    private boolean open;//group started

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getImage() {
        return image;
    }

    public String getDes() {
        return des;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isOpen() {
        return open;
    }
}
