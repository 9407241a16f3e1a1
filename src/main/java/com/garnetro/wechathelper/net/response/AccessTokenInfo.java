package com.garnetro.wechathelper.net.response;

/**
 * Reply of WeChat's sns/oauth2/access_token: the token and the user's openid, or errcode and errmsg.
 */
public class AccessTokenInfo {

    private String access_token;
    private String openid;
    private Integer errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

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
        return (errcode == null || errcode == 0) && access_token != null;
    }
}
