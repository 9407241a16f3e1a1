/*
 * Feeds a RecyclerView of topics, with one icon and one title per row. setTopics copies the given
 * list and forces every row to rebind. onBindViewHolder loads the icon with Glide, sets the title
 * and installs a click handler. The handler forwards the click to the optional ItemClickListener.
 * The handler reads the listener field when the click happens, so a listener set after binding
 * still receives clicks.
 */
package com.valvivio.flavor.adapter.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.renrovia.network.bean.TopicEntity

class HotFragmentVideoTypeAdapter : RecyclerView.Adapter<HotFragmentVideoTypeAdapter.VideoViewHolder>() {

    private val topics = ArrayList<TopicEntity>()


    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val topic = topics[position]
        val icon = topic.icon
        // No load is started for a null or empty icon; the view is cleared instead.
        if (!icon.isNullOrEmpty()) {
            Glide.with(holder.icon.context)
                    .load(topic.icon)
                    .into(holder.icon)
        } else {
            // Clearing cancels any Glide load started while this recycled holder showed another
            // topic, so an old icon cannot arrive after the reset.
            Glide.with(holder.icon.context).clear(holder.icon)
            holder.icon.setImageDrawable(null)
        }
        holder.name.text = topic.title

        holder.itemView.setOnClickListener {
            // The listener receives the adapter's own backing list rather than a copy, so changing
            // it from the callback changes what getItemCount reports without any notify call.
            itemClickListener?.onItemClick(position, topic, topics)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder = VideoViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hot_fragment_video_type, parent, false)
    )

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setTopics(topics: ArrayList<TopicEntity>) {
        this.topics.clear()
        this.topics.addAll(topics)
        notifyDataSetChanged()
    }

    /**
     * The two child views are looked up once when the holder is created and reused on every bind.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<AppCompatImageView>(R.id.item_hot_fragment_video_type_icon)
        val name = itemView.findViewById<AppCompatTextView>(R.id.item_hot_fragment_video_type_name)
    }

    /**
     * Null until setItemClickListener is called; clicks before then do nothing because of the safe
     * call.
     */
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(position: Int, topic: TopicEntity?, list: ArrayList<TopicEntity>?)
    }
}
