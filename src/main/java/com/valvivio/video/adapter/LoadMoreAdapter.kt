/*
 * Renders a clickable footer row in a multitype list that shows a count from its LoadMoreBean and
 * reports taps to a listener. onCreateViewHolder inflates the footer layout, and onBindViewHolder
 * fills the text and wires the click. onLoadMoreInterface is lateinit, so it must be assigned
 * before any footer is tapped.
 */
package com.valvivio.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
import com.valvivio.video.bean.LoadMoreBean
import me.drakeet.multitype.ItemViewBinder

class LoadMoreAdapter : ItemViewBinder<LoadMoreBean, LoadMoreAdapter.ViewHolder>() {
    /**
     * Must be set before a click fires, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onLoadMoreInterface: OnLoadMoreListener

    override fun onBindViewHolder(holder: ViewHolder, item: LoadMoreBean) {
        // The position is read when the tap happens, so it reflects the row's current place, and
        // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener {
            view ->
            onLoadMoreInterface.onLoadMore(holder.adapterPosition)
        }
        // The count is formatted into the extend_reply string, and the !! throws if the inflated
        // layout lacks comment_text.
        holder.itemView.findViewById<TextView>(com.prirara.renrovia.R.id.comment_text)!!.text =
            holder.itemView.context.getString(R.string.extend_reply, item.count)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.valvivio_video_comment_footer_item, parent, false))
    }

    interface OnLoadMoreListener {
        fun onLoadMore(position: Int)
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
