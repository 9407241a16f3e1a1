/*
 * Shows a centered dialog with a horizontal strip of recharge tiers fetched from
 * RechargeRepository, and highlights whichever tier the user taps. onViewCreated wires the close
 * button, attaches the inner adapter to a horizontal RecyclerView, registers the dialog as the
 * item click listener, then starts the load. The only selection state is selectedPosition, which
 * the adapter's convert reads on every bind. It starts at 0, so the first tier appears selected as
 * soon as the list arrives. A tap goes through onItemClick to updateSelection, which rebinds the
 * rows.
 */
package com.talteren.bridge.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import repository.RechargeRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseCenterDialog
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.DialogInitialChargeBinding
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.RechargeInfo
import com.garnetro.view.XTextView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemClickListener
/**
 * 首充弹窗
 */
class InitialChargeDialog(private val builder: InitialChargeBuilder) :
    BaseCenterDialog(builder.getFragmentManager()), OnItemClickListener {
    /**
     * The system recreates fragments through a no-argument constructor; this one passes a builder
     * whose fragment manager is null.
     */
    constructor() : this(InitialChargeBuilder(null))

    /**
     * Clicks arrive here because onViewCreated registers this dialog as the adapter's listener.
     * The clicked adapter position becomes the new selection.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, adapterPosition: Int) {
            updateSelection(adapterPosition)
    }

    private lateinit var binding: DialogInitialChargeBinding

    /**
     * The adapter is an inner class so that convert can read this dialog's selectedPosition
     * directly.
     */
    private val tabAdapter = TabLayoutAdapter()

    /**
     * This is an index into tabAdapter.data. It is not checked against the list size, so an index
     * past the end simply highlights no row.
     */
    private var selectedPosition = 0



    inner class TabLayoutAdapter() :
        BaseQuickAdapter<RechargeInfo, BaseViewHolder>(R.layout.item_initial_charge_tab_layout, null) {
        // 适配器给每项设置数据
        override fun convert(
            holder: BaseViewHolder,
            item: RechargeInfo
        ) {
            // The row is selected only when its layout position equals selectedPosition. For
            // example, after updateSelection(2), only the row at position 2 binds with the
            // highlighted colors.
            val isSelected = selectedPosition == holder.layoutPosition
            // 标题
            val tvTitle: XTextView? = holder.getViewOrNull(R.id.tv_item)
            if (tvTitle != null) {
                tvTitle.text = item.rmb
                if (isSelected) {
                    // A selected tile gets a two-color background string and white text. An
                    // unselected tile gets a pair of fully transparent ARGB colors and brown text.
                    tvTitle.setBackgroundColors("#ffffe56c,#fff91f04")
                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                }else{
                    tvTitle.setBackgroundColors("#00000000,#00000000")
                    tvTitle.setTextColor(Color.parseColor("#A2571C"))
                }
            }
            //提示
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_star_1)?.let { ivStar ->
                ivStar.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            // Both star icons follow the same selected flag as the title.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_star_2)?.let { ivStar ->
                ivStar.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            // The flag label shows markDesc and is hidden when markDesc is null or empty.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_flag)?.let { tvFlag ->
                tvFlag.text = item.markDesc
                tvFlag.visibility =
                    if (item.markDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        }

     }

    /**
     * Every row is rebound rather than just the old and new ones, so the previous highlight clears
     * without remembering its index. With 4 tiers and newIndex 1, notifyItemChanged runs for
     * indexes 0 to 3, and only row 1 rebinds as selected.
     */
    private fun updateSelection(newIndex: Int) {
        selectedPosition = newIndex

        // 1. 使用 forEachIndexed 获取元素和索引
        val listCount = tabAdapter.data.size
        tabAdapter.data.forEachIndexed { index, item ->
            // 2. 刷新 RecyclerView 中对应位置的项
            tabAdapter.notifyItemChanged(index)

            // 3. 打印索引
            LogUtil.log("updateSelect","updateSelect($newIndex)  forEachIndexed  index = $index")
        }
    }

    /**
     * 加载充值档位
     */
    private fun loadRechargeList() {
        // The request runs on the io scheduler and delivers on the main thread, so setList changes
        // the RecyclerView on the UI thread.
        RechargeRepository.getRechargeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<RechargeInfo>, Any>() {
                override fun onSuccess(t: ArrayList<RechargeInfo>) {
                    // setList replaces any earlier tiers. The selection index is left as it was.
                    tabAdapter.setList(t)
                }

                // On an exception or a failed response, nothing changes and the strip keeps
                // whatever list it already had.
                override fun onException(e: Throwable) {
                }

                override fun onFailure(response: FailResponse<Any>?) {
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInitialChargeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener(this::dismissOnClick)
        binding.recyclerViewTitle.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(getDialogContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = tabAdapter
            tabAdapter.setOnItemClickListener(this)
        }

        // The load starts after the adapter is attached, so a successful result appears in the
        // strip right away.
        loadRechargeList()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * The builder carries only the fragment manager that the base dialog is shown with.
     */
    class InitialChargeBuilder(private val fragmentManager: FragmentManager?) {

        fun getFragmentManager() = fragmentManager
    }
}
