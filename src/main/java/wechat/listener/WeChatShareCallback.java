package wechat.listener;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信分享回调
 */

public interface WeChatShareCallback {

    /**
     * 分享开始的回掉
     */
    void onStart();

    /**
     * 分享之后的回调
     *
     * @param resp SendMessageToWX.Resp
     */
    void onResponse(SendMessageToWX.Resp resp);

    /**
     * 成功
     *
     * @param resp SendMessageToWX.Resp
     */
    void onSuccess(SendMessageToWX.Resp resp);

    /**
     * 取消
     *
     * @param resp SendMessageToWX.Resp
     */
    void onCancel(SendMessageToWX.Resp resp);

    /**
     * 失败
     *
     * @param resp SendMessageToWX.Resp
     */
    void onError(SendMessageToWX.Resp resp);

    /**
     * 不支持
     *
     * @param resp SendMessageToWX.Resp
     */
    void onUnsupported(SendMessageToWX.Resp resp);
}
