package com.valvivio.video.bean.socket;

import com.renrovia.network.bean.WatchingUserEntity;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class JoinOk {

    private VideoStatus video_status;
    private List<WatchingUserEntity> watching_list;

    public VideoStatus getVideo_status() {
        return video_status;
    }

    public List<WatchingUserEntity> getWatching_list() {
        return watching_list;
    }

    /** The room's state when the anchor rejoins: live 0 means the live has ended; status 3 means it was stopped by the server. */
    public static class VideoStatus {
        private int live;
        private int status;

        public int getLive() {
            return live;
        }

        public int getStatus() {
            return status;
        }
    }
}
