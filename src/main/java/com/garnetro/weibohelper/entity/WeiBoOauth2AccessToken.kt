/*
 * A mutable holder for a Weibo login's uid, tokens and expiry time.
 */
package com.garnetro.weibohelper.entity

/**
 * 微博授权结果
 */
class WeiBoOauth2AccessToken {
    var mUid: String? = null
    var mAccessToken: String? = null
    var mRefreshToken: String? = null
    var mExpiresTime: Long = 0
}
