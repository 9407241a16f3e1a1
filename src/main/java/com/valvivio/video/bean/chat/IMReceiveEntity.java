/*
 * Holds one incoming instant-message payload: module and type codes, anchor event strings,
 * solo-session and call fields, a private letter, and account values such as bindPhone,
 * certification and signed. Nothing in the class ties the fields together, so a caller decides
 * which ones to read. UserCall is reused for both user_call and stop_solo; AnchorAccept and
 * PkStart repeat subsets of the outer fields but are not referenced by the outer class, so they
 * are filled only when a caller parses into them directly. Every field of the outer class has a
 * getter and a setter, so a handler may also build or patch an instance by hand.
 */
package com.valvivio.video.bean.chat;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class IMReceiveEntity {

    /**
     * The four anchor_ fields are plain strings, so if a value carries structured data a reader
     * must parse it separately.
     */
    private String anchor_accept;
    private String anchor_cancel;
    private String anchor_offline;
    private String anchor_refuse;
    /**
     * bindPhone, certification and imageVideo are public and also have accessors; they are ints
     * rather than booleans, so callers compare codes, and each reads 0 when absent.
     */
    public int bindPhone;
    public int certification;
    public int imageVideo;
    /**
     * init is a primitive boolean, so an absent key reads as false; its getter is getInit rather
     * than isInit.
     */
    private boolean init;
    /**
     * is_followed is an int code, not a boolean, and reads 0 when absent.
     */
    private int is_followed;
    private String join_channel;
    private String module;
    /**
     * pk_start is a string, while PkStart is a separate object form holding toVid; the outer class
     * also has its own toVid field.
     */
    private String pk_start;
    /**
     * A nested PrivateLetter, which getChatMessage can turn into a chat message entity.
     */
    private PrivateLetter pl_message;
    private String push_stop;
    /**
     * signed is a public primitive boolean, so an absent key reads as false.
     */
    public boolean signed;
    public String slide_message;
    /**
     * soloType and solo_id also appear in AnchorAccept with the same types.
     */
    private int soloType;
    private String solo_id;
    /**
     * stop_solo and user_call share the UserCall type, so both carry content, user and user_logo.
     */
    private UserCall stop_solo;
    private String toVid;
    public String today;
    private int type;
    private String updateVersion;
    /**
     * user is a String here, unlike IMTokenEntity, where user is a User object.
     */
    public String user;
    private UserCall user_call;
    private String user_run_out;

    public String getAnchor_accept() {
        return anchor_accept;
    }

    public void setAnchor_accept(String anchor_accept) {
        this.anchor_accept = anchor_accept;
    }

    public String getAnchor_cancel() {
        return anchor_cancel;
    }

    public void setAnchor_cancel(String anchor_cancel) {
        this.anchor_cancel = anchor_cancel;
    }

    public String getAnchor_offline() {
        return anchor_offline;
    }

    public void setAnchor_offline(String anchor_offline) {
        this.anchor_offline = anchor_offline;
    }

    public String getAnchor_refuse() {
        return anchor_refuse;
    }

    public void setAnchor_refuse(String anchor_refuse) {
        this.anchor_refuse = anchor_refuse;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getImageVideo() {
        return imageVideo;
    }

    public void setImageVideo(int imageVideo) {
        this.imageVideo = imageVideo;
    }

    public boolean getInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getJoin_channel() {
        return join_channel;
    }

    public void setJoin_channel(String join_channel) {
        this.join_channel = join_channel;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPk_start() {
        return pk_start;
    }

    public void setPk_start(String pk_start) {
        this.pk_start = pk_start;
    }

    public PrivateLetter getPl_message() {
        return pl_message;
    }

    public void setPl_message(PrivateLetter pl_message) {
        this.pl_message = pl_message;
    }

    public String getPush_stop() {
        return push_stop;
    }

    public void setPush_stop(String push_stop) {
        this.push_stop = push_stop;
    }

    public boolean getSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getSlide_message() {
        return slide_message;
    }

    public void setSlide_message(String slide_message) {
        this.slide_message = slide_message;
    }

    public int getSoloType() {
        return soloType;
    }

    public void setSoloType(int soloType) {
        this.soloType = soloType;
    }

    public String getSolo_id() {
        return solo_id;
    }

    public void setSolo_id(String solo_id) {
        this.solo_id = solo_id;
    }

    public UserCall getStop_solo() {
        return stop_solo;
    }

    public void setStop_solo(UserCall stop_solo) {
        this.stop_solo = stop_solo;
    }

    public String getToVid() {
        return toVid;
    }

    public void setToVid(String toVid) {
        this.toVid = toVid;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public UserCall getUser_call() {
        return user_call;
    }

    public void setUser_call(UserCall user_call) {
        this.user_call = user_call;
    }

    public String getUser_run_out() {
        return user_run_out;
    }

    public void setUser_run_out(String user_run_out) {
        this.user_run_out = user_run_out;
    }

    /**
     * Repeats is_followed, soloType, solo_id, type and user of the outer class with the same types
     * and accessor names.
     */
    public static class AnchorAccept {
        private int is_followed;
        private int soloType;
        private String solo_id;
        private int type;
        public String user;

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public int getSoloType() {
            return soloType;
        }

        public void setSoloType(int soloType) {
            this.soloType = soloType;
        }

        public String getSolo_id() {
            return solo_id;
        }

        public void setSolo_id(String solo_id) {
            this.solo_id = solo_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    /**
     * Holds only toVid, the same field the outer class carries directly.
     */
    public static class PkStart {
        private String toVid;

        public String getToVid() {
            return toVid;
        }

        public void setToVid(String toVid) {
            this.toVid = toVid;
        }
    }

    /**
     * Shared by user_call and stop_solo: text content, the user as a string, and user_logo.
     */
    public static class UserCall {
        private String content;
        public String user;
        private String user_logo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }
    }
}
