package com.valvivio.video.bean.change_psd;

import com.valvivio.video.bean.chat.PrivateLetter;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CheckPsdEntity {

    private String anchor_accept;
    private String anchor_cancel;
    private String anchor_offline;
    private String anchor_refuse;
    public int bindPhone;
    public int certification;
    public int imageVideo;
    private boolean init;
    private String join_channel;
    private String module;
    private PrivateLetter pl_message;
    private String push_stop;
    public boolean signed;
    private Object stop_solo;
    public String today;
    private String updateVersion;
    private String user_call;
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

    public Object getStop_solo() {
        return stop_solo;
    }

    public void setStop_solo(Object stop_solo) {
        this.stop_solo = stop_solo;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUser_call() {
        return user_call;
    }

    public void setUser_call(String user_call) {
        this.user_call = user_call;
    }

    public String getUser_run_out() {
        return user_run_out;
    }

    public void setUser_run_out(String user_run_out) {
        this.user_run_out = user_run_out;
    }
}
