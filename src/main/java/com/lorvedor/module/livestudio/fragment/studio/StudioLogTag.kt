package com.lorvedor.module.livestudio.fragment.studio

/**
 * The log tag that the room pages write under, so one filter shows a room's whole story.
 */
object StudioLogTag {
    @JvmStatic
    fun getTag(): String = "LiveStudio"
}
