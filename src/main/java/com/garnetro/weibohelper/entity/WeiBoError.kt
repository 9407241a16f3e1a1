package com.garnetro.weibohelper.entity

/**
 * 微博授权失败：错误码与说明
 */
class WeiBoError(val errorCode: String?, val errorMessage: String?)
