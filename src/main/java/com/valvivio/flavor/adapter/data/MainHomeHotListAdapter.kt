/*
 * Binds a mixed list of video cards (type 0) and a horizontal topic strip (type 1). Video cards
 * show a cover, badges and a colored recommendation label. Topic rows host one shared
 * HotFragmentVideoTypeAdapter, and its clicks are forwarded to the listener given to
 * setTypeListener. Only the row at adapter position 0 can play a muted preview in its
 * KSYTextureView. Before playing, both convert and onViewAttachedToWindow ask the PK_IN_INFO
 * endpoint about that video, and they start playback only when the answer has no pk. A PK answer
 * or a failed request leaves the cover shown and the player hidden, and the detach and recycle
 * hooks pause the player.
 */
package com.valvivio.flavor.adapter.data

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R.id as CcId
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.yzb.VideoEntity
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.ImageLoader
import com.ksyun.media.player.IMediaPlayer
import com.ksyun.media.player.KSYTextureView
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.renrovia.network.bean.TopicEntity
import com.valvivio.video.bean.pk.PkInInfoEntity
import json.OkGoConfig
import app.net.ApiUrls
import json.callback.RetvalCallback
import java.io.IOException

class MainHomeHotListAdapter(data: ArrayList<VideoEntity>) :
    BaseMultiItemQuickAdapter<VideoEntity, BaseViewHolder>(data) {
    /**
     * Receives the topic clicks relayed from videoTypeAdapter. It stays null until setTypeListener
     * is called, and until then the safe call drops the clicks.
     */
    private var typeListener: OnTopicClickListener? = null

    /**
     * Every type 1 row shares this one nested adapter, so updateTopics changes the topics for all
     * of them at once.
     */
    private val videoTypeAdapter = HotFragmentVideoTypeAdapter()

    init {
        // Type 0 rows inflate the video card layout and type 1 rows the topic strip; the item type
        // of each VideoEntity picks which layout its row uses.
        addItemType(0, R.layout.item_main_home_hot_list)
        addItemType(1, R.layout.item_videos_type)
        // The listener field is read on each click, not captured here, so a listener registered
        // after construction still receives clicks.
        videoTypeAdapter.itemClickListener = object : HotFragmentVideoTypeAdapter.ItemClickListener {
            override fun onItemClick(position: Int, topicEntity: TopicEntity, topics: ArrayList<TopicEntity>) {
                typeListener?.onTopicSelected(position, topicEntity, topics)
            }
        }
    }

    /**
     * When a row with a play URL leaves the screen, its player is paused and its cover is shown
     * again, so a reattached row starts from the still image.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This gate checks the view type of position 0, not of this holder, so the block runs for
        // every holder whenever the list begins with a video card.
        if (getItemViewType(0) == 0) {
            // adapterPosition is negative once the holder has lost its binding, and this check
            // skips the data lookup in that case. The play URL check limits the pause to rows
            // whose item has something to play.
            if (holder.adapterPosition >= 0 && !TextUtils.isEmpty(data[holder.adapterPosition].play_url)) {
                (holder.itemView.findViewById<KSYTextureView>(CcId.texture_view) as KSYTextureView).pause()
                (holder.itemView.findViewById<AppCompatImageView>(CcId.iv_cover) as AppCompatImageView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pauses again when the holder goes back to the pool, with the same guards as detach. The
     * cover is left alone here because convert makes it visible on the next bind.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (getItemViewType(0) == 0) {
            if (holder.adapterPosition >= 0 && !TextUtils.isEmpty(data[holder.adapterPosition].play_url)) {
                (holder.itemView.findViewById<KSYTextureView>(CcId.texture_view) as KSYTextureView).pause()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: VideoEntity) {
        when (helper.itemViewType) {
            0 -> {
                // The cover is made visible on every bind because a recycled holder may still be
                // GONE from an earlier onPrepared.
                helper.getView<AppCompatImageView>(R.id.iv_cover)?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    ImageLoader.loadBackground(this, item.thumb, R.mipmap.bg_placeholder_big)
                }
                // Only the first row ever gets a player. Every other video row forces the texture
                // view to GONE so a recycled holder never shows an old surface.
                if (helper.adapterPosition == 0) {
                    // Once an earlier answer has marked the first item as PK, later binds skip the
                    // request and fall into the else branch, which hides the player.
                    if (!TextUtils.isEmpty(data[0].play_url) && !data[0].is_pk()) {
                        helper.getView<AppCompatImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                        // The request is tagged with this adapter, and its answer arrives
                        // asynchronously, so by then the holder may have been rebound to another
                        // row.
                        OkGoConfig.createWithParams(ApiUrls.PK_IN_INFO).tag(this@MainHomeHotListAdapter).params("vid", item.vid).execute(object : RetvalCallback<PkInInfoEntity>() {
                            override fun onSuccess(response: Response<PkInInfoEntity>?) {
                                // A body without a pk object clears the item's flag and starts the
                                // preview. Any pk value marks the item as PK and keeps the cover.
                                if (response?.body()?.pk == null) {
                                    item.set_pk(false)
                                    try {
                                        // takeIf re-checks the position when the callback runs, so
                                        // a holder that has meanwhile moved to another row does
                                        // not play the first item's URL.
                                        helper.getView<KSYTextureView>(R.id.texture_view)?.takeIf { helper.adapterPosition == 0 }?.run {
                                            visibility = View.VISIBLE
                                            // reset clears a reused view's previous source so the
                                            // settings and setDataSource below apply to a fresh
                                            // player state.
                                            reset()
                                            runInForeground()
                                            setBufferTimeMax(2f)
                                            setBufferSize(15)
                                            setPlayerMute(1)
                                            setVideoScalingMode(2)
                                            setDataSource(data[0].play_url)
                                            // The cover hides only when the player reports
                                            // prepared, so the thumbnail stays in front while
                                            // preparation runs.
                                            setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
                                                override fun onPrepared(player: IMediaPlayer) {
                                                    helper.getView<AppCompatImageView>(R.id.iv_cover)?.visibility = View.GONE
                                                }
                                            })
                                            // start is called straight after prepareAsync, without
                                            // waiting for onPrepared.
                                            prepareAsync()
                                            start()
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // Storing the PK state on the item makes later binds and
                                    // attaches skip the request for this video.
                                    item.set_pk(true)
                                    helper.getView<AppCompatImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                                    helper.getView<KSYTextureView>(R.id.texture_view)?.visibility = View.GONE
                                }
                            }

                            // A network failure falls back to the cover like a PK answer does, but
                            // the item's flag is not changed, so the next bind asks again.
                            override fun onError(response: Response<PkInInfoEntity>?) {
                                super.onError(response)
                                helper.getView<AppCompatImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                                helper.getView<KSYTextureView>(R.id.texture_view)?.visibility = View.GONE
                            }

                            // Handled like onError: the cover is shown, the player is hidden and
                            // the flag is left as it was.
                            override fun onLotusError(code: Int, errReason: String?) {
                                super.onLotusError(code, errReason)
                                helper.getView<AppCompatImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                                helper.getView<KSYTextureView>(R.id.texture_view)?.visibility = View.GONE
                            }
                        })
                    } else {
                        // The first row has no play URL or is already known to be PK, so no
                        // request is made and the player stays hidden.
                        helper.getView<KSYTextureView>(R.id.texture_view)?.visibility = View.GONE
                    }
                } else {
                    helper.getView<KSYTextureView>(R.id.texture_view)?.visibility = View.GONE
                }
                //是否显示会员标签
                helper.getView<AppCompatImageView>(R.id.vip_label)?.run {
                    // Only vip == 1 shows the member badge; any other value hides it.
                    visibility = if (item.vip == 1) View.VISIBLE else View.GONE
                }
                val living = item.living == 1
                // The animated living resource is loaded only while the icon is shown, that is,
                // when living == 1.
                helper.getView<AppCompatImageView>(R.id.iv_living)?.run {
                    if (living) {
                        visibility = View.VISIBLE
                        ImageLoader.loadResource(this, R.drawable.gif_living)
                    } else {
                        visibility = View.GONE
                    }
                }
                helper.getView<AppCompatImageView>(R.id.iv_pk_status)?.run {
                    visibility = if (item.is_pk()) View.VISIBLE else View.GONE
                }
                helper.getView<View>(R.id.iv_watch_count)?.run {
                    // A title equal to this fixed string hides the watch-count icon, but the count
                    // text below is still filled in.
                    visibility = if (item.title == "白名单用户") View.GONE else View.VISIBLE
                }
                helper.getView<AppCompatTextView>(R.id.tv_watch_count)?.text = item.watch_count.toString()
                //昵称
                helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
                // recommendHotType only picks the label background: values 1 to 5 each map to
                // their own drawable, and any other value maps to the default. Every branch hides
                // the label when recommendLabel is null or empty. For example, type 2 with an
                // empty label still gets the blue background but stays GONE.
                when (item.recommendHotType) {
                    1 -> {
                        //粉色
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.ic_bg_pink)
                        }
                    }
                    2 -> {
                        //蓝色
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.ic_bg_blue)
                        }
                    }
                    3 -> {
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.ic_bg_yellow)
                        }
                    }
                    4 -> {
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.ic_bg_green)
                        }
                    }
                    5 -> {
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.xsb_hot_bg)
                        }
                    }
                    else -> {
                        helper.getView<AppCompatTextView>(R.id.living_label)?.run {
                            visibility = if (!item.recommendLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
                            text = item.recommendLabel
                            background = ContextCompat.getDrawable(context, R.drawable.ic_bg_default)
                        }
                    }
                }
            }
            1 -> {//话题列表
                // The nested list is reconfigured on each bind of a topic row. All such rows share
                // videoTypeAdapter, so they show whatever the latest updateTopics call set.
                helper.getView<GlideRecyclerView>(R.id.video_type_rv)?.run {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = videoTypeAdapter
                }
            }
        }
    }

    /**
     * 更新主题（话题）列表
     */
    fun updateTopics(position: Int, data: ArrayList<TopicEntity>) {
        // After the nested adapter gets the new topics, notifyDataSetChanged rebinds every outer
        // row, including the first video card, which can send its PK request again.
        videoTypeAdapter.setTopics(data)
        notifyDataSetChanged()
    }

    fun setTypeListener(typeListener: OnTopicClickListener) {
        this.typeListener = typeListener
    }

    /**
     * Reports a topic tap with its index, the topic itself and the whole list it came from, passed
     * straight through from HotFragmentVideoTypeAdapter.
     */
    interface OnTopicClickListener {
        fun onTopicSelected(position: Int, topicEntity: TopicEntity, topics: ArrayList<TopicEntity>)
    }

    /**
     * Starting playback here also covers a holder that is detached and reattached, where convert
     * may not run again, so the same PK check is repeated.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        //播放第一条视频
        if (getItemViewType(0) == 0) {
            // Only the holder at position 0 qualifies, and the play URL, vid and pk flag are read
            // from data[0] rather than from the holder's own binding.
            if (holder.adapterPosition == 0 && !TextUtils.isEmpty(data[0].play_url) && !data[0].is_pk()) {
                OkGoConfig.createWithParams(ApiUrls.PK_IN_INFO).tag(this@MainHomeHotListAdapter).params("vid", data[0].vid).execute(object : RetvalCallback<PkInInfoEntity>() {
                    override fun onSuccess(response: Response<PkInInfoEntity>?) {
                        if (response?.body()?.pk == null) {
                            // The position is checked again when the answer arrives. The pk flag
                            // is cleared only when this holder is still the first row.
                            holder.itemView.findViewById<KSYTextureView>(CcId.texture_view)?.takeIf { holder.adapterPosition == 0 }?.run {
                                visibility = View.VISIBLE
                                data[0].set_pk(false)
                                reset()
                                runInForeground()
                                setBufferTimeMax(2f)
                                setBufferSize(15)
                                setPlayerMute(1)
                                setVideoScalingMode(2)
                                // No prepared listener is set on this path, so this path does not
                                // hide the cover itself.
                                try {
                                    setDataSource(data[0].play_url)
                                    prepareAsync()
                                    start()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // A PK answer stores the flag on the first item, so neither this hook
                            // nor convert asks about it again.
                            data[0].set_pk(true)
                            holder.itemView.findViewById<KSYTextureView>(CcId.texture_view)?.visibility = View.GONE
                            holder.itemView.findViewById<AppCompatImageView>(CcId.iv_cover)?.visibility = View.VISIBLE
                        }
                    }

                    // A failure shows the cover and hides the player without touching the item's
                    // pk flag, so the next attach or bind asks again.
                    override fun onError(response: Response<PkInInfoEntity>?) {
                        super.onError(response)
                        holder.itemView.findViewById<KSYTextureView>(CcId.texture_view)?.visibility = View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(CcId.iv_cover)?.visibility = View.VISIBLE
                    }

                    override fun onLotusError(code: Int, errReason: String?) {
                        super.onLotusError(code, errReason)
                        holder.itemView.findViewById<KSYTextureView>(CcId.texture_view)?.visibility = View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(CcId.iv_cover)?.visibility = View.VISIBLE
                    }
                })


            }
        }
    }
}
