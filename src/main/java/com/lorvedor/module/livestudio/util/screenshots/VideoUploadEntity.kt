/*
 * Adapts the recorded video file to the uploader's UploadEntity interface, giving its absolute
 * path as the upload source.
 */
package com.lorvedor.module.livestudio.util.screenshots

import com.renrovia.common.util.FileLocalCacheManager
import java.io.File
import upload.UploadEntity

internal class VideoUploadEntity(private val videoFile: File) : UploadEntity {
	override fun getPath(): String {
		return videoFile.absolutePath
	}

	/**
	 * The type is the file's MIME type.
	 */
	override fun getType(): String {
		return FileLocalCacheManager.getMimeType(videoFile)
	}
}
