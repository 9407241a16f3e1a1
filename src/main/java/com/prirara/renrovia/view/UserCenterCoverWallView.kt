/*
 * Horizontal list of cover-wall thumbnails behind a fixed header that triggers the edit callback.
 * Selecting a thumbnail marks only that item active, redraws the old and new rows and reports the
 * index to the select listener. Indices passed to selectCover are data indices; the header count
 * is added only when notifying the adapter. selectedIndex is set both by selectCover and while
 * binding an active row.
 */
package com.prirara.renrovia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.network.bean.CoverWall
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ItemUserCenterCoverWallAddBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renrovia.common.util.DensityUtil

class UserCenterCoverWallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs), OnItemClickListener {

    private val adapter: CoverWallAdapter = CoverWallAdapter()

    private var coverSelectListener: ((Int) -> Unit)? = null
    private var editClickListener: (() -> Unit)? = null
    /**
     * Data index of the currently highlighted cover, or null before anything is selected. It tells
     * selectCover which old row to redraw.
     */
    private var selectedIndex: Int? = null

    init {
        setHasFixedSize(true)
        setLayoutManager(LinearLayoutManager(context, HORIZONTAL, false))
        setAdapter(adapter)
        adapter.setOnItemClickListener(this)
    }

    fun setCoverWall(coverWall: ArrayList<CoverWall>?) {
        this.adapter.setList(coverWall)
    }

    /**
     * Every item's active flag is rewritten, so at most one item stays active. An index outside
     * the list clears them all, but the matching notify still runs.
     */
    fun selectCover(index: Int) {
        // 设置选中状态
        adapter.data.forEachIndexed { i, img ->
            if (i == index) {
                img.active = true
            } else {
                img.active = false
            }
        }
        val lastIndex = selectedIndex
        selectedIndex = index
        // The header count is added to turn a data index into an adapter position. Example: with
        // one header, data index 2 is adapter position 3.
        lastIndex?.run { adapter.notifyItemChanged(this + adapter.headerLayoutCount) }
        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        coverSelectListener?.invoke(index)
    }

    fun setCoverSelectListener(listener: (Int) -> Unit) {
        coverSelectListener = listener
    }

    fun setEditClickListener(listener: () -> Unit) {
        editClickListener = listener
    }

    /**
     * The clicked position is passed through unchanged, so the selection also reaches the banner
     * through the select listener.
     */
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectCover(position)
    }

    inner class CoverWallAdapter : BaseQuickAdapter<CoverWall, BaseViewHolder>(
        R.layout.item_coverwall_img,
        null
    ) {
        init {
            // The header is inflated from the application context. Its click reads
            // editClickListener at tap time, so the listener may be set after this adapter exists.
            val addBinding = ItemUserCenterCoverWallAddBinding.inflate(
                LayoutInflater.from(EVBaseNetworkClient.applicationContext)
            )
            addBinding.root.setOnClickListener {
                editClickListener?.invoke()
            }
            setHeaderView(addBinding.root, 0, 0)
        }

        override fun convert(holder: BaseViewHolder, item: CoverWall) {
            // 封面图
            val coverImg = holder.getViewOrNull<ImageView>(R.id.img)
            coverImg?.run {
                item.cover?.let { cover ->
                    GlideUtil.loadUrlWithRadius(this, DensityUtil.dp2px(context, 5f), cover)
                }
            }
            // 选中状态
            val ckView = holder.getViewOrNull<View>(R.id.ckView)
            ckView?.run {
                visibility = if (item.active) {
                    // Binding an active row records its data index as the current selection.
                    selectedIndex = holder.layoutPosition - headerLayoutCount
                    VISIBLE
                } else {
                    INVISIBLE
                }
            }
        }
    }
}
