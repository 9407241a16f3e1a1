package wechat.listener;

/**
 * 自定义微信登录回调
 */
public interface WeChatLoginCallback {

    /**
     * 错误
     * @param errorCode
     * @param errorMsg
     */
    void onError(Integer errorCode, String errorMsg);
    /**
     * 取消
     */
    void onCancel();

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     */
    void onFinish();
    /**
     * 刷新
     */
    void onRefresh();
}
