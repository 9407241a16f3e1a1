package wechat.api;

import com.garnetro.wechathelper.net.response.AccessTokenInfo;
import com.garnetro.wechathelper.net.response.WeChatUserInfo;


import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;
/**
 * 微信授权接口
 */

public interface WeChatApi {

    /**
     * 通过code获取access_token
     */
    @GET("sns/oauth2/access_token")
    Observable<AccessTokenInfo> getAccessToken(@QueryMap HashMap<String, String> params);

    /**
     * 拉取用户信息
     */
    @GET("sns/userinfo")
    Observable<WeChatUserInfo> getUserInfo(@QueryMap HashMap<String, String> params);

}
