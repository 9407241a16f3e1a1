// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (not served).
package com.shuyu.gsyvideoplayer.listener;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
