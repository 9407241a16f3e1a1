/*
 * Shows a nullable list of strings as RecyclerView rows, one row per string, and reports a tap on
 * a row to the caller through changeNum. The callback gets the position captured when that row was
 * bound, so the caller has to map it back to its own list.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
class ContinuousDeliveryAdapter(private val items: ArrayList<String>?, private val changeNum: (position: Int) -> Unit) :
    RecyclerView.Adapter<ContinuousDeliveryAdapter.ContinuousDelivery>() {

    inner class ContinuousDelivery(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinuousDeliveryAdapter.ContinuousDelivery {
        val holder = ContinuousDelivery(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_studio_continuous_send_gift_item, parent, false
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: ContinuousDelivery, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.text_view)?.text = items?.getOrNull(position)
        holder.itemView.setOnClickListener {
            changeNum(position)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, which is why the constructor can accept null.
        if (items != null) return items.size
        return 0
    }
}
