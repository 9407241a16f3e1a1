/*
 * Shows the user's backpack items in a paged gift grid and keeps the chosen item marked.
 * newInstance packs the position, tab id, anchor flag, anchor name and an optional gift id into
 * the arguments, and onCreate reads them back. onViewCreated then calls getPackageInfo, which
 * first fetches fans options for the anchor name and then loads package gifts with the returned
 * fid. The items are sorted, stamped with that fid and handed to initList. Selection is drawn by
 * setting each item's check flag and rebinding every adapter in adapterMap.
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
import repository.AppgwRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.FragmentPackageBinding
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.PackageGift
import api.FansApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PackageFragment(
    private val scrollListener: (page: Int) -> Unit = {}
) : BaseGiftFragment<PackageGift>() {
    private lateinit var mViewBinding: FragmentPackageBinding
    private var isAnchor: Boolean = false
    private var anchorName: String? = null
    private var position: Int = 0
    // Holds the request in flight so that a new load or onDestroyView can cancel it.
    private var packageDisposable: Disposable? = null
    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_TAB_ID = "ARG_TAB_ID"
        private const val ARG_IS_ANCHOR = "ARG_IS_ANCHOR"
        private const val ARG_ANCHOR_NAME = "ARG_ANCHOR_NAME"
        private const val ARG_SELECT_GIFT_ID = "ARG_SELECT_GIFT_ID"

         fun newInstance(
            position: Int,
            tabId: Int,
            isAnchor: Boolean,
             anchorName: String?,
             selectGiftId: Int?,
            scrollListener: (page: Int) -> Unit
        ): PackageFragment {
            val fragment = PackageFragment(scrollListener)
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putInt(ARG_TAB_ID, tabId)
            args.putBoolean(ARG_IS_ANCHOR, isAnchor)
            args.putString(ARG_ANCHOR_NAME, anchorName)
            // When selectGiftId is null the key is left out, so onCreate falls back to -1.
            selectGiftId?.let { args.putInt(ARG_SELECT_GIFT_ID ,it) }
            fragment.arguments = args
            return fragment
        }
    }



    // Clears the selection through the listener before reloading from the network, so no stale
    // item stays selected while new data arrives.
    fun refresh2(){

        giftSelectedListener?.onSelectionCleared()
        getPackageInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(ARG_POSITION, 0) ?: 0
        isAnchor = arguments?.getBoolean(ARG_IS_ANCHOR) ?: false
        anchorName = arguments?.getString(ARG_ANCHOR_NAME, null)
        // The value stored under the gift-id key goes into selectedPosition as it stands, and is
        // -1 when the key is absent.
        selectedPosition = arguments?.getInt(ARG_SELECT_GIFT_ID,-1)?: -1
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mViewBinding is lateinit, so getViewPager and getPageIndicator must only run after this
        // line.
        mViewBinding = FragmentPackageBinding.inflate(inflater)
        return mViewBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getPackageInfo()

    }

    override fun onDestroyView() {
        packageDisposable?.dispose()
        packageDisposable = null
        super.onDestroyView()
    }
    private fun getPackageInfo(){
        // Set inside flatMap so that onNext can copy it onto each item; it stays null until the
        // fans options arrive.
        var fid: String?=null
        // Cancelling the earlier request keeps only one load alive, so a late response from a
        // previous refresh2 cannot overwrite newer data.
        packageDisposable?.dispose()
        packageDisposable = FansApi.getFansOptions(anchorName)
            .flatMap {
                fid=it.fid.toString()
                // Both network calls run on the io scheduler, and their result is delivered on the
                // main thread.
                AppgwRepository.packageGifts(isAnchor,it.fid.toString())
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    LogUtil.log("PackageFragment", "背包东西异常")
                },
                onComplete = {
                },
                onNext = { response ->
                    if (response.isSuccess) {
                        response.data?.list?.let {list->
                            if(list.size>1){
                                // Sorts in place, ascending by tool_id, so tool ids 7, 3, 5 reach
                                // initList as 3, 5, 7. Lists of size 0 or 1 skip the sort.
                                list.sortWith(Comparator { a, b->
                                    a.tool_id.compareTo(
                                        b.tool_id
                                    )

                                } )
                            }
                        }
                        response.data?.list?.forEach {
                            // Each item carries the fid string from the first call, for later use
                            // outside this file.
                            it.fid=fid
                        }
                        // A null list leaves the pages already shown unchanged.
                        response.data?.list?.let { initList(it) }
                        LogUtil.log("PackageFragment", "背包东西个数：${response.data?.list?.size}")
                    } else {
                        // A failed response is only logged, and the current pages stay as they
                        // are.
                        LogUtil.log("PackageFragment", "背包东西失败：${response.message}")
                    }
                }
            )
    }


    override fun getViewPager(): ViewPager2 = mViewBinding.viewPager

    override fun getPageIndicator(): PageIndicateView = mViewBinding.pageIndicateView

    override fun createGiftAdapter(): BaseQuickAdapter<PackageGift, BaseViewHolder> {

        return PackageGiftAdapter()
    }

    inner class PackageGiftAdapter :
        BaseQuickAdapter<PackageGift, BaseViewHolder>(R.layout.live_studio_gift_item, null) {
        override fun convert(holder: BaseViewHolder, item: PackageGift) {
            // getViewOrNull lets the item layout omit any of these views without crashing.
            holder.getViewOrNull<AppCompatImageView>(R.id.gift_iv)?.run {
                GlideUtil.loadUrl(this, item.icon_url)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.gift_price)?.run {
                // Fills the many_count format string with the item's number.
                text = String.format(holder.itemView.context.getString(R.string.many_count), item.number)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.gift_name)?.run {
                text = item.tool_name
            }
            // The background is set or cleared on every bind because view holders are recycled, so
            // a reused holder would otherwise keep a stale highlight. A checked item also replays
            // the scale animation each time it is bound.
            if (item.check) {
                holder.getViewOrNull<LinearLayout>(R.id.gift_layout)?.run {
                    setBackgroundResource(R.drawable.ic_gift_item_selected)
                }
                playScaleAnimation(holder.itemView)
            } else {
                holder.getViewOrNull<LinearLayout>(R.id.gift_layout)?.run {
                    background= null
                }
            }
            // Corner mark by item type
            holder.getViewOrNull<AppCompatImageView>(R.id.gift_selected_iv)?.run {
                // Types 1, 2, 3, 5 and 7 get a corner mark. Any other type hides the mark as
                // INVISIBLE, which keeps its space in the layout.
                when (item.type) {
                    1 -> {
                        setImageResource(R.drawable.icon_mark_gift)
                        visibility = View.VISIBLE
                    }
                    2 -> {
                        setImageResource(R.drawable.ic_lianghao_icon)
                        visibility = View.VISIBLE
                    }
                    3 -> {
                        setImageResource(R.drawable.icon_mark_car)
                        visibility = View.VISIBLE
                    }
                    5 -> {
                        setImageResource(R.drawable.ic_wating_coupon)
                        visibility = View.VISIBLE
                    }
                    7 -> {
                        setImageResource(R.drawable.icon_mark_fragment)
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.INVISIBLE
                    }
                }
            }
        }

    }

    // Matches by tool_id, so every item with that id on every page becomes checked and all others
    // are cleared. notifyDataSetChanged then rebinds each page, replaying the animation on the
    // checked item.
    override fun onGiftSelected(t: PackageGift) {
        LogUtil.log("onSelected","PackageFragment onSelected($t)")
        adapterMap.values.forEach { adapter ->
            adapter.data.forEach { item ->
                item.check = item.tool_id==t.tool_id
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Unchecks every item on every page in memory without reloading, unlike refresh2.
    override fun refresh() {
        LogUtil.log("onClearSelected","PackageFragment onClearSelected()")
        adapterMap.values.forEach { adapter ->
            adapter.data.forEach { item ->
                item.check = false
            }
            adapter.notifyDataSetChanged()
        }
    }

}
