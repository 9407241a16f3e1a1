/*
 * Lists recharge options as rows that show a coin amount and a price, with one row marked as
 * selected. The price is stored in hundredths and shown with two decimals, in a currency chosen by
 * platform. Tapping a row moves the selection to that row and rebinds every row, so only that row
 * shows the check mark.
 */
package com.valvivio.video.mvp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
import com.prirara.renrovia.R as RenroviaR
import com.valvivio.video.mvp.bean.RechargeOptionBean
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class RechargePayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only through setList, which does not notify; callers must refresh the RecyclerView after
     * calling it.
     */
    private var items: List<RechargeOptionBean>? = null
    private val priceFormat = DecimalFormat("0.00")

    /**
     * Starts at 0, so the first row is shown checked before any tap.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            holder.itemView.findViewById<TextView>(R.id.currency)!!.text =
                String.format(holder.itemView.context.getString(RenroviaR.string.many_easy_coin), item.ecoin)

            // item.rmb is divided by 100 and truncated to two places, e.g. 1299 becomes 12.99, and
            // 500 is shown as 5.00 because priceFormat always prints two decimals.
            val div = BigDecimal(100)

            // platforms 7 and 1 are priced in RMB, all others in USD
            if (7 == item.platform
                || 1 == item.platform) {
                holder.itemView.findViewById<TextView>(R.id.money)!!.text =
                    String.format(
                        holder.itemView.context.getString(RenroviaR.string.many_rmb),
                        priceFormat.format(BigDecimal(item.rmb).divide(div, 2, RoundingMode.DOWN))
                    )
            } else {
                holder.itemView.findViewById<TextView>(R.id.money)!!.text =
                    String.format(
                        holder.itemView.context.getString(RenroviaR.string.many_usd),
                        priceFormat.format(BigDecimal(item.rmb).divide(div, 2, RoundingMode.DOWN))
                    )
            }

            if (item.lotteryTime == 0) {
                holder.itemView.findViewById<TextView>(R.id.award)!!.visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.triangle_img)!!.visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.award)!!.visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.triangle_img)!!.visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.award)!!.text = String.format(
                    holder.itemView.context.getString(RenroviaR.string.send_prize_draw),
                    item.lotteryTime
                )
            }
        }
        // Selection state is applied outside the null check, so it is refreshed on every bind.
        holder.itemView.findViewById<ImageView>(R.id.check_image)!!.visibility =
            if (selectedPosition == position) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.itemView.findViewById<LinearLayout>(R.id.content_layout)!!.isSelected =
            selectedPosition == position

        // notifyDataSetChanged rebinds all rows, so the previously selected row loses its check
        // mark and content_layout selection.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(RenroviaR.layout.recharge_pay_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Passing null leaves the adapter with zero rows.
     */
    fun setList(items: List<RechargeOptionBean>?) {
        this.items = items
    }
}
