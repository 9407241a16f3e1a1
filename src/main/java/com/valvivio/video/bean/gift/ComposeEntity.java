/*
 * Plain holder with no logic: the getters and setters only copy fields, so when a key is missing
 * the strings stay null and the flag stays false.
 */
package com.valvivio.video.bean.gift;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ComposeEntity {

    private String composeImg;
    private String composeName;
    private String failReason;
    /**
     * Gson fills this by field name, so the JSON key is spelled isSucess too; the accessors are
     * isSucess and setSucess, which drop the is prefix only on the setter.
     */
    private boolean isSucess;
    private String toolImg;

    public String getComposeImg() {
        return composeImg;
    }

    public void setComposeImg(String composeImg) {
        this.composeImg = composeImg;
    }

    public String getComposeName() {
        return composeName;
    }

    public void setComposeName(String composeName) {
        this.composeName = composeName;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }

    public String getToolImg() {
        return toolImg;
    }

    public void setToolImg(String toolImg) {
        this.toolImg = toolImg;
    }
}
