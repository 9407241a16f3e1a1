/*
 * Callbacks through which a Weibo login reports loading start and end, a missing app, success with
 * a token, cancellation, or an error.
 */
package com.garnetro.weibohelper.listener

import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.entity.WeiBoOauth2AccessToken

/**
 * 微博授权登录的回调
 */
interface WeiBoAuthListener {
    fun onLoadingStart()

    fun onLoadingEnd()

    fun onNotInstall()

    fun onComplete(weiBoOauth2AccessToken: WeiBoOauth2AccessToken?)

    fun onCancel()

    fun onError(weiBoError: WeiBoError?)
}
