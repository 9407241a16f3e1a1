/*
 * An adapter for the watcher strip in which each row hands its position, the room id and its
 * Watcher to a WatcherHeadImageContainer.
 */
package com.lorvedor.module.livestudio.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R

class LiveStudioWatcherListAdapter(
    private val liveRoomId: String?
) : BaseQuickAdapter<Watcher, BaseViewHolder>(
    R.layout.item_live_studio_watcher_list
) {
    override fun convert(helper: BaseViewHolder, item: Watcher) {
        // getViewOrNull returns null when the row layout has no such id, and binding is then
        // skipped.
        val headImageView = helper.getViewOrNull<WatcherHeadImageContainer>(R.id.watcher_head_image_container)
        headImageView?.bindWatcher(helper.layoutPosition, liveRoomId, item)
    }
}
