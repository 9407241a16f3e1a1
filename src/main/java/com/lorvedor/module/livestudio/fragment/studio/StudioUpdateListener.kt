package com.lorvedor.module.livestudio.fragment.studio

/**
 * What a room page hears from its host: the studio shown or left (the scrolling pager and the
 * single-room activities call these by vid), and user or assets updates pushed as JSON text.
 */
interface StudioUpdateListener {

    fun onStudioOpen(vid: String?) {}

    fun onStudioClose(vid: String?) {}

    fun onUserUpdate(userStr: String?)

    fun onAssetsUpdate(assetsStr: String?)
}
