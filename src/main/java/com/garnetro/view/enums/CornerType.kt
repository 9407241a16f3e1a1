package com.garnetro.view.enums

/**
 * 圆角类型：四角、仅上边两角、仅下边两角、仅左边、仅右边、无圆角 (XML 枚举值即序号)
 */
enum class CornerType {
    ALL, TOP, BOTTOM, LEFT, RIGHT, RECTANGLE
}
