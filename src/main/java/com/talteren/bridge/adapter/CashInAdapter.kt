/*
 * Renders a list of cash-in options, highlighting the row at the selected position and showing a
 * badge on options whose product id matches a supplied recharge record. Callers pass records
 * through setRechargeInfos, which rebuilds every current item's isFirstTopUp flag and then redraws
 * the whole list. The flags are computed from the data present at that moment, so records set
 * before the options are loaded leave the flags stale until updateFirstTopUpFlags runs again. Each
 * option's price field is divided by 100 and cut to two decimals for display.
 */
package com.talteren.bridge.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.valvivio.video.bean.pay.CashInOptionEntity
import com.renrovia.network.bean.RechargeInfo
import java.math.BigDecimal
import java.math.RoundingMode

class CashInAdapter : MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(R.layout.item_cash_in, arrayListOf()) {

    /**
     * Defaults to 0, so the first row appears selected before any call; it is not range-checked,
     * so a position outside the list highlights no row.
     */
    private var selectedPosition: Int = 0
    private var rechargeInfos: ArrayList<RechargeInfo>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(holder, item)
        // Rows are recycled, so both branches set every styled view; otherwise a reused row could
        // keep the selected look.
        if(selectedPosition == holder.adapterPosition) {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select)
            holder.getView<View>(R.id.ck_img).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.cash_in_ck))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.cash_in_ck))
        }else {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select_norm)
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.brg_color_3))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.brg_color_9))
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether selected or not.
            holder.getView<View>(R.id.ck_img).visibility = View.INVISIBLE
        }
        holder.getView<View>(R.id.sc_tv).visibility = if(item.isFirstTopUp) View.VISIBLE else View.INVISIBLE
        holder.getView<TextView>(R.id.ecoin).text = String.format(context.getString(R.string.cash_in_ecoin), item.ecoin)
        // Builds the BigDecimal from the double's decimal string, so 1999 becomes "1999.0" and is
        // shown as 19.99; RoundingMode.DOWN drops any digits past two decimals instead of rounding
        // them.
        val byte = BigDecimal(item.rmb.toDouble().toString()).divide(BigDecimal("100.0"), 2, RoundingMode.DOWN)
        holder.getView<TextView>(R.id.price).text = String.format(context.getString(R.string.cash_in_price), byte.toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFirstTopUpFlags() {
        val rechargeOptionIds = arrayListOf<String>()
        val rechargeInfos = this.rechargeInfos
        // Null or empty records leave the id list empty, so the loop below sets every item's flag
        // to false.
        if(!rechargeInfos.isNullOrEmpty()) {
            rechargeInfos.forEach {
                it.rechargeOptionId?.let {
                        optionId -> rechargeOptionIds.add(optionId)
                }
            }
        }
        data.forEach {
            // Items without a matching rechargeOptionId, including those with a null productid,
            // get false.
            it.isFirstTopUp = rechargeOptionIds.contains(it.productid)
        }
        notifyDataSetChanged()
    }


    /**
     * Stores the records and immediately recomputes the flags against whatever data the adapter
     * holds now.
     */
    fun setRechargeInfos(rechargeInfos: ArrayList<RechargeInfo>?) {
        this.rechargeInfos = rechargeInfos
        updateFirstTopUpFlags()
    }


    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getRechargeInfos(): ArrayList<RechargeInfo>? {
        return rechargeInfos
    }
}
