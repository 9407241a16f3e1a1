/*
 * Binds FindEntity items into trends_video_item rows: avatar, cover thumbnail, like count with its
 * selected state, title, reply count and a follow button. setList and setClickListener only store
 * state, and each bind reads that state. One shared listener serves every clickable child view,
 * and the row's position is stored as a tag so the listener can find the item. The follow button
 * is hidden when the author is already followed or is the current user.
 */
package com.valvivio.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
import com.valvivio.video.bean.FindEntity
import com.valvivio.video.mvp.util.glide.GlideImageLoader
import app.chat.AppPrefs

class TrendsVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If this is null at bind time, no child listeners are attached and no position tags are
     * written for that row.
     */
    private var clickListener: View.OnClickListener? = null

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * While this is null, getItemCount returns 0, so onBindViewHolder is not reached with a null
     * list.
     */
    private var items: List<FindEntity>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items!![position]
        holder.itemView.findViewById<AppCompatImageView>(R.id.avatar)!!.let {
            GlideImageLoader.loadUrlWithPlaceholder(
                it,
                bean.userInfo.logoUrl,
                com.prirara.renrovia.R.drawable.somebody
            )
        }
        holder.itemView.findViewById<TextView>(R.id.praise)!!.text = bean.likes.toString()
        // The praise view's selected state mirrors whether the item is liked, next to its like
        // count.
        holder.itemView.findViewById<TextView>(R.id.praise)!!.isSelected = bean.isLiked
        holder.itemView.findViewById<TextView>(R.id.title)!!.text = bean.content
        holder.itemView.findViewById<TextView>(R.id.comment)!!.text = bean.replies.toString()
        // For example, isFollowed false with a name equal to the stored name2 gives GONE, and
        // isFollowed false with a different name gives VISIBLE.
        holder.itemView.findViewById<ImageView>(R.id.add_attention)!!.visibility =
            if(bean.userInfo.isFollowed || TextUtils.equals(
                    bean.userInfo.name,
                    AppPrefs.peekInstance().name2
                )
            ) View.GONE else View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.cover_image)!!.let {
            GlideImageLoader.loadUrlDefault(
                it,
                bean.videoThumbnailPath
            )
        }
        // Rows are recycled, so tags are rewritten on each bind to keep them equal to the row's
        // current position; the position is put on both the root view and itemView.
        if(clickListener != null) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.root)!!.tag = position
            holder.itemView.tag = position
            holder.itemView.findViewById<AppCompatImageView>(R.id.avatar)!!
                .setOnClickListener(clickListener)
            holder.itemView.findViewById<TextView>(R.id.praise)!!.setOnClickListener(clickListener)
            holder.itemView.findViewById<TextView>(R.id.comment)!!.setOnClickListener(clickListener)
            holder.itemView.findViewById<TextView>(R.id.gift)!!.setOnClickListener(clickListener)
            holder.itemView.findViewById<TextView>(R.id.share)!!.setOnClickListener(clickListener)
            holder.itemView.findViewById<ImageView>(R.id.add_attention)!!
                .setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.prirara.renrovia.R.layout.trends_video_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The list is stored by reference without a change notification, like setClickListener, and
     * takes effect on later binds.
     */
    fun setList(list: List<FindEntity>?) {
        this.items = list
    }
}
