package com.lorvedor.module.livestudio.util.screenshots

import com.renrovia.common.util.FileLocalCacheManager
import java.io.File
import upload.UploadEntity

class CoverUploadEntity(private val coverFile: File) : UploadEntity {
	override fun getFilePath(): String {
		return coverFile.absolutePath
	}

	/**
	 * The key is only the file's MIME type, so files of the same type get the same key.
	 */
	override fun getCacheKey(): String {
		return FileLocalCacheManager.getMimeType(coverFile)
	}
}
