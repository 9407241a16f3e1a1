/*
 * Handles taps on the follow label. It chooses an unfollow or a follow request from the user's
 * current followed flag and passes itself to the matching callback. That gives the callback the
 * label, the fan count view and the user object it has to update.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.TextView;

import com.talteren.network.bean.BaseUserEntity;

import app.net.ApiHelper;
import base.core.common.listener.FollowStatusCallback;

class FollowClickListener implements View.OnClickListener {
    final UserInfoDialog dialog;
    /**
     * Shared with the callbacks, which set followed to 0 or 1 after a success, so each click reads
     * the latest state.
     */
    final BaseUserEntity user;
    /**
     * Empty when the shown user is not the video's owner, and the callbacks then skip the action
     * listener.
     */
    final String vid;
    final TextView followStatusView;
    final FollowStatusCallback callback;
    final TextView fansView;

    FollowClickListener(UserInfoDialog dialog, BaseUserEntity user, String vid, TextView followStatusView, FollowStatusCallback callback, TextView fansView) {
        this.dialog = dialog;
        this.user = user;
        this.vid = vid;
        this.followStatusView = followStatusView;
        this.callback = callback;
        this.fansView = fansView;
    }

    @Override
    public void onClick(View v) {
        // Only a value of exactly 1 counts as followed. Any other value sends a follow request.
        if (user.getFollowed() == 1) {//取消关注
            ApiHelper.submitNamedVideo(dialog.activity, user.getName(), vid, new UnfollowCallback(this));
        } else {//关注
            ApiHelper.submitVideoMeta(dialog.activity, user.getName(), vid, new FollowCallback(this));
        }
    }
}
