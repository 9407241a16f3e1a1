/*
 * Binds a ranked list of contributors into rows built from the honor_list_item layout. The row
 * position decides the rank badge: the first three rows show a medal image and an avatar frame,
 * and later rows show a printed rank number. Callers fill items, set spikeEnabled and register two
 * callbacks. ItemClickListener receives the position of a tapped row, and ContributorClickListener
 * receives the bean when a row's spike button is tapped, routed through SpikeClickListener. Each
 * bind resets every view whose state differs between rows, because RecyclerView reuses row views.
 */
package com.valvivio.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.prirara.renrovia.R
import com.prirara.renrovia.R as RenroviaR
import com.valvivio.video.mvp.bean.ContributorListBean
import com.valvivio.video.utils.UserHelper
import com.valvivio.video.view.MyUserPhoto

/**
 * The list order is the ranking: the bean at index 0 is shown as first place, index 1 as second,
 * and so on.
 */
class HonorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null there are no rows, and getItemCount returns 0. Replacing or changing the
     * list does not notify the RecyclerView, so the caller must call a notify method afterwards.
     */
    var items: ArrayList<ContributorListBean>? = null

    /**
     * Called with the row's position when a row is tapped; while this is null, row taps do
     * nothing.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * SpikeClickListener reads this at click time, not at bind time, so it can be set or replaced
     * after rows are already bound.
     */
    var contributorClickListener: ContributorClickListener? = null

    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else {
            0
        }
    }

    /**
     * Fills one row from items[position]; nothing is done when items is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items != null) {
            val item = items!![position]
            if (item != null) {
                // Clears any frame image left from a previously bound row. The rank branches below
                // then either set a new frame or hide the frame view.
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!
                    .setImageResource(0)
                // Positions 0, 1 and 2 differ only in the medal drawable, the preference key and
                // the fallback frame. Any other position shows ranking_tv instead, e.g. position 3
                // shows the text "4".
                when (position) {
                    0 -> { // 排名1
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.ranking_tv)!!.visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!
                            .setImageResource(RenroviaR.drawable.icon_con_rank_first)
                        // When this preference is empty or null, the bundled frame is set
                        // directly. Otherwise the URL is loaded through Glide, with the bundled
                        // frame as placeholder until the image arrives.
                        val avatarFrameUrl = AppPrefs.peekInstance().getString("living_contribution_zong_1", "")
                        if (TextUtils.isEmpty(avatarFrameUrl)) {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!
                                .setImageResource(RenroviaR.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2)
                        } else {
                            val url = Glide.with(holder.itemView)
                                .asDrawable()
                                .placeholder(RenroviaR.mipmap.icon_rice_roll_contributor_1th_avatar_frame_2) as RequestBuilder<*>
                            url.load(avatarFrameUrl)
                            url.into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!)
                        }
                    }
                    1 -> { // 排名2
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.ranking_tv)!!.visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!
                            .setImageResource(RenroviaR.drawable.icon_con_rank_second)
                        val avatarFrameUrl =
                            AppPrefs.peekInstance().getString("living_contribution_zong_2", "")
                        if (TextUtils.isEmpty(avatarFrameUrl)) {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!
                                .setImageResource(RenroviaR.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2)
                        } else {
                            val url = Glide.with(holder.itemView)
                                .asDrawable()
                                .placeholder(RenroviaR.mipmap.icon_rice_roll_contributor_2th_avatar_frame_2) as RequestBuilder<*>
                            url.load(avatarFrameUrl)
                            url.into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!)
                        }
                    }
                    2 -> { // 排名3
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.ranking_tv)!!.visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!
                            .setImageResource(RenroviaR.drawable.icon_con_rank_third)
                        val avatarFrameUrl =
                            AppPrefs.peekInstance().getString("living_contribution_zong_3", "")
                        if (TextUtils.isEmpty(avatarFrameUrl)) {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!
                                .setImageResource(RenroviaR.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2)
                        } else {
                            val url = Glide.with(holder.itemView)
                                .asDrawable()
                                .placeholder(RenroviaR.mipmap.icon_rice_roll_contributor_3th_avatar_frame_2) as RequestBuilder<*>
                            url.load(avatarFrameUrl)
                            url.into(holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!)
                        }
                    }
                    else -> {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ranking_iv)!!.visibility =
                            View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_avatar_frame)!!.visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.ranking_tv)!!.visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.ranking_tv)!!
                            .setText(((position + 1).toString()))
                    }
                }
                // The callback reports the position captured when this row was bound.
                holder.itemView.setOnClickListener {
                    itemClickListener?.onItemClick(position)
                }
                // The nickname is written first so that the stealth branch below can overwrite it.
                holder.itemView.findViewById<TextView>(R.id.contributor_tv)!!.text =
                    item.user.nickname
                holder.itemView.findViewById<TextView>(R.id.contribute_value)!!.text =
                    item.value.toString()
                // contribute_tv shows the value inserted into the rice_rank_count format string,
                // while contribute_value shows the bare number.
                holder.itemView.findViewById<AppCompatTextView>(R.id.contribute_tv)!!.text =
                    String.format(
                        holder.itemView.context.getString(RenroviaR.string.rice_rank_count),
                        item.value
                    )
                holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo)!!
                    .setIsVip(item.user.cert)
                UserHelper.setGenderBadge(holder.itemView.findViewById(R.id.user_gender_tv), item.user.gender)
                UserHelper.setLevelView(holder.itemView.findViewById<TextView>(R.id.user_level_tv)!!, 1, item.user.level)
                UserHelper.setLevelView(
                    holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_level_iv)!!,
                    2,
                    item.user.vipLevel
                )
                // This runs after setLevelView, so the numeric level is the final text of
                // user_level_tv, whatever text that call wrote.
                holder.itemView.findViewById<TextView>(R.id.user_level_tv)!!.text =
                    item.user.level.toString()
                // Stealth users get the mystery name and picture in place of their nickname and
                // avatar; loadAvatar runs only for non-stealth users.
                if (item.user.stealth) {
                    holder.itemView.findViewById<TextView>(R.id.contributor_tv)!!
                        .setText(RenroviaR.string.mystery_man)
                    holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo)!!
                        .setImageResource(RenroviaR.drawable.ic_mystery_man)
                } else {
                    UserHelper.loadAvatar(
                        holder.itemView.context,
                        item.user.logoUrl,
                        holder.itemView.findViewById<MyUserPhoto>(R.id.contribute_photo)!!
                    )
                }

                // The author badge is hidden in every row of this list.
                holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_author_iv)!!.visibility =
                    View.GONE
                UserHelper.setUserLevelDrawable(
                    holder.itemView.context,
                    5,
                    item.user.nobleLevel,
                    holder.itemView.findViewById<AppCompatImageView>(R.id.user_vip_noble_iv)!!
                )

                // A new listener is created on each bind and holds this row's bean, so a tap on
                // spikeItem reports the contributor currently shown.
                holder.itemView.findViewById<AppCompatTextView>(R.id.spikeItem)!!
                    .setOnClickListener(SpikeClickListener(item, this, holder, position))

                // Exactly one of the two layouts is visible, and both are set on every bind so a
                // recycled row never keeps the other state. A row uses the spike layout only when
                // spikeEnabled is on and the bean's canSurpass is true.
                if (spikeEnabled && item.canSurpass) {
                    holder.itemView.findViewById<LinearLayout>(R.id.normalList_ll)!!.visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.spikeList_ll)!!.visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.normalList_ll)!!.visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.spikeList_ll)!!.visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Every row uses the same layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(RenroviaR.layout.honor_list_item, parent, false)
        return ItemViewHolder(view)
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    interface ContributorClickListener {
        fun onContributorClick(item: ContributorListBean)
    }

    /**
     * Forwards a spike-button tap to the adapter's contributorClickListener, if one is set,
     * passing the bean given at bind time.
     */
    class SpikeClickListener(
        private val bean: ContributorListBean,
        private val adapter: HonorListAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val listener = adapter.contributorClickListener
            if (listener != null) {
                listener.onContributorClick(bean)
            }
        }
    }

    /**
     * Changing this does not rebind rows; rows already bound keep their layout until the adapter
     * is notified.
     */
    var spikeEnabled: Boolean = false
}
