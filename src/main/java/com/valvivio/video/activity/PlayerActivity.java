package com.valvivio.video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lzy.okgo.model.Response;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

/**
 * The room screen of a live or recorded video: the video id comes from "extra_video_id" (or the
 * "video_to_watch" entity); the server's prepare answer gives the stream, which plays full screen under the
 * anchor's nickname.
 */
public class PlayerActivity extends BasePlayerActivity {

    public static final String EXTRA_VIDEO_ID = "extra_video_id";
    public static final String EXTRA_VIDEO_TO_WATCH = "video_to_watch";

    protected String vid;
    public VideoEntity2 videoEntity;
    protected VideoView videoView;
    protected TextView titleView;
    /** The room's guard prices, read by the gift panel; the room sets it when it loads them. */
    public GuardOptionsEntity guardOptions;
    /** The room's private chat panel, made when the viewer first opens a chat from the room. */
    private LiveChatManager liveChatManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(this);
        titleView.setTextColor(0xffffffff);
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setContentView(root);

        videoEntity = (VideoEntity2) getIntent().getSerializableExtra(EXTRA_VIDEO_TO_WATCH);
        vid = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        if (TextUtils.isEmpty(vid) && videoEntity != null) {
            vid = videoEntity.getVid();
        }
        if (TextUtils.isEmpty(vid)) {
            finish();
            return;
        }
        prepareVideo();
    }

    /** Asks the server for the video's stream and plays it. */
    protected void prepareVideo() {
        ApiHelper.prepareVideo(this, vid, new StatusCodeCallback<VideoPrepareEntity>() {
            @Override
            public void onSuccess(Response<VideoPrepareEntity> response) {
                VideoPrepareEntity entity = response.body();
                if (isFinishing() || entity == null) {
                    return;
                }
                if (entity.getOwner() != null) {
                    titleView.setText(entity.getOwner().getNick());
                }
                onUrlChanged(entity.getPlayUrl());
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(PlayerActivity.this, message);
                finish();
            }
        });
    }

    @Override
    public void onUrlChanged(String url) {
        super.onUrlChanged(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(player -> videoView.start());
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (liveChatManager != null) {
            liveChatManager.release();
        }
        releasePlayer();
        super.onDestroy();
    }

    /** Brings the player back in front after a panel over it closes. */
    public void showPlayerView() {
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.bringToFront();
        }
    }

    /** Opens the room's private chat panel with the user of that IM account. */
    public void openPrivateChat(String imUser, String nickname, boolean fromPlayer) {
        if (liveChatManager == null) {
            liveChatManager = new LiveChatManager(this, imUser, fromPlayer);
        }
        liveChatManager.showChatDialog(imUser, nickname, fromPlayer);
    }
}
