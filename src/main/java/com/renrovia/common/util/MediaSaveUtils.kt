/*
 * Classifies a path by the text after its last dot, compared case-insensitively against fixed
 * image and video extension sets.
 */
package com.renrovia.common.util

/**
 * 按扩展名判断文件类型：点赞主题目录里的图片、媒体文件
 */
object MediaSaveUtils {

    private val IMAGE = setOf("png", "jpg", "jpeg", "webp", "gif", "bmp")
    private val VIDEO = setOf("mp4", "webm", "3gp", "mkv")

    /**
     * A path without a dot, or a null path, gives "" and matches nothing. Lowercasing lets
     * "PHOTO.JPG" count as an image.
     */
    private fun extension(path: String?) = path?.substringAfterLast('.', "")?.lowercase() ?: ""

    @JvmStatic
    fun isImageFile(path: String?): Boolean = extension(path) in IMAGE

    @JvmStatic
    fun isMediaFile(path: String?): Boolean = extension(path).let { it in IMAGE || it in VIDEO }
}
