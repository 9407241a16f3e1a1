/*
 * Shows three contributor slots, each an avatar inside a rank frame with a nickname beneath, plus
 * an optional title and background. Layout attributes are read first and supply defaults for the
 * slots, the background and the title. They also supply the stealth avatar and nickname that
 * updateContributor substitutes when a slot is marked stealth. updateContributor fills one slot at
 * a time, loading avatars from URLs with Glide, and records that slot's id and stealth flag;
 * tapping an avatar reports those stored values to the registered click listener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap

class RiceRollContributorView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    /**
     * Set from layout attributes by readStyledAttributes; each stays null when its attribute is
     * absent, and init then skips that default.
     */
    private var defaultAvatar: Drawable? = null
    private var defaultNickname: String? = null
    /**
     * Stealth substitutes read only by updateContributor; when one is null, a stealth slot falls
     * back to the URL avatar or the passed nickname.
     */
    private var stealthAvatar: Drawable? = null
    private var stealthNickname: String? = null
    private var backgroundDrawable: Drawable? = null
    private var title: String? = null
    /**
     * Per-slot state written by updateContributor and read when an avatar is tapped; slots 1 to 3
     * match index 0 to 2. Ids start null, so tapping a slot before it is filled reports nothing.
     */
    private var contributorId1: String? = null
    private var contributorId2: String? = null
    private var contributorId3: String? = null
    private var stealth1 = false
    private var stealth2 = false
    private var stealth3 = false

    /**
     * Callback for avatar taps, receiving the tapped slot's stored id and stealth flag.
     */
    interface OnContributorClickListener {
        fun onContributorClick(contributorId: String, stealth: Boolean)
    }

    /**
     * Only one listener is held, and a new one replaces the old. It is read at tap time, so it can
     * be set at any point after construction.
     */
    private var contributorClickListener: OnContributorClickListener? = null

    fun setOnContributorClickListener(listener: OnContributorClickListener) {
        contributorClickListener = listener
    }

    init {
        readStyledAttributes(context, attributeSet)
        // readStyledAttributes must run first because the defaults below come from it. With
        // attachToRoot true, inflate returns this view itself, so the lookups below search its
        // newly added children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_rice_roll_contributor, this, true)
        defaultAvatar?.let {
            view.findViewById<CircleImageView>(R.id.civ_avatar_1)?.setImageDrawable(it)
            view.findViewById<CircleImageView>(R.id.civ_avatar_2)?.setImageDrawable(it)
            view.findViewById<CircleImageView>(R.id.civ_avatar_3)?.setImageDrawable(it)
        }
        defaultNickname?.let {
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.setText(it)
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.setText(it)
            view.findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.setText(it)
        }
        backgroundDrawable?.let {
            view.findViewById<ConstraintLayout>(R.id.cl_bg)?.background = it
        }
        // A null, empty or whitespace-only title hides the title view, so it takes no space.
        if (title.isNullOrBlank()) {
            view.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.GONE
        } else {
            view.findViewById<AppCompatTextView>(R.id.title)?.visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.title)?.text = title
        }
        // Each handler reads the slot's id and stealth flag at tap time, so it reflects the latest
        // updateContributor call for that slot; a null id sends no callback.
        view.findViewById<CircleImageView>(R.id.civ_avatar_1)?.setOnClickListener {
            contributorId1?.let {
                id -> contributorClickListener?.onContributorClick(id, stealth1)
            }
        }
        view.findViewById<CircleImageView>(R.id.civ_avatar_2)?.setOnClickListener {
            contributorId2?.let {
                id -> contributorClickListener?.onContributorClick(id, stealth2)
            }
        }
        view.findViewById<CircleImageView>(R.id.civ_avatar_3)?.setOnClickListener {
            contributorId3?.let {
                id -> contributorClickListener?.onContributorClick(id, stealth3)
            }
        }
    }

    /**
     * Maps view ids to found children; it is created on the first findCachedViewById call, and
     * init does not use it.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    private fun readStyledAttributes(context: Context?, attributeSet: AttributeSet?) {
        // Every attribute is optional; getDrawable and getString return null for unset ones.
        // recycle releases the TypedArray, so no reads may follow it.
        context?.obtainStyledAttributes(attributeSet, R.styleable.RiceRollContributorView)
                ?.apply {
                    defaultAvatar = getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_avatar)
                    defaultNickname = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_nickname)
                    stealthAvatar = getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_avatar)
                    stealthNickname = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_nickname)
                    backgroundDrawable = getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_bg)
                    title = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_title)
                    recycle()
                }
    }

    // 按位置（0~2）更新贡献者；隐身时优先显示隐身头像和昵称
    fun updateContributor(index: Int, contributorId: String?, avatarUrl: String?, nickname: String?, rankFrame: Drawable?, stealth: Boolean) {
        // Indexes outside 0 to 2 match no branch and change nothing. Each branch first stores id
        // and stealth for the click handler, then sets the frame even when rankFrame is null,
        // which clears any earlier frame.
        when (index) {
            0 -> {
                contributorId1 = contributorId
                stealth1 = stealth
                findCachedViewById(R.id.iv_avatar_frame_1)?.let {
                    (it as AppCompatImageView).setImageDrawable(rankFrame)
                }
                // Example: stealth true, stealth avatar attribute set, stealth nickname unset; the
                // slot shows the attribute drawable with the passed nickname, and avatarUrl is not
                // loaded.
                if (stealth) {
                    if (stealthAvatar != null) {
                        findCachedViewById(R.id.civ_avatar_1)?.let {
                            (it as CircleImageView).setImageDrawable(stealthAvatar)
                        }
                    } else {
                        // Without a configured stealth avatar, the real avatar loads as in the
                        // normal path; override(100) asks Glide to decode it at 100 by 100 pixels.
                        Glide.with(this).asDrawable()
                                .load(avatarUrl)
                                .override(100)
                                .into(findCachedViewById(R.id.civ_avatar_1) as CircleImageView)
                    }
                    findCachedViewById(R.id.tv_nickname_1)?.let {
                        (it as AppCompatTextView).text = if (stealthNickname != null) stealthNickname else nickname
                    }
                } else {
                    Glide.with(this).asDrawable()
                            .load(avatarUrl)
                            .override(100)
                            .into(findCachedViewById(R.id.civ_avatar_1) as CircleImageView)
                    findCachedViewById(R.id.tv_nickname_1)?.let {
                        (it as AppCompatTextView).text = nickname
                    }
                }
            }
            // Same steps as slot 0 for the second avatar, frame and nickname; here override comes
            // before load, which sets the same request options.
            1 -> {
                contributorId2 = contributorId
                stealth2 = stealth
                findCachedViewById(R.id.iv_avatar_frame_2)?.let {
                    (it as AppCompatImageView).setImageDrawable(rankFrame)
                }
                if (stealth) {
                    if (stealthAvatar != null) {
                        findCachedViewById(R.id.civ_avatar_2)?.let {
                            (it as CircleImageView).setImageDrawable(stealthAvatar)
                        }
                    } else {
                        Glide.with(this).asDrawable()
                                .override(100)
                                .load(avatarUrl)
                                .into(findCachedViewById(R.id.civ_avatar_2) as CircleImageView)
                    }
                    findCachedViewById(R.id.tv_nickname_2)?.let {
                        (it as AppCompatTextView).text = if (stealthNickname != null) stealthNickname else nickname
                    }
                } else {
                    Glide.with(this).asDrawable()
                            .load(avatarUrl)
                            .override(100)
                            .into(findCachedViewById(R.id.civ_avatar_2) as CircleImageView)
                    findCachedViewById(R.id.tv_nickname_2)?.let {
                        (it as AppCompatTextView).text = nickname
                    }
                }
            }
            // Same steps for the third slot's views.
            2 -> {
                contributorId3 = contributorId
                stealth3 = stealth
                findCachedViewById(R.id.iv_avatar_frame_3)?.let {
                    (it as AppCompatImageView).setImageDrawable(rankFrame)
                }
                if (stealth) {
                    if (stealthAvatar != null) {
                        findCachedViewById(R.id.civ_avatar_3)?.let {
                            (it as CircleImageView).setImageDrawable(stealthAvatar)
                        }
                    } else {
                        Glide.with(this).asDrawable()
                                .load(avatarUrl)
                                .override(100)
                                .into(findCachedViewById(R.id.civ_avatar_3) as CircleImageView)
                    }
                    findCachedViewById(R.id.tv_nickname_3)?.let {
                        (it as AppCompatTextView).text = if (stealthNickname != null) stealthNickname else nickname
                    }
                } else {
                    Glide.with(this).asDrawable()
                            .load(avatarUrl)
                            .override(100)
                            .into(findCachedViewById(R.id.civ_avatar_3) as CircleImageView)
                    findCachedViewById(R.id.tv_nickname_3)?.let {
                        (it as AppCompatTextView).text = nickname
                    }
                }
            }
        }
    }

    /**
     * Looks a child up with findViewById on first request and stores the result. A null result is
     * stored too, but because only non-null entries count as hits, a missing id is searched again
     * on every call.
     */
    fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View?>()
        }
        var view: View? = cachedViews!![id]
        if (view == null) {
            view = findViewById(id)
            cachedViews!![id] = view
        }
        return view
    }

}
