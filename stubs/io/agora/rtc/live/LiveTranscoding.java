// Stand-in for Agora RTC 3.x LiveTranscoding (native engine): how the pushed stream mixes the users.
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

/**
 * Settings the app fills for setLiveTranscoding. addUser appends to the list getUsers returns and
 * keeps userCount equal to its size.
 */
public class LiveTranscoding {
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public float alpha = 1f;
        public int audioChannel;
    }

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public int audioBitrate = 48;
    public int audioChannels = 1;
    public int userCount;
    public AgoraImage backgroundImage;
    public AudioCodecProfileType audioCodecProfile = AudioCodecProfileType.LC_AAC;
    public VideoCodecProfileType videoCodecProfile = VideoCodecProfileType.HIGH;
    private final ArrayList<TranscodingUser> users = new ArrayList<>();

    public enum AudioCodecProfileType { LC_AAC, HE_AAC }

    public enum VideoCodecProfileType { BASELINE, MAIN, HIGH }

    public int addUser(TranscodingUser user) {
        users.add(user);
        userCount = users.size();
        return 0;
    }

    public ArrayList<TranscodingUser> getUsers() {
        return users;
    }
}
