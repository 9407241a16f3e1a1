package com.valvivio.video.base.mvp;

/**
 * The right item of a screen's toolbar: an icon, or a text in a colour.
 */
public class ToolbarConfig {

    private final boolean showIcon;
    private int iconRes;
    private String text;
    private int textColorRes;

    public ToolbarConfig(boolean showIcon, String text, int textColorRes) {
        this.showIcon = showIcon;
        this.text = text;
        this.textColorRes = textColorRes;
    }

    public ToolbarConfig(int iconRes) {
        this.showIcon = true;
        this.iconRes = iconRes;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
