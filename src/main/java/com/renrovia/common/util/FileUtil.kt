/*
 * Stateless file helpers: read a file as text, read an asset as text, and write a bitmap as a
 * JPEG.
 */
package com.renrovia.common.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * 文件读写：日志文件内容、assets 中的 json、保存图片
 */
object FileUtil {

    /**
     * 文件的全部文本，文件不存在时为空串
     */
    @JvmStatic
    fun getFileDetails(file: File?): String {
        if (file == null || !file.exists()) return ""
        // Reads the whole file into memory, using Kotlin's default UTF-8.
        return file.readText()
    }

    /**
     * assets 中一个文件的文本
     */
    @JvmStatic
    fun getJson(context: Context, fileName: String): String {
        // The use block closes the reader on success and on failure. A missing asset throws from
        // assets.open and is not caught here.
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    /**
     * 把图片以 JPEG 写入 file（需要时建好上级目录），返回是否写成
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File): Boolean {
        // The result of mkdirs is ignored. If the directory cannot be made, the stream constructor
        // below throws instead.
        file.parentFile?.mkdirs()
        // Opening the stream truncates any existing file before compress runs. Quality 100 is the
        // maximum, and the return value is compress's own success flag.
        return FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
