/*
 * Parsed by Gson from an object holding personal_info, task_status and unread. The Java field
 * names differ from the JSON keys, so the annotation, not the field name, decides what is read.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class PersonalListInfo extends Object implements Serializable {
    @SerializedName(value = "personal_info")
    private ArrayList<PersonalListItemEntity> personalList;
    @SerializedName(value = "task_status")
    private String taskStatus;
    @SerializedName(value = "unread")
    private String unread;

    public final ArrayList<PersonalListItemEntity> getPersonalList() {
        return personalList;
    }

    public final String getTaskStatus() {
        return taskStatus;
    }

    public final String getUnread() {
        return unread;
    }
}
