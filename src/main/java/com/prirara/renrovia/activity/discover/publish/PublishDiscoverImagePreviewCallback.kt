/*
 * When an image in the publish preview is tapped, opens the photo preview screen. It passes the
 * preview list, the high-quality list and the tapped position, and passes null as the last
 * argument.
 */
package com.prirara.renrovia.activity.discover.publish

import android.content.Context
import com.brivatix.ui.view.PublishDiscoverImagePreview
import com.talteren.bridge.activity.PhotoPreviewActivity

class PublishDiscoverImagePreviewCallback(
    private val context: Context
) : PublishDiscoverImagePreview.ImagePreviewListener {
    override fun onPreviewClick(
        previewImages: ArrayList<String>,
        highQualityImages: ArrayList<String>,
        position: Int
    ) {
        PhotoPreviewActivity.startPreview(
            context,
            previewImages,
            highQualityImages,
            position,
            null
        )
    }
}
