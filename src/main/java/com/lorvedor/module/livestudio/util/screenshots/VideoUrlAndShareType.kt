/*
 * Carries the share URL returned by submitRecord together with the ShareType the upload started
 * with.
 */
package com.lorvedor.module.livestudio.util.screenshots

import com.brivatix.ui.view.ShareType
import java.io.Serializable

class VideoUrlAndShareType(var mVideoUrl: String, var shareType: ShareType) :
	Serializable
