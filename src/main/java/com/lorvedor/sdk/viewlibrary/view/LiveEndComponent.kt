/*
 * Builds the end-of-live screen from an inflated layout and switches it between two modes. With
 * isLive true it shows the data panel and an encouragement line. Otherwise it shows a follow
 * button and a recommendation list, which is exposed through recyclerView. The text setters each
 * fill a single field, and the follow and close callbacks are wired through their setters. A
 * follow click also hides the follow button and the hint by itself.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.prirara.renrovia.R
import com.lorvedor.sdk.viewlibrary.databinding.AnchorLiveEndLayoutBinding

/**
 * 直播间主播、用户退出观众直播间页面
 */
class LiveEndComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this component;
     * the binding is public, so callers can reach those views directly.
     */
    val mViewBinding = AnchorLiveEndLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val recyclerView: RecyclerView
        get() = mViewBinding.recyclerView

    /**
     * Also makes the component visible. It sets the hint text but never its visibility, so a prior
     * setIsFollow(true) still keeps the hint hidden.
     */
    fun showLiveState(isLive: Boolean) {
        visibility = View.VISIBLE
        if (isLive) {
            mViewBinding.hintText.setText(R.string.keep_going)
            mViewBinding.titleText.setText(R.string.live_data)
            mViewBinding.followButton.visibility = View.GONE
            mViewBinding.encourageText.visibility = View.VISIBLE
            mViewBinding.recyclerView.visibility = View.GONE
            mViewBinding.dataLayout.visibility = View.VISIBLE
        } else {
            mViewBinding.hintText.setText(R.string.focus_ta)
            mViewBinding.titleText.setText(R.string.recommend_for_you)
            mViewBinding.encourageText.visibility = View.GONE
            mViewBinding.followButton.visibility = View.VISIBLE
            mViewBinding.recyclerView.visibility = View.VISIBLE
            mViewBinding.dataLayout.visibility = View.GONE
        }
    }

    fun setAnchorHead(avatarUrl: String?) {
        mViewBinding.avatar.setAvatar(avatarUrl)
    }

    fun setAnchorNickName(nickname: String?) {
        mViewBinding.nickname.text = nickname
    }

    fun setFlowerCountText(text: String?) {
        mViewBinding.flowerCount.text = text
    }

    fun setLikeCountText(text: String?) {
        mViewBinding.likeCount.text = text
    }

    fun setWatchCountText(text: String?) {
        mViewBinding.watchCount.text = text
    }

    fun setLikeEndDescText(text: String?) {
        mViewBinding.description.text = text
    }

    fun setEndInfoText(text: String?) {
        // A null text falls back to the live_watching_over_tip string resource.
        mViewBinding.endInfo.text = text ?: context.getString(R.string.live_watching_over_tip)
    }

    fun setFollowOnclickListener(callBack: () -> Unit) {
        // Replaces any earlier listener. Right after callBack returns, the view switches to the
        // followed state, whatever the callback did.
        mViewBinding.followButton.setOnClickListener {
            callBack()
            setIsFollow(true)
        }
    }

    fun setCoseOnclickListener(callBack: () -> Unit) {
        mViewBinding.closeButton.setOnClickListener { callBack() }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setIsFollow(follow: Boolean) {
        if (follow) {
            mViewBinding.followButton.visibility = View.GONE
            mViewBinding.hintText.visibility = View.GONE
        } else {
            mViewBinding.followButton.visibility = View.VISIBLE
            mViewBinding.hintText.visibility = View.VISIBLE
        }
    }
}
