/*
 * Shows one tab of gifts as pages in a ViewPager2 with a page indicator, and one adapter per page
 * binds each GiftItem's icon, price, badges and selection. The companion factory packs position,
 * tab id and an optional preselected gift id into the arguments, and onCreate reads them back into
 * fields. Once the view exists, the tab's gifts are fetched and findGift marks the preselected or
 * first gift. The matched gift is then reported through onGiftClicked and scrollListener, and
 * initList builds the pages starting at the computed page index.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.network.util.GiftUtils
import com.renrovia.common.util.LogUtil
import com.garnetro.view.XTextView
import io.reactivex.rxkotlin.subscribeBy
import entity.GiftItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
/**
 * scrollListener defaults to a no-op, so a fragment created without the factory can still call it
 * safely.
 */
class GiftFragment(val scrollListener:(position: Int)->Unit = {}):BaseGiftFragment<GiftItem>() {

    // Binds a single gift cell, and every visual state is set in both directions because recycled
    // holders keep values from earlier items.
    inner class GiftAdapter: BaseQuickAdapter<GiftItem, BaseViewHolder>(
        R.layout.live_studio_gift_item, null) {
        override fun convert(holder: BaseViewHolder, item: GiftItem) {

            holder.getViewOrNull<AppCompatImageView>(R.id.gift_iv)?.also {
                GlideUtil.loadUrl(it, item.iconUrl)
            }

            // costType 1 picks the first unit suffix and any other value picks the second, which
            // is appended straight after the cost.
            var unit = if(item.costType == 1){
                "金币"
            }else {
                "钻石"
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.gift_price)?.also {
                var price = String.format("%s%s",item.cost, unit)
                it.text= price
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.gift_name)?.also {
                it.text = item.name
            }



            // Selected cells get the highlight background and a scale animation, which replays on
            // every rebind, including each notifyDataSetChanged.
            if (item.isSelected){
                holder.getViewOrNull<LinearLayout>(R.id.gift_layout)?.also {
                    it.setBackgroundResource(R.drawable.ic_gift_item_selected)
                }
                playScaleAnimation(holder.itemView)
            }else{
                holder.getViewOrNull<LinearLayout>(R.id.gift_layout)?.also {
                    it.background = null
                }
            }


            // The GONE branches are needed so a recycled holder does not keep a badge left over
            // from a previous item.
            if (item.isUnion) {
                holder.getViewOrNull<XTextView>(R.id.liansong2)?.also {
                    it.visibility = View.VISIBLE
                }
            }else{
                holder.getViewOrNull<XTextView>(R.id.liansong2)?.also {
                    it.visibility = View.GONE
                }
            }


            if (item.isHourRank) {
                holder.getViewOrNull<XTextView>(R.id.xiaosb2)?.also {
                    it.visibility = View.VISIBLE
                }
            }else{
                holder.getViewOrNull<XTextView>(R.id.xiaosb2)?.also {
                    it.visibility = View.GONE
                }
            }



            holder.getViewOrNull<AppCompatImageView>(R.id.gift_selected_iv)?.also {

                // Chooses the corner icon from item.type; resource 0 clears the image for types
                // with no icon.
                when(item.type) {

                    // The image is cleared first, so a nobleLevel outside 3..7 ends up with no
                    // icon rather than a stale one.
                    7 -> {
                        it.setImageResource(0)
                        when (item.nobleLevel) {
                            3 -> {
                                it.setImageResource(R.drawable.ic_exclusive3)

                            }
                            4 -> {
                                it.setImageResource(R.drawable.ic_exclusive4)

                            }
                            5 -> {
                                it.setImageResource(R.drawable.ic_exclusive5)

                            }
                            6 -> {
                                it.setImageResource(R.drawable.ic_exclusive6)

                            }
                            7 -> {
                                it.setImageResource(R.drawable.ic_exclusive7)

                            }
                        }
                    }


                    5 -> {
                        it.setImageResource(R.drawable.ic_gift_lucky_selected)
                    }


                    12 -> {
                        it.setImageResource(R.drawable.icon_fan_exclusive)
                    }

                    8-> {
                        it.setImageResource(R.drawable.ic_guard)
                    }
                    else -> {
                        it.setImageResource(0)

                    }
                }
            }
        }
    }

