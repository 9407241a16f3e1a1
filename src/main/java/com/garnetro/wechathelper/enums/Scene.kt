/*
 * Maps each WeChat share target to the SDK's scene constant, which is read through value.
 */
package com.garnetro.wechathelper.enums

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享目标：会话、朋友圈、收藏
 */
enum class Scene(val value: Int) {
    Session(SendMessageToWX.Req.WXSceneSession),
    Timeline(SendMessageToWX.Req.WXSceneTimeline),
    Favorite(SendMessageToWX.Req.WXSceneFavorite)
}
