package com.garnetro.wechathelper.net.response;

/**
 * Reply of WeChat's sns/userinfo: the user's openid, or errcode and errmsg.
 */
public class WeChatUserInfo {

    private String openid;
    private Integer errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public Integer getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        return errcode == null || errcode == 0;
    }
}
