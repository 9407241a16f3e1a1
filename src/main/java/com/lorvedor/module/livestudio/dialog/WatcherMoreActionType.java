/*
 * Lists the actions in a watcher's more-actions panel in the live studio, each pairing a drawable
 * resource id with a fixed display title. Unlike the anchor's list, no action carries a switchable
 * flag.
 */
package com.lorvedor.module.livestudio.dialog;

import androidx.annotation.DrawableRes;

import com.prirara.renrovia.R;

public enum WatcherMoreActionType {
    PRIVATE_LETTER(R.drawable.ic_more_action_private_letter, "私信"),
    SHARE(R.drawable.ic_more_action_share, "分享"),
    TASK_CENTER(R.drawable.ic_more_action_task_center, "用户任务"),
    CLEAR_SCREEN(R.drawable.ic_more_action_clean_screen, "清屏"),
    SCREEN_CAPTURE(R.drawable.ic_more_action_screen_capture, "录屏");

    private final int resId;
    private final String title;


    WatcherMoreActionType(@DrawableRes int icon, String title) {
        this.resId = icon;
        this.title = title;
    }

    public final int getResId() {
        return resId;
    }

    public final String getTitle() {
        return title;
    }
}
