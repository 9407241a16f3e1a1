/*
 * Handles a tap on the anchor-manager button. It closes the user info dialog and opens the
 * anchor-manager dialog for the shown user, passing on the activity reference, listeners and video
 * held by the shared UserInfoCallback.
 */
package com.valvivio.video.dialog;

import android.view.View;

import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.DialogUtils;

import java.lang.ref.WeakReference;

class AnchorManagerClickListener implements View.OnClickListener {
    final UserInfoCallback callback;
    final User user;

    AnchorManagerClickListener(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        //主播管理
        callback.dialog.dismiss();
        final WeakReference activityRef = callback.activityRef;
        // The user's name, not the nickname, goes to the manager dialog. The video entity comes
        // from the dialog, where fetchUserInfo stored it before the profile request.
        DialogUtils.showAnchorManagerDialog(activityRef, user.getName(), callback.hideFansGroup, callback.chatListener, callback.dialog.videoEntity, callback.actionListener);
    }
}
