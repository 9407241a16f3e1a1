package com.lorvedor.module.livestudio.util.screenshots

import com.renrovia.common.util.FileLocalCacheManager
import java.io.File
import upload.UploadEntity

internal class VideoUploadEntity(private val videoFile: File) : UploadEntity {
	override fun getFilePath(): String {
		return videoFile.absolutePath
	}

	/**
	 * The key is only the file's MIME type, so files of the same type get the same key.
	 */
	override fun getCacheKey(): String {
		return FileLocalCacheManager.getMimeType(videoFile)
	}
}
