/*
 * A horizontal list of cover images. `setCovers` replaces the adapter's list of URL strings, and
 * each row's `iv_cover` image is loaded from its URL through `GlideUtil`.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
class SocialItemCoverView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private val adapter = SocialItemCoverViewAdapter()

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
    }

    /**
     * Passes null straight on to `setList`.
     */
    fun setCovers(list: ArrayList<String>?) {
        adapter.setList(list)
    }

    class SocialItemCoverViewAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_social_cover_list, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // If the row layout has no `iv_cover`, the row is left blank rather than throwing.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.let {
                GlideUtil.loadUrl(it, item)
            }
        }
    }
}
