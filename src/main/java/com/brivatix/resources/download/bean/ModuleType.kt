/*
 * Six constants carrying no data; their order gives each its ordinal.
 */
package com.brivatix.resources.download.bean

/**
 * 下载资源所属的模块，决定保存目录与下载完成后更新的表
 */
enum class ModuleType {
    GIFT_ANI, GIFT_EVOLVE_ANI, GIFT_AUDIO, USER_IMAGE, UI, APP_THEME
}
