/*
 * Plain mutable holder; aniType defaults to 0 and the other fields to null.
 */
package com.brivatix.resources.bean

/**
 * 进场动画要用的用户形象：资源 id（文本）、动画类型与图片地址
 */
class UserImageEntity {
    var id: String? = null
    var aniType: Int = 0
    var url: String? = null
}
