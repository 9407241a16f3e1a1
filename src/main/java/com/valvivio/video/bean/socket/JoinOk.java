package com.valvivio.video.bean.socket;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class JoinOk {

    private VideoStatus video_status;
    private String watching_list;

    public VideoStatus getVideo_status() {
        return video_status;
    }

    public String getWatching_list() {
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
