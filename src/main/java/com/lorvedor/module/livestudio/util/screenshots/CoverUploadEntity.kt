/*
 * Adapts the cover file to the uploader's UploadEntity interface, giving its absolute path as the
 * upload source.
 */
package com.lorvedor.module.livestudio.util.screenshots

import com.renrovia.common.util.FileLocalCacheManager
import java.io.File
import upload.UploadEntity

class CoverUploadEntity(private val coverFile: File) : UploadEntity {
	override fun getPath(): String {
		return coverFile.absolutePath
	}

	/**
	 * The type is the file's MIME type.
	 */
	override fun getType(): String {
		return FileLocalCacheManager.getMimeType(coverFile)
	}
}