    companion object {
        /**
         * ARG_SELECT_GIFT_ID is written only when selectGiftId is non-null, and onCreate reads a
         * missing key back as -1.
         */
        fun newInstance(position: Int, tabId: Int, selectGiftId: Int?, scrollListener: (postion: Int) -> Unit): GiftFragment {
            val fragment = GiftFragment(scrollListener)
            LogUtil.log("GiftFragment","newInstance selectGiftId = " + selectGiftId)
            val args: Bundle = Bundle().apply {
                putInt("ARG_POSITION", position)
                putInt("ARG_TAB_ID", tabId)
                selectGiftId?.run {
                    // id of the gift selected by default
                    putInt("ARG_SELECT_GIFT_ID", selectGiftId)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
    private var position = 0
    private lateinit var mViewBinding: FragmentGiftBinding

    // Marks the gift to select in the list and reports it with its page index through listener,
    // which always runs exactly once per call on the main thread.
    private fun findGift(list: ArrayList<GiftItem>, selectGiftId:Int?, listener:(bean:GiftItem?,pos:Int)->Unit){
        // Both null and real ids take the search path; only -1 falls back to default selection.
        if (selectGiftId != -1) {

            var temPosition = 0
            var bean:GiftItem? = null
            // The scan runs on the io scheduler, and its results are captured in bean and
            // temPosition, which are read in onNext on the main thread after the scan finishes.
            Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext {

                    // The loop does not break, so with duplicate ids the last match wins, and
                    // every matching item stays selected. For example, a match at index 17 gives
                    // page 17/8 = 2. With no match, listener gets null and page 0.
                    for ((i,giftItem) in list.withIndex()) {
                        if (selectGiftId == giftItem.id) {
                            giftItem.isSelected = true
                            bean = giftItem
                            // index of the page holding the gift, 8 gifts per page
                            temPosition = i/8
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onComplete = {},
                    onNext = {
                        listener(bean,temPosition)
                    }
                )
        } else{
            // Without a preselected id, only the fragment at position 0 auto-selects its first
            // gift; an empty list there means listener is never called. Other positions report
            // null so pages still get built.
            if (position == 0){
                list.firstOrNull()?.apply {
                    isSelected = true
                    listener(this,0)
                }

            }else{
                listener(null,0)
            }

        }
    }

    // Selection is exclusive across every page: each item's flag becomes true only when its id
    // equals gift.id, and every adapter is redrawn.
    override fun onGiftSelected(gift: GiftItem) {
        LogUtil.log("onSelected","GiftFragment onSelected($gift)")

        adapterMap.forEach { (_, adapter) ->
            adapter.data.forEach {
                it.isSelected = it.id == gift.id
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Clears selection on every page, leaving no gift highlighted.
    override fun refresh() {
        LogUtil.log("onClearSelected", "GiftFragment onClearSelected()")
        adapterMap.forEach { (_, adapter) ->
            adapter.data.forEach {
                it.isSelected = false
            }
            adapter.notifyDataSetChanged()
        }

    }
    override fun getPageIndicator(): PageIndicateView {
        return mViewBinding.pageIndicateView
    }

    override fun getViewPager(): ViewPager2 {
        return mViewBinding.viewPager
    }

    override fun createGiftAdapter(): BaseQuickAdapter<GiftItem, BaseViewHolder> {
        return GiftAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default position to 0.
        position = arguments?.getInt("ARG_POSITION",0) ?: 0
        // giftType is null when the fragment has no arguments.
        giftType = arguments?.getInt("ARG_TAB_ID")
        // selectedPosition holds a gift id, not an index, and -1 means no preselection.
        selectedPosition = arguments?.getInt("ARG_SELECT_GIFT_ID",-1) ?: -1
        LogUtil.log("GiftFragment","onCreate  position = $position   giftId = $giftType  selectGiftId = $selectedPosition")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentGiftBinding.inflate(inflater)
        return mViewBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab's gifts are loaded asynchronously, so pages are built only after the data
        // arrives and findGift has decided the starting page.
        GiftUtils.getGiftsByTabId(giftType) { data: ArrayList<GiftItem> ->

            LogUtil.log("GiftFragment","jdoeddd data.size = " + data.size + "  parentFragment = " + parentFragment)

            findGift(data, selectedPosition) { bean:GiftItem?,temPosition:Int ->
                bean?.apply {

                    // The found gift is treated as if the user had clicked it, and scrollListener
                    // is then told the position.
                    onGiftClicked(bean)
                    scrollListener(position)
                }

                // initList runs whether or not a gift was found, opening at temPosition, which is
                // 0 in that case.
                initList(data,temPosition)
            }

        }
    }
}
