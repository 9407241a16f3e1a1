/*
 * Maps each kind of resource to a directory under the app's files/resources, and offers unzip,
 * file writing and frame animation config reading. dir builds the nested path and calls mkdirs
 * each time, so its getters return a directory created on lookup, while getFile creates nothing.
 * unzip and writeFile turn every exception into false instead of throwing.
 */
package cache

import com.brivatix.resources.AppHolder
import com.brivatix.resources.bean.resources.GiftFrameAnimationBean
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * 资源缓存目录：礼物动画/进阶动画/音效、用户形象、UI、主题，各按 id（主题按文件名）一个目录；
 * 下载的压缩包解压到目录里，帧动画目录里的 config.json 描述帧图片
 */
class CacheDirectoryHelper {

    companion object {

        /**
         * The file name readFrameAnimationConfig looks for inside an animation directory.
         */
        private const val FRAME_ANIMATION_CONFIG = "config.json"

        /**
         * Resolved on every call from AppHolder's context, so that context must be available
         * first.
         */
        private fun root(): File = File(AppHolder.getContext().filesDir, "resources")

        /**
         * dir("gift", "7", "ani") gives files/resources/gift/7/ani; mkdirs' result is ignored, so
         * the File is returned even if it could not be created.
         */
        private fun dir(vararg names: String): File {
            var file = root()
            names.forEach { file = File(file, it) }
            file.mkdirs()
            return file
        }

        /**
         * Unlike the other getters, nothing is created; the file may not exist.
         */
        @JvmStatic
        fun getFile(id: String): File = File(root(), id)

        @JvmStatic
        fun getGiftAniDir(giftId: Int): File = dir("gift", giftId.toString(), "ani")

        /**
         * Same directory as getGiftAniDir, as is getGiftDir below.
         */
        @JvmStatic
        fun getGiftAnimationDir(giftId: Int): File = getGiftAniDir(giftId)

        @JvmStatic
        fun getGiftDir(giftId: Int): File = getGiftAniDir(giftId)

        @JvmStatic
        fun getGiftEvolveAniDir(giftId: Int): File = dir("gift", giftId.toString(), "evolve")

        /**
         * Same directory as getGiftEvolveAniDir.
         */
        @JvmStatic
        fun getComboGiftDir(giftId: Int): File = getGiftEvolveAniDir(giftId)

        @JvmStatic
        fun getGiftAudioDir(giftId: Int): File = dir("gift", giftId.toString(), "audio")

        @JvmStatic
        fun getGiftResourceDir(resourceKey: String?): File = dir("gift", "res", resourceKey ?: "")

        @JvmStatic
        fun getUserImageDir(userImageId: Int): File = dir("user_image", userImageId.toString())

        /**
         * Same directory as getUserImageDir.
         */
        @JvmStatic
        fun getResourceDir(userImageId: Int): File = getUserImageDir(userImageId)

        @JvmStatic
        fun getUiDir(id: Int): File = dir("ui", id.toString())

        @JvmStatic
        fun getAppThemeDir(name: String): File = dir("app_theme", name)

        /**
         * 记下礼物最近一次播放的时间（目录的修改时间）
         */
        @JvmStatic
        fun markGiftUsed(giftId: Int) {
            // The directory's modified time serves as the last-played time; getGiftDir creates it
            // first, and the result of setLastModified is ignored.
            getGiftDir(giftId).setLastModified(System.currentTimeMillis())
        }

        /**
         * 把压缩包解压到 directory，返回是否解压成功
         */
        @JvmStatic
        fun unzip(inputStream: InputStream, directory: File): Boolean {
            // Created before reading so its canonical path can be taken as the root.
            directory.mkdirs()
            return try {
                // Canonical paths resolve ".." and symbolic links; an entry must equal the root or
                // sit under root plus a separator, which keeps a sibling such as ".../ani2" from
                // passing the prefix check for ".../ani". Entry "../x" resolves outside, throws,
                // and unzip returns false.
                val rootPath = directory.canonicalPath
                // use closes the zip stream and with it the given inputStream.
                ZipInputStream(inputStream).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val file = File(directory, entry.name)
                        val path = file.canonicalPath
                        if (path != rootPath && !path.startsWith(rootPath + File.separator)) {
                            throw IllegalArgumentException("zip entry outside target directory: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            // Parents are created because an archive may list files without
                            // separate directory entries.
                            file.parentFile?.mkdirs()
                            // An existing file is overwritten; copyTo reads only the current
                            // entry's data.
                            FileOutputStream(file).use { zip.copyTo(it) }
                        }
                        entry = zip.nextEntry
                    }
                }
                true
            } catch (e: Exception) {
                // Files extracted before the failing entry stay in the directory.
                false
            }
        }

        @JvmStatic
        fun writeFile(inputStream: InputStream, file: File): Boolean {
            return try {
                file.parentFile?.mkdirs()
                // Both streams are closed on success and failure; an existing file is overwritten.
                inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 目录里帧动画的配置，没有或读不出时为 null
         */
        @JvmStatic
        fun readFrameAnimationConfig(directory: File): GiftFrameAnimationBean? {
            val file = File(directory, FRAME_ANIMATION_CONFIG)
            // A missing config returns null without reading anything.
            if (!file.exists()) return null
            return try {
                // Read errors and malformed JSON both end as null.
                Gson().fromJson(file.readText(), GiftFrameAnimationBean::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseFrameAnimationConfig(directory: File): GiftFrameAnimationBean? = readFrameAnimationConfig(directory)
    }
}
