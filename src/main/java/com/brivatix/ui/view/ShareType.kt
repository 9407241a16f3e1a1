/*
 * Share channels, each with an icon and a label for the share panel.
 */
package com.brivatix.ui.view

import androidx.annotation.DrawableRes
import com.prirara.renrovia.R

/**
 * 分享渠道：分享面板里的图标与名称
 */
enum class ShareType(@DrawableRes val resId: Int, val title: String) {
    WECHAT(R.drawable.ic_account_bind_wechat_selected, "微信好友"),
    /**
     * The _POPULARIZE entries reuse their plain entry's icon and label, so the panel shows them
     * the same and only the constant tells them apart.
     */
    WECHAT_POPULARIZE(R.drawable.ic_account_bind_wechat_selected, "微信好友"),
    WECHAT_MOMENTS(R.drawable.ic_discover_share_friends, "朋友圈"),
    WECHAT_MOMENTS_POPULARIZE(R.drawable.ic_discover_share_friends, "朋友圈"),
    QQ(R.drawable.ic_account_bind_qq_selected, "QQ好友"),
    QQ_ZONE(R.drawable.ic_account_bind_qq_selected, "QQ空间"),
    WEI_BO(R.drawable.ic_more_share, "微博"),
    COPY_LINK_URL(R.drawable.ic_more_action_share, "复制链接")
}
