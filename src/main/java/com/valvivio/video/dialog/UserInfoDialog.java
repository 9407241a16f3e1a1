/*
 * Bottom-anchored dialog that shows a user's profile card. Callers start with showUserInfo or
 * checkIdentify. For live videos, checkIdentify first posts the name and vid to the v3 endpoint
 * for an IdentifyEntity. fetchUserInfo then stores the video and requests the full user, and
 * UserInfoCallback shows and fills the dialog and calls bindFollowState once the layout is set.
 * Package listener classes read the fields below directly.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.live_new.IdentifyEntity;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.live.LiveEndViewBinder.LiveEndActionListener;

import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ChatListener;
import base.core.common.listener.FollowStatusCallback;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.lang.ref.WeakReference;

public class UserInfoDialog extends Dialog {

    /**
     * AppPrefs for this context. Its getName2 is compared with user names to hide controls on
     * one's own card.
     */
    AppPrefs accountManager;
    /**
     * The constructor casts the context, so it must be an Activity.
     */
    Activity activity;
    /**
     * Set only through setActionListener. SendMessageRunnable and both follow callbacks read this
     * field rather than the listener passed to showUserInfo.
     */
    LiveEndActionListener actionListener;
    /**
     * Set by fetchUserInfo before the request, so the listeners created later can read the vid and
     * living state.
     */
    VideoEntity2 videoEntity;

    public UserInfoDialog(@NonNull Context context) {
        super(context, R.style.FullScreenUserInfoDialog);
        activity = (Activity) context;
        accountManager = AppPrefs.getInstance(getContext());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void show() {
        // The window attributes are set after super.show.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Portrait uses the screen width. Landscape uses heightPixels, the shorter side there,
            // and pins the dialog to the bottom end. On a 2340 by 1080 landscape screen the width
            // becomes 1080.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = activity.getResources().getDisplayMetrics().widthPixels;
                window.setGravity(Gravity.BOTTOM);
            } else {
                params.width = activity.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.BOTTOM | Gravity.END);
            }
            window.setAttributes(params);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }
    }

    public void checkIdentify(final WeakReference<Activity> activityRef, final VideoEntity2 video, final String name, final boolean hideFansGroup, final boolean addFollowUser, final boolean isMessageToUser,
                              final ChatListener chatListener, final LiveEndActionListener actionListener, final int from, final FollowStatusCallback callback, final boolean isLive
            , final boolean showCancelMic) {
        // Only live videos fetch an IdentifyEntity. Otherwise null is passed on, and the
        // mystery-man layout cannot be chosen.
        if (isLive) {
            OkGoConfig.post(ApiUrls.v3).tag(activity)
                    .params("name", name)
                    .params("vid", video.getVid())
                    .executeLotus(new StatusCodeCallback<IdentifyEntity>() {
                        @Override
                        public void onSuccess(Response<IdentifyEntity> response) {
                            IdentifyEntity identify = response.body();
                            // A null body passes a null entity on, which also rules out the
                            // mystery-man layout.
                            fetchUserInfo(activityRef, video, name, hideFansGroup, addFollowUser, isMessageToUser, chatListener, actionListener, from
                                    , callback, isLive, showCancelMic, identify);
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            return true;
                        }
                    });
        } else {
            fetchUserInfo(activityRef, video, name, hideFansGroup, addFollowUser, isMessageToUser, chatListener, actionListener, from
                    , callback, isLive, showCancelMic, null);
        }
    }

    public void showUserInfo(final WeakReference<Activity> activityRef, final VideoEntity2 video, final String name, final boolean hideFansGroup, final boolean addFollowUser, final boolean isMessageToUser,
                             final ChatListener chatListener, final LiveEndActionListener actionListener, final int from, final FollowStatusCallback callback, final boolean isLive
            , final boolean showCancelMic) {

        checkIdentify(activityRef, video, name, hideFansGroup, addFollowUser, isMessageToUser, chatListener, actionListener, from
                , callback, isLive, showCancelMic);
    }

    public void fetchUserInfo(final WeakReference<Activity> activityRef, final VideoEntity2 video, final String name, boolean hideFansGroup, final boolean addFollowUser, final boolean isMessageToUser,
                              final ChatListener chatListener, final LiveEndActionListener actionListener, final int from, final FollowStatusCallback callback, final boolean isLive,
                              final boolean showCancelMic, final IdentifyEntity identifyEntity) {
        videoEntity = video;
        final boolean isSelf;
        // Compares the requested name with the video's name, so name must not be null.
        isSelf = name.equals(video.getName());
        final String selfName = AppPrefs.getInstance(getContext()).getName2();
        ApiHelper.getUserFullByName(activity, name, new UserInfoCallback(this, isSelf, isLive, identifyEntity, selfName, name, video, activityRef, hideFansGroup, addFollowUser, isMessageToUser, chatListener, actionListener, from, callback, showCancelMic));

    }

    /**
     * Must run after setContentView, because it looks up the follow label, action button and fan
     * count in the current layout.
     */
    final void bindFollowState(final BaseUserEntity user, final String vid, final FollowStatusCallback callback) {
        final TextView followStatusView = findViewById(R.id.user_follow_status_tv);
        TextView ll = findViewById(R.id.player_action_btn);
        final TextView fansView = findViewById(R.id.user_fans_tv);
        if (user.getFollowed() == 1) {
            followStatusView.setText(activity.getString(R.string.followed));
            followStatusView.setTextColor(activity.getResources().getColor(R.color.color_3));
        } else {
            followStatusView.setText(activity.getString(R.string.follow_plus));
            followStatusView.setTextColor(activity.getResources().getColor(R.color.colorRed1));
        }
        // On one's own card, the follow label is removed and the action button is hidden but keeps
        // its space.
        if (accountManager.getName2().equals(user.getName())) {
            followStatusView.setVisibility(View.GONE);
            ll.setVisibility(View.INVISIBLE);
        }
        // Each call attaches a new listener that replaces the earlier one and shares the same user
        // object with its callbacks.
        followStatusView.setOnClickListener(new FollowClickListener(this, user, vid, followStatusView, callback, fansView));
    }

    public void setActionListener(LiveEndActionListener actionListener) {
        this.actionListener = actionListener;

    }

}
