/*
 * Shows the available play modes as a five-column grid and reports taps to one listener. At
 * construction the list is built once and handed to the inner adapter: LOTTERY always, then FINGER
 * and DICE only when their AppConfigCache flags are on. The adapter binds each item's icon and
 * title. The view registers itself as the adapter's click listener; on a tap it looks up the item
 * at that position and forwards it to the listener set through setPlayCenterItemClickListener, and
 * taps before one is set are ignored.
 */
package com.talteren.bridge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.renrovia.network.cache.AppConfigCache
import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayCenterListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs), OnItemClickListener {
    private val adapter = PlayCenterListAdapter()
    private var listener: PlayCenterItemClickListener? = null
    private val playTypes = ArrayList<PlayType>()

    init {
        layoutManager = GridLayoutManager(context, 5)
        setAdapter(adapter)

        // Insertion order is grid order, so with both flags on the cells read LOTTERY, FINGER,
        // DICE rather than the enum's declaration order.
        playTypes.add(PlayType.LOTTERY)
        if (AppConfigCache.isFingerEnabled) {
            playTypes.add(PlayType.FINGER)
        }
        if (AppConfigCache.isDiceEnabled) {
            playTypes.add(PlayType.DICE)
        }
        // 提交玩法列表
        adapter.setList(playTypes)

        // 监听条目点击
        adapter.setOnItemClickListener(this)
    }

    inner class PlayCenterListAdapter : BaseQuickAdapter<PlayType, BaseViewHolder>(R.layout.item_play_list) {
        override fun convert(holder: BaseViewHolder, item: PlayType) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.icon)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
        }
    }

    enum class PlayType(@DrawableRes val icon: Int, val title: String) {
        LOTTERY(R.drawable.brg_ic_play_lottery, "幸运转盘"),
        DICE(R.drawable.brg_ic_play_dice, "比大小"),
        FINGER(R.drawable.brg_ic_play_finger, "石剪布");
    }

    interface PlayCenterItemClickListener {
        fun onPlayTypeClick(type: PlayType?)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val playType = this.adapter.getItem(position)
        listener?.onPlayTypeClick(playType)
    }

    fun setPlayCenterItemClickListener(listener: PlayCenterItemClickListener) {
        this.listener = listener
    }
}
