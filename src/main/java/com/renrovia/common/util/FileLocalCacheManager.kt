/*
 * Saves images into app-specific external directories, Pictures for JPG and PNG and Movies for
 * MP4, and answers file questions such as extension and MIME type. getFilePath builds a path from
 * the directory, a name and the enum's suffix, and generateFilePath uses a timestamp to the second
 * as the name. cacheImage and cacheImageNamed choose a path and pass a URL or local path to
 * saveImage, which downloads or decodes the bitmap and writes it as JPEG at quality 80. saveBitmap
 * writes an in-memory bitmap the same way. The save methods return the path on success and "" on
 * failure, and recycle the bitmap after a successful write.
 */
package com.renrovia.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 流处理和文件管理
 * 1. 图片或其他文件本地缓存和缓存目录管理
 */
object FileLocalCacheManager {

    /**
     * The suffix includes the dot and is appended directly to the name, so JPG with the name "a"
     * gives "a.jpg".
     */
    enum class FileFormat(var fileFormat: String) {
        JPG(".jpg"),
        PNG(".png"),
        MP4(".mp4")
    }

    /**
     * 获取视频存储目录
     */
    private fun getMoviesDir(context: Context): File? {
        // getExternalFilesDir can return null when external storage is unavailable; that null
        // reaches getFilePath.
        val filesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        LogUtil.print("TAG", filesDir?.absolutePath)
        return filesDir
    }

    /**
     * 获取图片存储目录
     */
    private fun getPicturesDir(context: Context): File? {
        val filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        LogUtil.print("TAG", filesDir?.absolutePath)
        return filesDir
    }

    /**
     * 获取文件后缀名
     */
    private fun getFileExtension(file: File?): String? {
        var formatted_filename: String? = null
        if (file != null && file.exists() && !file.isDirectory) {
            val filename = file.name
            // Missing files, directories, names without a dot and names ending in a dot yield
            // null; "Photo.JPG" gives "jpg" and "archive.tar.gz" gives "gz".
            if ("" != filename && !filename.endsWith(".")) {
                val index = filename.lastIndexOf(".")
                if (index != -1) {
                    return filename.substring(index + 1).lowercase(Locale.US)
                }
            }
        }
        return formatted_filename
    }

    /**
     * 通过URL或本地路径读取图片，压缩后保存到目标路径
     */
    private fun saveImage(
        image: String,
        outFormat: Bitmap.CompressFormat,
        destination: String
    ): String {
        var bmp: Bitmap? = null

        // URLs are fetched with HttpURLConnection and decoded straight from the stream; any other
        // string is decoded as a local file path.
        if (image.startsWith("http")) { // 下载到本地
            try {
                val url = URL(image)
                val conn = url.openConnection() as HttpURLConnection
                try {
                    conn.doInput = true
                    conn.connect()
                    val `is` = conn.inputStream
                    // use closes the input stream, and the finally block disconnects even if
                    // decoding throws.
                    bmp = `is`.use { BitmapFactory.decodeStream(it) }
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                // A network IOException returns "" before any destination file is created.
                return ""
            }
        } else {
            bmp = BitmapFactory.decodeFile(image)
        }

        val destFile = File(destination)
        // If decoding fails, bmp is null and "" is returned without creating the destination file.
        if (null == bmp) {
            return ""
        } else {
            try {
                val fos = FileOutputStream(destFile)
                val bos: BufferedOutputStream = BufferedOutputStream(fos)
                bmp.compress(outFormat, 80, bos)
                bos.flush()
                bos.close()
                // The bitmap is recycled only after the stream is closed, so callers cannot reuse
                // it after a successful save.
                bmp.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
            return destFile.absolutePath
        }
    }

    /**
     * 获取自定义的缓存目录和文件名
     */
    fun getFilePath(context: Context, fileName: String, fileFormat: FileFormat): String {
        val targetDir: File? = when (fileFormat) {
            FileFormat.JPG, FileFormat.PNG -> {
                getPicturesDir(context)
            }
            FileFormat.MP4 -> {
                getMoviesDir(context)
            }
        }
        // The separator is inserted twice, so a Pictures directory "/x/Pictures" with the name "a"
        // and JPG gives "/x/Pictures//a.jpg".
        val filePath = "${targetDir?.absolutePath}${File.separator}${File.separator}${fileName}${fileFormat.fileFormat}"
        return filePath
    }

    /**
     * 以当前时间作为文件名，获取自定义的缓存目录和文件名
     */
    fun generateFilePath(context: Context, fileFormat: FileFormat): String {
        val data = Date()
        // Names are 14 digits down to the second, so two calls in the same second produce the same
        // path.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val fileName = simpleDateFormat.format(data)
        return getFilePath(context, fileName,fileFormat)
    }

    fun deleteFile(file: File?) {
        // Only existing regular files are deleted; null and directories are ignored, and the
        // result of delete is discarded.
        if (null != file && file.exists() && file.isFile) {
            file.delete()
        }
    }

    fun getMimeType(file: File?): String {
        val fileExtension = getFileExtension(file) ?: return "file/*"
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        if (mime != null && mime != "")
            return mime
        return "file/*"
    }

    /**
     * 流处理
     */
    fun cacheImage(context: Context, imageUrl: String?): String {
        // A null URL returns "" without touching storage; each non-null call gets a new
        // timestamped JPG path.
        return if (null != imageUrl) {
            val destination = generateFilePath(context, FileFormat.JPG)
            return saveImage(imageUrl, Bitmap.CompressFormat.JPEG, destination)
        } else {
            return ""
        }
    }

    fun cacheImageNamed(context: Context, imageUrl: String?, imageNamed: String?): String {
        if (null != imageUrl) {
            val destination: String

            // A null or empty name falls back to the fixed name "cache_img", so unnamed calls keep
            // writing the same file.
            destination = if (imageNamed == null || imageNamed.isEmpty()) {
                getFilePath(context,"cache_img",FileFormat.JPG)
            } else {
                getFilePath(context,imageNamed,FileFormat.JPG)
            }

            return saveImage(imageUrl, Bitmap.CompressFormat.JPEG, destination)
        } else {
            return ""
        }
    }

    /**
     * The close in finally can throw, which is why IOException is declared.
     */
    @Throws(IOException::class)
    fun saveBitmap(context: Context, fileName: String?, bitmap: Bitmap?):String {
        var fos: OutputStream? = null
        if (bitmap != null) {
            try {
                // A null or empty name falls back to the fixed name "cache_ico".
                val destination: String = if (fileName == null || fileName.isEmpty()) {
                    getFilePath(context,"cache_ico",FileFormat.JPG)
                } else {
                    getFilePath(context,fileName,FileFormat.JPG)
                }

                val bos: BufferedOutputStream = BufferedOutputStream(FileOutputStream(destination))
                // Kept in fos so the finally block closes the stream if compress or flush throws;
                // on success it is closed again there.
                fos = bos
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                bos.flush()
                bos.close()

                bitmap.recycle()
                return destination
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fos?.close()
            }
        }
        // Reached for a null bitmap or after an IOException, so a bitmap that could not be saved
        // is recycled as well.
        bitmap?.recycle()
        return ""
    }
}
