/*
 * Shows the top three ranked users in three fixed slots, each with an avatar, nickname, badge row,
 * live indicator and follow button, all inflated from one layout. resetViews puts every slot into
 * an empty placeholder state. bindFirst, bindSecond and bindThird each fill one slot from plain
 * field values. Avatar taps go to a listener that is set separately. Every child view is reached
 * through a per-id cache, and a slot's follow button is hidden when its user id matches the name
 * stored in the login cache.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R.id
import com.brivatix.ui.view.BadgesView
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import com.valvivio.video.app.YZBApplication
import app.login.LoginCache
import de.hdodenhof.circleimageview.CircleImageView

class RankListTop3View(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * Receives the userId captured when the tapped slot was last bound, which may be null.
     */
    interface RankListItemClickListener {
        fun onItemClick(userId: String?)
    }

    /**
     * Stores a null for ids that were not found, but a stored null is looked up again on the next
     * call because only non-null entries count as cached.
     */
    private val viewCache: MutableMap<Int, View?> = HashMap()
    /**
     * Read when a tap happens, not when a slot is bound, so a listener set after binding still
     * receives taps; while it is null, taps do nothing.
     */
    private var listener: RankListItemClickListener? = null

    init {
        // attachToRoot is true, so the layout's children become children of this view, and
        // findViewById on this view depends on that.
        LayoutInflater.from(context).inflate(R.layout.view_rank_list_top_3, this, true)
    }

    // Looks a child view up once and remembers it by id.
    private fun <T : View> findCachedView(@IdRes id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        // The cast is unchecked because of type erasure, so asking for the wrong view type fails
        // where the caller uses the result, not here.
        return view as T?
    }

    /**
     * A null resource leaves all three avatars unchanged; click listeners, text and other views
     * are not touched.
     */
    fun setDefaultAvatar(@DrawableRes avatarRes: Int?) {
        avatarRes?.also {
            findCachedView<CircleImageView>(id.civ_avatar_1)?.setImageResource(avatarRes)
            findCachedView<CircleImageView>(id.civ_avatar_2)?.setImageResource(avatarRes)
            findCachedView<CircleImageView>(id.civ_avatar_3)?.setImageResource(avatarRes)
        }
    }

    fun setOnRankListItemClickListener(listener: RankListItemClickListener) {
        this.listener = listener
    }

    /**
     * Clearing the click listeners stops empty slots from reporting a previously bound user. The
     * live indicators use GONE, which removes them from layout, while badges and follow buttons
     * use INVISIBLE, which keeps their space.
     */
    fun resetViews() {
        findCachedView<CircleImageView>(id.civ_avatar_1)?.setImageResource(R.mipmap.bg_placeholder_avatar)
        findCachedView<CircleImageView>(id.civ_avatar_2)?.setImageResource(R.mipmap.bg_placeholder_avatar)
        findCachedView<CircleImageView>(id.civ_avatar_3)?.setImageResource(R.mipmap.bg_placeholder_avatar)
        findCachedView<CircleImageView>(id.civ_avatar_1)?.setOnClickListener(null)
        findCachedView<CircleImageView>(id.civ_avatar_2)?.setOnClickListener(null)
        findCachedView<CircleImageView>(id.civ_avatar_3)?.setOnClickListener(null)
        findCachedView<AppCompatImageView>(id.first_living)?.visibility = View.GONE
        findCachedView<AppCompatImageView>(id.second_living)?.visibility = View.GONE
        findCachedView<AppCompatImageView>(id.third_living)?.visibility = View.GONE

        // Each slot shows the same fixed placeholder text until it is bound.
        findCachedView<AppCompatTextView>(id.tv_nickname_1)?.text = "虚位以待"
        findCachedView<AppCompatTextView>(id.tv_nickname_2)?.text = "虚位以待"
        findCachedView<AppCompatTextView>(id.tv_nickname_3)?.text = "虚位以待"

        findCachedView<BadgesView>(id.badges_view_1)?.visibility = View.INVISIBLE
        findCachedView<BadgesView>(id.badges_view_2)?.visibility = View.INVISIBLE
        findCachedView<BadgesView>(id.badges_view_3)?.visibility = View.INVISIBLE

        findCachedView<FollowButton>(id.follow_button_1)?.visibility = View.INVISIBLE
        findCachedView<FollowButton>(id.follow_button_2)?.visibility = View.INVISIBLE
        findCachedView<FollowButton>(id.follow_button_3)?.visibility = View.INVISIBLE
    }

    /**
     * Fills slot 1 and overwrites everything resetViews set there. The avatar view is required
     * through !!, so a layout without civ_avatar_1 throws here.
     */
    fun bindFirst(userId: String?,
                  isFollow: Boolean?,
                  avatarUrl: String?,
                  name: String?,
                  sex: String?,
                  userLevel: String?,
                  vipLevel: String?,
                  anchorLevel: String?,
                  nobleLevel: String?,
                  isLive: Boolean) {
        // The error placeholder is passed so that a missing or failed avatarUrl still shows an
        // image.
        ImageLoader.loadWithPlaceholder(findCachedView<CircleImageView>(id.civ_avatar_1)!!, avatarUrl, R.mipmap.bg_placeholder_avatar_error)
        // The lambda captures this call's userId, so binding the slot again replaces which user is
        // reported.
        findCachedView<CircleImageView>(id.civ_avatar_1)?.setOnClickListener { listener?.onItemClick(userId) }
        findCachedView<AppCompatTextView>(id.tv_nickname_1)?.text = name
        findCachedView<BadgesView>(id.badges_view_1)?.also {
            it.visibility = View.VISIBLE
            it.setSex(sex)
            it.userLevel = userLevel
            it.vipLevel = vipLevel
            it.anchorLevel = anchorLevel
            it.nobleLevel = nobleLevel
        }
        // The animated drawable is loaded only for a live user; otherwise the indicator is
        // collapsed.
        if (isLive) {
            findCachedView<AppCompatImageView>(id.first_living)!!.also {
                ImageLoader.loadResource(it, R.drawable.gif_living)
                it.visibility = View.VISIBLE
            }
        } else {
            findCachedView<AppCompatImageView>(id.first_living)!!.visibility = View.GONE
        }

        // The current user cannot follow themselves.
        val localUserId = LoginCache.getInstance(YZBApplication.getApp()).name
        // Kotlin's == is null-safe, so ids "1001" and "1001" hide the button, and a null userId
        // with a null cached name also hides it.
        if (userId == localUserId) {
            findCachedView<FollowButton>(id.follow_button_1)?.visibility = View.INVISIBLE
        } else {
            findCachedView<FollowButton>(id.follow_button_1)?.visibility = View.VISIBLE
            // A null isFollow is bound as not followed.
            findCachedView<FollowButton>(id.follow_button_1)?.bind(userId, isFollow ?: false)
        }
    }

    /**
     * Works like bindFirst but uses the slot 2 views.
     */
    fun bindSecond(userId: String?,
                   isFollow: Boolean?,
                   avatarUrl: String?,
                   name: String?,
                   sex: String?,
                   userLevel: String?,
                   vipLevel: String?,
                   anchorLevel: String?,
                   nobleLevel: String?, isLive: Boolean) {
        ImageLoader.loadWithPlaceholder(findCachedView<CircleImageView>(id.civ_avatar_2)!!, avatarUrl, R.mipmap.bg_placeholder_avatar_error)
        findCachedView<CircleImageView>(id.civ_avatar_2)?.setOnClickListener { listener?.onItemClick(userId) }
        findCachedView<AppCompatTextView>(id.tv_nickname_2)?.text = name
        findCachedView<BadgesView>(id.badges_view_2)?.also {
            it.visibility = View.VISIBLE
            it.setSex(sex)
            it.userLevel = userLevel
            it.vipLevel = vipLevel
            it.anchorLevel = anchorLevel
            it.nobleLevel = nobleLevel
        }
        if (isLive) {
            findCachedView<AppCompatImageView>(id.second_living)!!.also {
                // This slot loads rank_living, while slots 1 and 3 load gif_living.
                ImageLoader.loadResource(it, R.drawable.rank_living)
                it.visibility = View.VISIBLE
            }
        } else {
            findCachedView<AppCompatImageView>(id.second_living)!!.visibility = View.GONE
        }

        // The current user cannot follow themselves.
        val localUserId = LoginCache.getInstance(YZBApplication.getApp()).name
        // Same self check as slot 1, applied to follow_button_2.
        if (userId == localUserId) {
            findCachedView<FollowButton>(id.follow_button_2)?.visibility = View.INVISIBLE
        } else {
            findCachedView<FollowButton>(id.follow_button_2)?.visibility = View.VISIBLE
            findCachedView<FollowButton>(id.follow_button_2)?.bind(userId, isFollow ?: false)
        }

    }

    /**
     * Works like bindFirst but uses the slot 3 views.
     */
    fun bindThird(userId: String?,
                  isFollow: Boolean?,
                  avatarUrl: String?,
                  name: String?,
                  sex: String?,
                  userLevel: String?,
                  vipLevel: String?,
                  anchorLevel: String?,
                  nobleLevel: String?, isLive: Boolean) {
        ImageLoader.loadWithPlaceholder(findCachedView<CircleImageView>(id.civ_avatar_3)!!, avatarUrl, R.mipmap.bg_placeholder_avatar_error)
        findCachedView<CircleImageView>(id.civ_avatar_3)?.setOnClickListener { listener?.onItemClick(userId) }
        findCachedView<AppCompatTextView>(id.tv_nickname_3)?.text = name
        findCachedView<BadgesView>(id.badges_view_3)?.also {
            it.visibility = View.VISIBLE
            it.setSex(sex)
            it.userLevel = userLevel
            it.vipLevel = vipLevel
            it.anchorLevel = anchorLevel
            it.nobleLevel = nobleLevel
        }

        // The third_living view is required through !! in both branches.
        if (isLive) {
            findCachedView<AppCompatImageView>(id.third_living)!!.also {
                ImageLoader.loadResource(it, R.drawable.gif_living)
                it.visibility = View.VISIBLE
            }
        } else {
            findCachedView<AppCompatImageView>(id.third_living)!!.visibility = View.GONE
        }

        // The current user cannot follow themselves.
        val localUserId = LoginCache.getInstance(YZBApplication.getApp()).name
        // Same self check as slot 1; when the ids differ, the button is shown before it is bound
        // with the follow state.
        if (userId == localUserId) {
            findCachedView<FollowButton>(id.follow_button_3)?.visibility = View.INVISIBLE
        } else {
            findCachedView<FollowButton>(id.follow_button_3)?.visibility = View.VISIBLE
            findCachedView<FollowButton>(id.follow_button_3)?.bind(userId, isFollow ?: false)
        }
    }

}
