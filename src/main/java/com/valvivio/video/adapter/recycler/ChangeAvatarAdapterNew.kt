/*
 * Shows a grid of avatar images loaded with Glide and marks at most one of them as selected by id.
 * The selection lives only in selectedId, where -1 means none. toggleSelection and clearSelection
 * change it and redraw every row with notifyDataSetChanged, and convert compares each item's id
 * against it to show or hide the check view.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.valvivio.video.bean.TypeImageInfo
import com.valvivio.video.mvp.adapter.base.MyBaseQuickAdapter

class ChangeAvatarAdapterNew constructor(data: MutableList<TypeImageInfo>) :
    MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(R.layout.change_avatar_item, data) {

    private var selectedId = -1

    /**
     * Passing the already selected id deselects it: with selectedId 7, toggleSelection(7) gives -1
     * and toggleSelection(3) gives 3.
     */
    fun toggleSelection(id: Int) {
        selectedId = if (selectedId == id) -1 else id
        notifyDataSetChanged()
    }

    fun clearSelection(){
        selectedId = -1
        notifyDataSetChanged()
    }

    fun getSelectedId(): Int = selectedId


    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        Glide.with( helper.getView<View>(com.mobile.auth.R.id.image).context)
            .load(item.avatarUrl)
            .into( helper.getView<View>(com.mobile.auth.R.id.image) as ImageView)

        // Both branches set visibility because a recycled holder would otherwise keep the check
        // state of the row it last showed.
        if (item.id ==  selectedId) {
            helper.getView<View>(R.id.check).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.check).visibility = View.GONE
        }
    }
}
