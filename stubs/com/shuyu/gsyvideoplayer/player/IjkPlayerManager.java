// Stand-in for GSYVideoPlayer's IjkPlayerManager (not served; the ijk native engine can't load here).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
