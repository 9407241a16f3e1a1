package com.lorvedor.module.livestudio.util.screenshots

/**
 * What a room capture holds: a screenshot or a screen recording.
 */
enum class ScreenRecordDataType {
    IMAGE,
    VIDEO
}
