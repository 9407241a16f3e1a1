package wechat.listener;

import com.garnetro.wechathelper.net.response.AccessTokenInfo;
import com.garnetro.wechathelper.net.response.WeChatUserInfo;

/**
 * 获取用户微信信息回调
 */

public interface WeChatAuthCallback {

    /**
     * 成功
     *
     * @param accessTokenInfo {@link AccessTokenInfo}
     * @param weChatUserInfo  {@link WeChatUserInfo}
     */
    void onSuccess(AccessTokenInfo accessTokenInfo, WeChatUserInfo weChatUserInfo);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(Integer errorCode, String errorMsg);

    /**
     * 取消
     */
    void onCancel();

    /**
     * 用户拒绝授权
     */
    void onAuthDenied();

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     */
    void onFinish();

}
