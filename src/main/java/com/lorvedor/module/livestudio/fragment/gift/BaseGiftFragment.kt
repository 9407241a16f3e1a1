/*
 * Shows a gift list as horizontal pages of eight, each page a grid inside one ViewPager2 item.
 * Subclasses supply the pager, the indicator and the item adapter, call initList with data, and
 * handle the picked gift in onGiftSelected. initList splits the list and makes one item adapter
 * per page index, and GiftPagerAdapter.convert binds page i to adapterMap[i]. Clicks go through
 * onGiftClicked, which routes by runtime type to the listener and then to the subclass hook. A
 * page callback, registered in onViewCreated and removed in onDestroyView, keeps the indicator on
 * the current page.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.PackageGift
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import entity.GiftItem

abstract class BaseGiftFragment<T> : Fragment() {

    abstract fun getViewPager(): ViewPager2?
    abstract fun getPageIndicator(): PageIndicateView?
    protected var giftType: Int? = null
    protected var selectedPosition = -1 // 被选中的位置
    /**
     * Keyed by page index; filled by initList and read by GiftPagerAdapter.convert.
     */
    protected val adapterMap = HashMap<Int, BaseQuickAdapter<T, BaseViewHolder>>()
    /**
     * Null until setOnGiftSelectedListener runs; until then, clicks reach only onGiftSelected.
     */
    protected var giftSelectedListener: GiftSelectedListener? = null
        private set

    abstract fun createGiftAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun refresh()

    private val pageChangeCallback = CustomOnPageChangeCallback()
    private val pagerAdapter = GiftPagerAdapter()

    // 分离为多个页面
    private fun splitIntoPages(datas: ArrayList<T>, pageSize: Int): ArrayList<List<T>> {
        val pages = ArrayList<List<T>>()
        // Rounds up, so 19 items at a page size of 8 give 2 + 1 = 3 pages.
        val pageCount = datas.size / pageSize + if (datas.size % pageSize > 0) 1 else 0
        // 循环，把大的list等分为小的list
        var i = 0
        var emptyPageCount = 0
        // An empty list still yields one empty page, so the pager and the indicator show a single
        // blank page.
        if (pageCount == 0) emptyPageCount++
        while (i < pageCount + emptyPageCount) {
            val fromIndex: Int = i * pageSize
            var toIndex: Int = (i + 1) * pageSize
            // Clamps the last page, so for 19 items page 2 runs from 16 to 19. Pages are subList
            // views of the caller's list.
            if (datas.size - 1 < toIndex) toIndex = datas.size
            pages.add(datas.subList(fromIndex, toIndex))
            i++
        }
        return pages
    }

    protected fun initList(giftsBeanList: ArrayList<T>, position: Int = 0) {
        val giftsGroup = splitIntoPages(giftsBeanList, PAGE_SIZE)
        // Each page index gets a fresh item adapter. GiftPagerAdapter binds page i to
        // adapterMap[i].
        for (i in giftsGroup.indices) {
            adapterMap[i] = createGiftAdapter()
        }

        pagerAdapter.setList(giftsGroup)

        getPageIndicator()?.setPageCount(giftsGroup.size)

        getViewPager()?.let {
            // The pager scrolls, with animation, only when the target page differs from the
            // current one.
            if (position != it.currentItem) {
                it.setCurrentItem(position, true)
            }
        }
    }

    protected fun playScaleAnimation(view: View) {
        val animatorSet = AnimatorSet()
        // Shrinks the view to 90% on both axes and back over 200 ms.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        )
        animatorSet.duration = 200
        animatorSet.start()
    }

    protected fun onGiftClicked(checkableItem: T) {
        when (checkableItem) {
            is GiftItem -> {
                // A giftType of 8 sends GiftItem clicks to the graffiti callback instead of the
                // normal one.
                if (giftType == 8) {
                    giftSelectedListener?.onGraffitiGiftSelected(checkableItem)
                    LogUtil.d("BaseGiftFragment", "click 涂鸦礼物 --------- $checkableItem")
                } else {
                    LogUtil.d("BaseGiftFragment", "click -正常礼物 -------- $checkableItem")
                    giftSelectedListener?.onGiftSelected(checkableItem)
                }
            }

            is PackageGift -> {
                giftSelectedListener?.onPackageGiftSelected(checkableItem)
                LogUtil.d("BaseGiftFragment", "click 背包 --------- $checkableItem")
            }
        }

        // Runs for every clicked item after the listener, including items that match neither type.
        onGiftSelected(checkableItem)
    }

    fun setOnGiftSelectedListener(listener: GiftSelectedListener) {
        LogUtil.d("setOnGiftSelectedListener", "this = $this  listener = $listener")
        giftSelectedListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a recreated view does not stack a
        // second callback.
        getViewPager()?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewPager()?.registerOnPageChangeCallback(pageChangeCallback)
        getViewPager()?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        getViewPager()?.adapter = pagerAdapter
    }

    abstract fun onGiftSelected(item: T)

    inner class GiftPagerAdapter : BaseQuickAdapter<List<T>, BaseViewHolder>(
        R.layout.item_gift_view_pager,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: List<T>) {
            val currentPosition = holder.adapterPosition
            // A page with no map entry gets a new adapter, and that adapter is not stored back in
            // the map.
            val giftAdapter = adapterMap[currentPosition] ?: createGiftAdapter()

            LogUtil.d("BaseGiftFragment", "item.size = " + item.size)

            holder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
                setHasFixedSize(true)
                // With eight items per page and four columns, a full page fills two rows.
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = giftAdapter
                // Copies the page, so the grid adapter does not hold the subList view of the
                // caller's list.
                giftAdapter.setList(item.toList())
                // The position counts within this page's grid, so the item is looked up in this
                // page's adapter only.
                giftAdapter.setOnItemClickListener { _, _, position ->
                    val checkableItem = giftAdapter.getItemOrNull(position)
                    checkableItem?.let {
                        onGiftClicked(it)
                    }
                }
            }
        }
    }

    inner class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtil.d("CustomOnPageChangeCallback", "onPageSelected($position)")
            getPageIndicator()?.setCurrentPageIndex(position)
        }
    }

    companion object {

        private const val PAGE_SIZE = 8
    }
}
