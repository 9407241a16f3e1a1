/*
 * Holds setup data as strings, two string lists and one flag, serialized through
 * java.io.Serializable. getPermissionList is the only method with logic: it turns each entry of
 * showPermissions into an Integer through NameFormatter.toInt.
 */
package com.valvivio.video.bean.video2;

import com.valvivio.video.utils.NameFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivePrepareEntity implements Serializable {

    private String getLiveUrl;
    private String pushUrl;
    private String shareUrl;
    private List<String> showPermissions;
    private List<String> titles;
    private String vid;
    /**
     * Public with no accessor, so callers read and write it directly; false until assigned.
     */
    public boolean beautySettingExist;
    public String getGetLiveUrl() {
        return getLiveUrl;
    }

    /**
     * Builds a fresh list on each call, so editing the result leaves showPermissions untouched. A
     * null or empty showPermissions gives an empty list. Entries keep their order and duplicates,
     * so ["1","1","3"] becomes three Integers, one per entry, in that order.
     */
    public ArrayList<Integer> getPermissionList() {
        ArrayList<Integer> permissions = new ArrayList<>();
        if (showPermissions != null && !showPermissions.isEmpty()) {
            for (String showPermission : showPermissions) {
                permissions.add(NameFormatter.toInt(showPermission));
            }
        }
        return permissions;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getShowPermissions() {
        return showPermissions;
    }

    public List<String> getTitles() {
        return titles;
    }

    public String getVid() {
        return vid;
    }

    public void setGetLiveUrl(String getLiveUrl) {
        this.getLiveUrl = getLiveUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowPermissions(List<String> showPermissions) {
        this.showPermissions = showPermissions;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
