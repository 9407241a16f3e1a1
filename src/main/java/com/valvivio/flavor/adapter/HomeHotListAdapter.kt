/*
 * Renders the home hot list as a RecyclerView adapter that shows one VideoEntity per row in the
 * item_main_home_hot_list layout. setItems replaces the backing list and forces every visible row
 * to rebind. onBindViewHolder reads the entity at the row's position and sets the live badge, PK
 * badge, watch count, recommendation label and cover image. The extension properties at the top of
 * the file find the row's child views by id.
 */
package com.valvivio.flavor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.network.bean.yzb.VideoEntity
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import com.valvivio.video.mvp.adapter.ItemViewHolder

/**
 * Each getter calls findViewById on every access, so nothing is cached per holder, and the !!
 * throws a NullPointerException if the inflated layout lacks the id.
 */
private val View.iv_cover: android.widget.ImageView get() = findViewById(R.id.iv_cover)!!
private val View.iv_living: android.widget.ImageView get() = findViewById(R.id.iv_living)!!
private val View.iv_pk_status: android.widget.ImageView get() = findViewById(R.id.iv_pk_status)!!
private val View.iv_watch_count: android.view.View get() = findViewById(R.id.iv_watch_count)!!
private val View.living_label: android.widget.TextView get() = findViewById(R.id.living_label)!!
private val View.tv_nickname: android.widget.TextView get() = findViewById(R.id.tv_nickname)!!
private val View.tv_watch_count: android.widget.TextView get() = findViewById(R.id.tv_watch_count)!!

class HomeHotListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; setItems copies elements in, so later changes to the caller's list do
     * not reach the adapter until setItems is called again.
     */
    private val items = ArrayList<VideoEntity>()

    /**
     * Copies the given items into the backing list, then every row is redrawn.
     */
    fun setItems(items: List<VideoEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Deferring to the default gives every row the same view type, which is why onCreateViewHolder
     * ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = items[position]
        val living = entity.living
        val livingView = holder.itemView.iv_living
        // Only the value 1 shows the live badge; 0 or any other number hides it. Both branches set
        // visibility because a recycled row may still show the previous entity's badge.
        if (1 == living) {
            livingView.visibility = View.VISIBLE
            ImageLoader.loadResource(livingView, R.drawable.gif_living)
        } else {
            livingView.visibility = View.GONE
        }
        val pkStatusView = holder.itemView.iv_pk_status
        val isPlay = entity.is_pk
        // The PK badge follows the is_pk flag directly, shown when true and removed from layout
        // when false.
        pkStatusView.visibility = if (isPlay) View.VISIBLE else View.GONE
        val watchCountContainer = holder.itemView.iv_watch_count
        // The watch-count group is hidden only when the title exactly equals this fixed string;
        // any other title, including an empty one, shows it.
        watchCountContainer.visibility = if (entity.title == "白名单用户") View.GONE else View.VISIBLE
        holder.itemView.tv_watch_count.text = "${entity.watch_count}"
        holder.itemView.tv_nickname.text = entity.nickname
        // recommendHotType picks the label background: 1 pink, 2 blue, 3 yellow, 4 green, and any
        // other value the default. Every branch hides the label when recommendLabel is null or
        // empty but still sets the text and background, so type 2 with an empty label is GONE yet
        // carries the blue background.
        when (entity.recommendHotType) {
            1 -> {
                holder.itemView.living_label.apply {
                    visibility = if (entity.recommendLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.recommendLabel
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bg_pink)
                }
            }
            2 -> {
                holder.itemView.living_label.apply {
                    visibility = if (entity.recommendLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.recommendLabel
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bg_blue)
                }
            }
            3 -> {
                holder.itemView.living_label.apply {
                    visibility = if (entity.recommendLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.recommendLabel
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bg_yellow)
                }
            }
            4 -> {
                holder.itemView.living_label.apply {
                    visibility = if (entity.recommendLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.recommendLabel
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bg_green)
                }
            }
            else -> {
                holder.itemView.living_label.apply {
                    visibility = if (entity.recommendLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.recommendLabel
                    background = ContextCompat.getDrawable(context, R.drawable.ic_bg_default)
                }
            }
        }

        // The cover is loaded last, with the large placeholder passed for use until entity.thumb
        // is available.
        ImageLoader.loadBackground(holder.itemView.iv_cover, entity.thumb, R.mipmap.bg_placeholder_big)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself when the holder
        // is laid out.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_home_hot_list, parent, false)
        return ItemViewHolder(view)
    }

}
