package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat session of a live room of the older screens, on the room's chat server (the video's hcsIp and hcsPort):
 * joining announces the user and answers the room's state (JoinOk), the status call keeps the session alive, and
 * the room's shut-up list is kept for the anchor's and managers' menus.
 */
public class ChatListener {

    /** What a room window (the PK float window) wants to hear: the live's status and the room's messages. */
    public interface Listener {
        void onStatusChanged(int status, int reason);

        void onMessages(List<ChatMessageEntity> messages);
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onStatusChanged(int status, int reason) {
        }

        @Override
        public void onMessages(List<ChatMessageEntity> messages) {
        }
    }

    /** What a room screen hears from its session; each screen overrides the events it shows. */
    public static class Callback {
        public void onNewComment(NewComment comment) {
        }

        public void onNewComments(List<NewComment> comments) {
        }

        public void onNewGifts(List<ChatGiftEntity> gifts) {
        }

        public void onJoinOk(JoinOk result) {
        }

        public void onChatMessages(List<ChatMessageEntity> messages) {
        }

        public void onWatchingUsersLeft(List<WatchingUserEntity> users) {
        }

        public void onInfoUpdate(InfoUpdate info) {
        }

        public void onWatchingUsersJoined(List<WatchingUserEntity> users) {
        }

        public void onSystemMessage(String message) {
        }
    }

    private final Context context;
    private VideoEntity2 video;
    private Callback callback;
    private Listener listener;
    private boolean anchor;
    private boolean connected;
    private final List<String> shutUpList = new ArrayList<>();
    private String prefix = "";
    private String suffix = "";

    public ChatListener(Context context, VideoEntity2 video, Callback callback, boolean anchor) {
        this.context = context;
        this.video = video;
        this.callback = callback;
        this.anchor = anchor;
    }

    public ChatListener(Context context, VideoEntity2 video, Listener listener) {
        this.context = context;
        this.video = video;
        this.listener = listener;
    }

    public void setVideoEntity(VideoEntity2 video) {
        this.video = video;
    }

    /**
     * Opens the session on the room's chat server. With join the user is announced in the room and the room's state
     * comes back to the screen; without it only the session's status is opened (the anchor's own room).
     */
    public void connect(boolean join) {
        if (video == null || TextUtils.isEmpty(video.getHcsIp())) {
            return;
        }
        connected = true;
        final String vid = video.getVid();
        if (join) {
            ApiHelper.getInstance(context).joinChat(video.getHcsIp(), video.getHcsPort(), vid, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JoinOk joinOk = TextUtils.isEmpty(result) ? null : JsonUtils.fromJson(result, JoinOk.class);
                    if (connected && callback != null && joinOk != null) {
                        callback.onJoinOk(joinOk);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (connected && callback != null && !TextUtils.isEmpty(message)) {
                        callback.onSystemMessage(message);
                    }
                }
            });
        }
        ApiHelper.getInstance(context).initChatStatus(video.getHcsIp(), video.getHcsPort(), vid,
                new ApiCallback<ChatStatusEntity>() {
                    @Override
                    public void onSuccess(ChatStatusEntity result) {
                    }
                });
    }

    /** Leaves the room's session; nothing more reaches the screen. */
    public void close() {
        connected = false;
    }

    public void disconnect() {
        close();
    }

    public boolean isAnchor() {
        return anchor;
    }

    /** Shuts a user up in the room (or lets them speak again) and keeps the room's list of shut-up names. */
    public void shutUp(final String name, final boolean shutUp) {
        if (video == null) {
            return;
        }
        ApiHelper.getInstance(context).shutUpUser(video.getHcsIp(), video.getHcsPort(), video.getVid(), name,
                shutUp ? 1 : 0, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        shutUpList.remove(name);
                        if (shutUp) {
                            shutUpList.add(name);
                        }
                    }
                });
    }

    /** The names shut up in this room. */
    public List<String> getShutUpList() {
        return shutUpList;
    }

    /** The text put before and after a sender's name in the room's gift messages. */
    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
