/*
 * Serializable bundle of cover, video and their upload result.
 */
package com.brivatix.video.bean

import upload.UploadResult
import java.io.Serializable

class VideoParameterEntity(
    var cover: String,
    var video: String,
    var ossData: UploadResult,
):Serializable
