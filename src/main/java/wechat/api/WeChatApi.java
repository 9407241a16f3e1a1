package wechat.api;

import com.garnetro.wechathelper.net.response.AccessTokenInfo;
import com.garnetro.wechathelper.net.response.WeChatUserInfo;

import io.reactivex.l;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 微信授权接口
 */

public interface WeChatApi {

    /**
     * 通过code获取access_token
     */
    @GET("sns/oauth2/access_token")
    l<AccessTokenInfo> getAccessToken(@QueryMap HashMap<String, String> params);

    /**
     * 拉取用户信息
     */
    @GET("sns/userinfo")
    l<WeChatUserInfo> getUserInfo(@QueryMap HashMap<String, String> params);

}
