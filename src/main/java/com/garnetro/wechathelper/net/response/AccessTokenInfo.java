package com.garnetro.wechathelper.net.response;

/**
 * Reply of WeChat's sns/oauth2/access_token: the token, its lifetime (seconds), the user's openid and unionid,
 * or errcode and errmsg.
 */
public class AccessTokenInfo {

    private String access_token;
    private String openid;
    private Long expires_in;
    private String unionid;
    private Integer errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public Long getExpires_in() {
        return expires_in;
    }

    public String getUnionid() {
        return unionid;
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
