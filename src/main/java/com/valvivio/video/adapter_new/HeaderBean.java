/*
 * Plain holder of one banner page's fields, with a getter and a setter for each and no logic;
 * unset fields stay null, 0 or false.
 */
package com.valvivio.video.adapter_new;

/**
 * One page of the home banner: its picture, the page it opens and how.
 */
public class HeaderBean {
    private String url;
    private String thumb;
    private String title;
    /**
     * Kept as a raw int; nothing here checks its value.
     */
    private int type;
    /**
     * False until set.
     */
    private boolean share;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
