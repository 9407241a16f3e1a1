package com.brivatix.ui.view

/**
 * 分享渠道
 */
enum class ShareType {
    WECHAT,
    WECHAT_POPULARIZE,
    WECHAT_MOMENTS,
    WECHAT_MOMENTS_POPULARIZE,
    QQ,
    QQ_ZONE,
    WEI_BO,
    COPY_LINK_URL
}
