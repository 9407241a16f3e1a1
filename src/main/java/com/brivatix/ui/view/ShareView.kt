/*
 * Shows a grid of share targets and reports which one the user taps. The view inflates its layout,
 * puts a RecyclerView in a five-column grid and feeds it the `shareTypes` list through
 * `ShareListAdapter`. The list starts with eight default types, and `setShareTypes` can replace
 * it. A tap looks up the `ShareType` at that position. It passes that type to the optional
 * `IShareListener` and then runs the optional no-argument callback.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivatix.ui.databinding.ViewShareBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
class ShareView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    OnItemClickListener {

    /**
     * Passing `true` for attach adds the inflated layout as a child of this view.
     */
    private val binding = ViewShareBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = ShareListAdapter()
    private val shareTypes = arrayListOf<ShareType>()

    private var shareListener: IShareListener? = null

    private var itemClickListener: (() -> Unit)? = null

    init {
        shareTypes.add(ShareType.WECHAT)
        shareTypes.add(ShareType.WECHAT_POPULARIZE)
        shareTypes.add(ShareType.WECHAT_MOMENTS)
        shareTypes.add(ShareType.WECHAT_MOMENTS_POPULARIZE)
        shareTypes.add(ShareType.QQ)
        shareTypes.add(ShareType.QQ_ZONE)
        shareTypes.add(ShareType.WEI_BO)
        shareTypes.add(ShareType.COPY_LINK_URL)
        binding.recyclerView.also {
            it.setHasFixedSize(true)
            // With five columns, the eight default types fill one row of five and a second row of
            // three.
            it.layoutManager = GridLayoutManager(context, 5)
            it.adapter = adapter
        }
        adapter.setList(shareTypes)
        adapter.setOnItemClickListener(this)
    }

    /**
     * Keeps the order given and adds a duplicate once for each time it appears. An empty call
     * leaves the grid empty. Any value not matched above is skipped.
     */
    fun setShareTypes(vararg types: ShareType) {
        shareTypes.clear()
        for (type in types) {
            when (type) {
                ShareType.WECHAT -> shareTypes.add(ShareType.WECHAT)
                ShareType.WECHAT_POPULARIZE -> shareTypes.add(ShareType.WECHAT_POPULARIZE)
                ShareType.WECHAT_MOMENTS -> shareTypes.add(ShareType.WECHAT_MOMENTS)
                ShareType.WECHAT_MOMENTS_POPULARIZE -> shareTypes.add(ShareType.WECHAT_MOMENTS_POPULARIZE)
                ShareType.QQ -> shareTypes.add(ShareType.QQ)
                ShareType.QQ_ZONE -> shareTypes.add(ShareType.QQ_ZONE)
                ShareType.WEI_BO -> shareTypes.add(ShareType.WEI_BO)
                ShareType.COPY_LINK_URL -> shareTypes.add(ShareType.COPY_LINK_URL)
                else -> Unit
            }
        }
        adapter.setList(shareTypes)
    }

    /**
     * The `adapter` parameter shadows the field, so the lookup uses `this.adapter`. The share
     * listener is notified before the plain callback runs.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val shareType = this.adapter.getItem(position)
        shareListener?.onShareTypeSelected(shareType)
        itemClickListener?.invoke()
    }

    fun setIShareListener(listener: IShareListener) {
        shareListener = listener
    }

    fun setOnItemClickListener(itemClickListener: () -> Unit) {
        this.itemClickListener = itemClickListener
    }
}
