/*
 * Describes a recorded video for the screen-record flow. It always reports the VIDEO data type and
 * returns the video path, cover path and ShareType passed to its constructor.
 */
package com.lorvedor.module.livestudio.util.screenshots

import com.brivatix.ui.view.ShareType

class VideoScreenRecordData(
	private var mVideoPath: String?,
	private var mVideoCoverPath: String?,
	private var mFromType: ShareType
) : IScreenRecordData() {
	override fun getDataType(): ScreenRecordDataType {
		return ScreenRecordDataType.VIDEO
	}

	override fun getPath(): String? {
		return mVideoPath
	}

	override fun getVideoCover(): String? {
		return mVideoCoverPath
	}

	override fun getFromType(): ShareType {
		return mFromType
	}

}
