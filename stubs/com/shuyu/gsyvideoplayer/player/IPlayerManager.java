// Stand-in for GSYVideoPlayer's IPlayerManager (not served): a player engine kind.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
