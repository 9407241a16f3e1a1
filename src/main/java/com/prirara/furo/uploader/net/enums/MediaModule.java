package com.prirara.furo.uploader.net.enums;

/**
 * Each constant holds the module string sent with an upload. TRENDS and VOICE_SIGNATURE share
 * "valvivioTrends", so that string cannot be mapped back to a single constant.
 */
public enum MediaModule {
    /*私信*/
    CHAT("privateLetter"),
    /*视频缩略图*/
    VIDEO_THUMB("videoThumb"),
    /*公告图*/
    NOTICE("noticethumb"),
    /*动态*/
    TRENDS("valvivioTrends"),
    /*语音签名*/
    VOICE_SIGNATURE("valvivioTrends"),
    /*头像*/
    PERSON_LOGO("userPic"),
    /*切片视频*/
    CLIPS_VIDEO("clipsVideo"),
    /*切片视频封面*/
    CLIPS_THUMB("clipsThumb"),
    /*生活照*/
    PERSON_IMAGE("userImage"),
    /*用户主页背景*/
    USER_COVER("userShowCover"),
    /*视频封面*/
    VIDEO_COVER("videoCover"),
    /*视频动态*/
    VIDEO_RECORD("videoRecord"),
    /*视频动态封面*/
    VIDEO_RECORD_COVER("videoRecordCover"),
    ;

    private final String module;

    MediaModule(String module) {
        this.module = module;
    }

    public final String getModule() {
        return module;
    }
}
