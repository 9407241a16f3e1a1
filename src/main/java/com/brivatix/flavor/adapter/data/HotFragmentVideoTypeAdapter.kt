/*
 * A RecyclerView adapter that shows TopicEntity items as rows with an icon and a title. setItems
 * replaces the adapter's own list and redraws everything. onBindViewHolder reads from that list by
 * position and wires each row's click to the listener set through setOnItemClickListener. The
 * listener receives the clicked position, the item and the adapter's backing list itself.
 */
package com.brivatix.flavor.adapter.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renrovia.network.bean.TopicEntity
import com.prirara.renrovia.R

@StabilityInferred(parameters = 0)
class HotFragmentVideoTypeAdapter : RecyclerView.Adapter<HotFragmentVideoTypeAdapter.VideoViewHolder>() {

    /**
     * The backing list is owned by the adapter. setItems copies the caller's elements into it
     * instead of keeping the caller's list.
     */
    private val items = arrayListOf<TopicEntity>()

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]

        // Glide loads only when the icon URL has text; otherwise the view is cleared.
        if (!item.icon.isNullOrEmpty()) {
            Glide.with(holder.icon.context)
                    .load(item.icon)
                    .into(holder.icon)
        } else {
            // Clearing through Glide cancels any load still pending for this recycled view.
            // Without it, an earlier topic's icon could arrive later and overwrite the blank.
            Glide.with(holder.icon.context).clear(holder.icon)
            holder.icon.setImageDrawable(null)
        }
        holder.name.text = item.title

        // The position and item are captured at bind time. With no listener set, a click does
        // nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(position, item, items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hot_fragment_video_type, parent, false))
    }

    fun setItems(topics: ArrayList<TopicEntity>) {
        this.items.clear()
        this.items.addAll(topics)
        // All rows are rebound, since the entire contents may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, topicEntity: TopicEntity, items: ArrayList<TopicEntity>)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the layout lacks either id, the !! throws when the holder is created, not later at
         * bind time.
         */
        val icon: AppCompatImageView = itemView.findViewById(R.id.item_hot_fragment_video_type_icon)!!
        val name: AppCompatTextView = itemView.findViewById(R.id.item_hot_fragment_video_type_name)!!

    }
}
