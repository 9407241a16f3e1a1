/*
 * Defines the actions in the anchor's more-actions panel in the live studio. Each action pairs a
 * drawable resource id, a fixed display title and a flag that marks it as a toggle.
 */
package com.lorvedor.module.livestudio.dialog;

import androidx.annotation.DrawableRes;

import com.prirara.renrovia.R;

public enum AnchorMoreActionType {
    BEAUTY_CONSOLE(R.drawable.ic_more_action_beauty_console, "美颜", false),

    //以下均为Switch类型Action，需要在构造方法传参时将isSwitchable设置为true
    MIC_SWITCH(R.drawable.selector_live_studio_more_action_mic_switch_checkbox, "麦克风", true),
    FLASHLIGHT_SWITCH(R.drawable.selector_live_studio_more_action_flashlight_switch_checkbox, "闪光灯", true),

    CAMERA_SWITCH(R.drawable.ic_more_action_camera_switch, "翻转", false),
    SHARE(R.drawable.ic_more_action_share, "分享", false),
    GIFT_ANIMATION_SWITCH(R.drawable.selector_live_studio_more_action_gift_animation_switch_checkbox, "礼物特效", true),
    PRIVATE_LETTER(R.drawable.ic_more_action_private_letter, "私信", false),
    WAREHOUSE(R.drawable.ic_more_action_warehouse, "仓库", false),
    SCREEN_CAPTURE(R.drawable.ic_more_action_screen_capture, "录屏", false);

    private final int resId;
    private final String title;

    /**
     * True only for MIC_SWITCH, FLASHLIGHT_SWITCH and GIFT_ANIMATION_SWITCH; the other six
     * constants pass false.
     */
    private final boolean isSwitchable;


    AnchorMoreActionType(@DrawableRes int icon, String title, boolean isSwitchable) {
        this.resId = icon;
        this.title = title;
        this.isSwitchable = isSwitchable;
    }

    public final int getResId() {
        return resId;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isSwitchable() {
        return isSwitchable;
    }
}
