/*
 * Binds a mixed list of VideoEntity rows into two layouts. Type 0 is a stream card with a cover,
 * an optional inline preview, badges, a viewer count, a recommend label and a nickname. Type 1
 * holds a horizontal topic strip that is served by one shared HotFragmentVideoTypeAdapter. Topic
 * taps travel from that inner adapter, through the listener set in init, to the
 * OnTypeSelectListener given to setTypeListener. updateTopics pushes new topics inward and rebinds
 * every row, and PlayCallback shows or hides the preview player as playback events arrive.
 */
package com.brivatix.flavor.adapter.data

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.GlideRecyclerView
import com.talteren.bridge.view.EmptyControlVideo
import com.renrovia.network.bean.TopicEntity
import com.renrovia.network.bean.VideoEntity
import com.prirara.renrovia.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class MainHomeHotListAdapter(data: ArrayList<VideoEntity>) :
    BaseMultiItemQuickAdapter<VideoEntity, BaseViewHolder>(data) {
    companion object {
        /**
         * Used as the play tag, so every preview player bound here carries the same tag.
         */
        private val TAG = MainHomeHotListAdapter::class.java.simpleName
    }

    private var selectedType = 0
    /**
     * One instance is shared by every type-1 row, so topics set through updateTopics appear in
     * whichever row is bound.
     */
    private val typeAdapter = HotFragmentVideoTypeAdapter()
    /**
     * Stays null until setTypeListener is called, so topic taps before then are dropped by the
     * safe call.
     */
    private var typeListener: OnTypeSelectListener? = null

    init {
        // The base adapter picks a layout by matching each item's type value, so items must report
        // 0 or 1 to be bound here.
        addItemType(0, R.layout.item_main_home_hot_list)
        addItemType(1, R.layout.item_videos_type)
        typeAdapter.setOnItemClickListener(object : HotFragmentVideoTypeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, topicEntity: TopicEntity, data: ArrayList<TopicEntity>) {
                typeListener?.onTypeSelected(position, topicEntity, data)
            }
        })
    }

    fun setTypeListener(typeListener: OnTypeSelectListener) {
        this.typeListener = typeListener
    }

    /**
     * Rows are recycled, so each branch sets both the shown and the hidden state of every view it
     * touches.
     */
    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        when (holder.itemViewType) {
            0->{
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.run {
                    GlideUtil.loadUrlWithPlaceholder(this, item.thumb, R.mipmap.live_placeholder_img_b)
                }

                holder.getViewOrNull<EmptyControlVideo>(R.id.gsy_video_player)?.run {
                    setPlayTag(TAG)
                    // The tag and layout position together tell the video manager which row owns
                    // the current playback.
                    setPlayPosition(holder.layoutPosition)
                    setReleaseWhenLossAudio(false)
                    setIsTouchWiget(false)
                    setNeedLockFull(true)

                    // Autoplay needs row 0, a non-PK item and isStart set. Clearing isStart makes
                    // it one-shot: for example, item 0 with isStart true starts playing, and a
                    // later rebind of it takes the else branch and sets the player GONE.
                    if (holder.layoutPosition == 0 && !item.is_pk && item.isStart) {
                        item.isStart = false
                        visibility = View.VISIBLE
                        setUp(item.play_url, false, null)
                        startPlayLogic()
                        // The callback is attached after startPlayLogic, so visibility then
                        // follows prepare, error and completion events.
                        setVideoAllCallBack(PlayCallback(this))
                    } else {
                        visibility = View.GONE
                    }
                }

                // Only vip equal to 1 shows the label, and any other value hides it.
                val userType = item.vip == 1
                holder.getView<AppCompatImageView>(R.id.vip_label).visibility =
                    if (userType) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // 直播遮罩
                val showBanner = 1 == item.living
                holder.getView<AppCompatImageView>(R.id.iv_living).apply {
                    if (showBanner) {
                        visibility = View.VISIBLE
                        GlideUtil.loadResourceSafely(
                            this,
                            R.drawable.gif_living
                        )
                    } else {
                        visibility = View.GONE
                    }
                }

                holder.getView<AppCompatImageView>(R.id.iv_pk_status).visibility =
                    if (item.is_pk) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Only the icon is hidden when the title matches this fixed string, because the
                // count text below is still set.
                holder.getView<View>(R.id.iv_watch_count).visibility =
                    if (item.title == "白名单用户") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                holder.getView<AppCompatTextView>(R.id.tv_watch_count).apply {
                    text = item.watch_count.toString()
                }
                holder.getView<AppCompatTextView>(R.id.living_label).apply {
                    text = item.recommend_name
                    // A null or empty recommend_name hides the label, yet the background is still
                    // assigned below.
                    visibility =
                        if (item.recommend_name.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    // Types 1 to 5 each map to a colored background, and any other value, 0
                    // included, gets the default one.
                    when (item.recommendHotType) {
                        1 -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_pink)
                        }
                        2 -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_blue)
                        }
                        3 -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_yellow)
                        }
                        4 -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_green)
                        }
                        5 -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_yellow2)
                        }
                        else -> {
                            background = ContextCompat.getDrawable(this.context, R.drawable.ic_bg_default)
                        }
                    }
                }
                holder.getView<AppCompatTextView>(R.id.tv_nickname).apply {
                    text = item.nickname
                }
            }
            1-> {
                // The layout manager and the shared adapter are reassigned on every bind of a
                // type-1 row.
                holder.getView<GlideRecyclerView>(R.id.video_type_rv).apply {
                    setHasFixedSize(true)
                    //设置水平滑动
                    layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    adapter = typeAdapter
                }
            }
        }
    }

    /**
     * Holds the single player view whose visibility it drives.
     */
    internal class PlayCallback(private val video: EmptyControlVideo) : GSYSampleCallBack() {
        override fun onPrepared(s: String?, vararg objects: Any) {
            super.onPrepared(s, *objects)
            video.visibility = View.VISIBLE
            if (!video.isIfCurrentIsFullscreen()) {
                // Muting goes through the global GSYVideoManager instance, and it is skipped while
                // the player is fullscreen.
                GSYVideoManager.instance().setNeedMute(true)
            }
        }

        override fun onPlayError(s: String?, vararg objects: Any) {
            super.onPlayError(s, *objects)
            // Hiding the player on error reveals the cover image underneath.
            video.visibility = View.GONE
        }

        override fun onAutoComplete(s: String?, vararg objects: Any) {
            super.onAutoComplete(s, *objects)
            // On completion the player is hidden again, so the card falls back to its cover.
            video.visibility = View.GONE
        }

        override fun onClickResumeFullscreen(s: String?, vararg objects: Any) {
            super.onClickResumeFullscreen(s, *objects)
        }
    }

    interface OnTypeSelectListener {
        fun onTypeSelected(position: Int, topicEntity: TopicEntity, data: ArrayList<TopicEntity>)
    }

    /**
     * Every row is rebound, including row 0's player branch, and only the topic list is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTopics(position: Int,data: ArrayList<TopicEntity>) {
        this.selectedType = position
        typeAdapter.setItems(data)
        notifyDataSetChanged()
    }
}
