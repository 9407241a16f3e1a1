/*
 * Shows recommended users either as a horizontal strip or as a three-column grid, and passes taps
 * on an item or on its follow button to registered listeners. Callers feed data through
 * setRecommendUserList, which hides the container when there is nothing to show. A follow tap
 * marks the item followed locally before the follow listener hears of it, and updateFollowState
 * later removes the entry or clears the flag again. The inner adapter reads its own layout type to
 * size each item, so setLayoutManagerType changes the layout manager and the adapter together.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.view.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import app.res.DrawableRes2
import com.prirara.renrovia.R

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
class RecommendUserView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), OnItemChildClickListener,
    OnItemClickListener {
    private var followListener: OnFollowListener? = null
    private var clickListener: OnUserClickListener? = null
    /**
     * The adapter is created with the view, so it exists before init attaches it;
     * updateFollowState changes its data list directly.
     */
    val mRecommendUserListAdapter: RecommendUserListAdapter = RecommendUserListAdapter()

    /**
     * Passes the tapped row's user to the click listener, if one is set.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = mRecommendUserListAdapter.getItem(position)
        data?.let {
            clickListener?.onUserClick(it)
        }
    }

    /**
     * The update is made before the listener is told: followed is set and the row is rebound
     * first, so convert hides ib_add_follow at once. The listener then gets the position and the
     * item. Calling updateFollowState(user, false) later sets followed back and shows the button
     * again.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view.id == R.id.ib_add_follow) {
            val data: RecommendUser? = mRecommendUserListAdapter.getItem(i)
            if (data != null) {
                data.followed = true
                mRecommendUserListAdapter.notifyItemChanged(i)
                followListener?.onFollow(i, data)
            }
        }
    }

    /**
     * Starts as a horizontal list, which matches the adapter's default layoutType of 1. The follow
     * button id must be registered with addChildClickViewIds, or its clicks never reach
     * onItemChildClick.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this, true)
        (view?.findViewById<GlideRecyclerView>(R.id.recycler_view))?.setHasFixedSize(true)
        (view?.findViewById<GlideRecyclerView>(R.id.recycler_view))?.layoutManager = LinearLayoutManager(context,
            RecyclerView.HORIZONTAL, false)
        (view?.findViewById<GlideRecyclerView>(R.id.recycler_view))?.adapter = mRecommendUserListAdapter
        mRecommendUserListAdapter.setOnItemClickListener(this)
        mRecommendUserListAdapter.addChildClickViewIds(R.id.ib_add_follow)
        mRecommendUserListAdapter.setOnItemChildClickListener(this)
    }


    constructor(context: Context) : this(context, null) {}

    /**
     * Only 1 selects the horizontal list; any other value, such as 0 or 2, gives a three-column
     * grid. The adapter is told too, because convert sizes rows from its own copy of the type.
     */
    fun setLayoutManagerType(layoutType: Int) {
        findCachedViewById<GlideRecyclerView>(R.id.recycler_view)?.layoutManager = when (layoutType) {
            1 -> {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            else -> {
                GridLayoutManager(context, 3)
            }
        }
        mRecommendUserListAdapter.setLayoutType(layoutType)
    }

    fun setOnFollowListener(listener: OnFollowListener?) {
        followListener = listener
    }

    fun setOnRecommendUserClickListener(listener: OnUserClickListener) {
        clickListener = listener
    }

    /**
     * A null or empty list hides the whole block and returns before setList, so the adapter keeps
     * the items it already had. A non-empty list replaces them and makes the block visible again.
     */
    fun setRecommendUserList(list: ArrayList<RecommendUser>?) {
        if (list.isNullOrEmpty()) {
            findCachedViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.GONE
            return
        }
        findCachedViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.VISIBLE
        mRecommendUserListAdapter.setList(list)
    }

    /**
     * Matches by uid and takes the last match, so with duplicate uids only the final entry
     * changes; Kotlin == counts two null uids as equal. If nothing matches, nothing changes. With
     * remove true the row is deleted, and the block is hidden once the list is empty; with remove
     * false, followed is cleared so the follow button comes back.
     */
    fun updateFollowState(recommendUserInfo: RecommendUser, remove: Boolean) {
        val index = mRecommendUserListAdapter.data.indexOfLast {
            it.uid == recommendUserInfo.uid
        }
        if (-1 == index)
            return

        if (remove) {
            mRecommendUserListAdapter.data.removeAt(index)
            mRecommendUserListAdapter.notifyItemRemoved(index)
            if (mRecommendUserListAdapter.data.isEmpty()) {
                findCachedViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.GONE
            }
        } else {
            mRecommendUserListAdapter.data.getOrNull(index)?.followed = false
            mRecommendUserListAdapter.notifyItemChanged(index)
        }
    }


    inner class RecommendUserListAdapter : BaseQuickAdapter<RecommendUser, BaseViewHolder>(R.layout.item_recommenduser_user_list, null) {
        private var layoutType = 1
        init {
            // A fade-in animation; with isAnimationFirstOnly set to false, it is not limited to
            // the first time each item appears.
            adapterAnimation = AlphaInAnimation()
            isAnimationFirstOnly = false
        }

        fun setLayoutType(layoutType: Int) {
            this.layoutType = layoutType
            // Rebinds every row so that items already shown take the new size.
            notifyDataSetChanged()
        }

        /**
         * Layout params are set on every bind, because recycled rows move between the two modes.
         * Example at density 2.0: the 5dp margins become 10px, a strip item is 190 by 268px, and a
         * grid item fills its cell's width at 290px high.
         */
        override fun convert(helper: BaseViewHolder, item: RecommendUser) {
            val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dpToPx(5f).toInt()
            layoutParams.bottomMargin = dpToPx(5f).toInt()
            layoutParams.marginEnd = dpToPx(5f).toInt()
            layoutParams.marginStart = dpToPx(5f).toInt()

            if (layoutType == 1) {
                layoutParams.width = dpToPx(95f).toInt()
                layoutParams.height = dpToPx(134f).toInt()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = dpToPx(145f).toInt()
            }
            helper.itemView.layoutParams = layoutParams

            helper.getView<CircleImageView>(R.id.iv_cover)?.let { ImageLoader.loadUrl(it, item.avatar) }
            // Only whether living is null is checked; none of its fields are read here.
            if (item.living == null) {
                helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.GONE
            } else {
                helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.iv_living)?.let { ImageLoader.loadResource(it, DrawableRes2.gif_living) }
            }
            helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            // followed decides whether the follow button is shown, which is how the early update
            // in onItemChildClick becomes visible.
            if (!item.followed) {
                helper.getView<AppCompatTextView>(R.id.ib_add_follow)?.visibility = View.VISIBLE
            } else {
                helper.getView<AppCompatTextView>(R.id.ib_add_follow)?.visibility = View.GONE
            }
        }

        /**
         * applyDimension multiplies by the display density, and callers truncate with toInt, so
         * 5dp at density 2.75 is 13.75 and becomes 13px.
         */
        private fun dpToPx(f: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.resources.displayMetrics)
        }
    }

    interface OnUserClickListener {
        fun onUserClick(user: RecommendUser)
    }

    interface OnFollowListener {
        fun onFollow(position: Int, user: RecommendUser)
    }


    // Looks views up by id once and keeps them for later calls
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A missing id stays null in the cache and is searched for again on each call; views that are
     * found are reused for the life of this view.
     */
    private fun <T : View?> findCachedViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = hashMapOf<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById<T>(id)
                .also { viewCache!![id] = it }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }


    /**
     * followed starts false; onItemChildClick sets it, and updateFollowState clears it.
     */
    class RecommendUser {
        var uid: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var living: LivingInfo? = null
        var followed = false
    }

    class LivingInfo {
        var id: String? = null
        var title: String? = null
        var cover: String? = null
        var perm: String? = null
        var watchingCount: String? = null
        fun setReserved(s: String?) {}
    }
}
