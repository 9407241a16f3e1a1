/*
 * Shows TreasureChestBean entries as rows of the treasure_chest_item layout, each with an icon
 * loaded by Glide and a label joining name and number. setList holds the list that getItemCount
 * and binding read, and getItemCount returns 0 until a list is set.
 */
package com.valvivio.video.mvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var beans: MutableList<TreasureChestBean>? = null

    /**
     * The list is kept by reference and no change notification is sent here, so RecyclerView shows
     * new data only after a notify call.
     */
    fun setList(list: MutableList<TreasureChestBean>?) {
        beans = list
    }

    override fun getItemCount(): Int {
        beans?.let {
            return it.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        beans?.let {
            val bean = it[position]
            if(bean != null) {
                Glide.with(holder.itemView.findViewById<ImageView>(R.id.image)!!).load(bean.icon)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image)!!)
                // The label is name, then "*", then number, so name "Gem" with number 3 shows
                // "Gem*3".
                holder.itemView.findViewById<TextView>(R.id.name)!!.text =
                    bean.name + "*" + bean.number
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(com.prirara.renrovia.R.layout.treasure_chest_item, parent, false)
        return ItemViewHolder(itemView)
    }

}
