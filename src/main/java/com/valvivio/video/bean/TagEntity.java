/*
 * Pairs an int tag id with its name, built empty or with both values, and Serializable so
 * instances can go through Java object serialization.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class TagEntity implements Serializable {
    private int tagid;
    private String tagname;

    public TagEntity() {
    }

    public TagEntity(int tagid, String tagname) {
        this.tagid = tagid;
        this.tagname = tagname;
    }

    public int getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }
}
