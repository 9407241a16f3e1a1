/*
 * Switches the watcher's room layout between PK and normal modes by toggling views and swapping
 * ConstraintLayout params, and sets whether the host may scroll while a mic runs. The original
 * params of three views are captured at construction; PK mode installs edited copies and normal
 * mode puts those originals back, so the originals must never be edited. showPkView and hidePkView
 * call the same helpers with true and false, where true means PK and hides the helper's view. Only
 * hidePkView also forces the include root visible.
 */
package com.lorvedor.module.livestudio.manager

import session.UserSession
import android.view.View
import com.lorvedor.module.livestudio.activity.StudioHost
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.renrovia.common.util.AppLogger

/**
 * With a null listener, scroll changes are dropped.
 */
class LiveStudioWatcherLayoutManager(
    private val listener: StudioHost?,
    private val rootViewsBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    private val liveStudioBottomToolBarManager: LiveStudioBottomToolBarManager
) : LiveStudioLayoutManager() {
    /**
     * Captured once at construction, so every later restore returns to the layout as it stood
     * then.
     */
    private val commentLayoutParams =
        includeViewsBinding.liveStudioCommentListView.getConstraintLayoutParams()

    private val taskBoxLayoutParams =
        includeViewsBinding.taskBoxView.getConstraintLayoutParams()

    private val rewardButtonLayoutParams =
        includeViewsBinding.liveStudioNewUserRewardFloatButton.getConstraintLayoutParams()


    /**
     * true hides the banner and false shows it; the three panel helpers below follow the same
     * inverted pattern.
     */
    private fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            includeViewsBinding.activityBanner.visibility = View.GONE
        } else {
            includeViewsBinding.activityBanner.visibility = View.VISIBLE
        }
    }

    private fun setRightPanelVisible(visible: Boolean) {
        if (visible) {
            includeViewsBinding.liveStudioChairView.visibility = View.GONE
        } else {
            includeViewsBinding.liveStudioChairView.visibility = View.VISIBLE
        }
    }

    private fun setLeftPanelVisible(visible: Boolean) {
        if (visible) {
            includeViewsBinding.firstTopUpView.visibility = View.GONE
        } else {
            includeViewsBinding.firstTopUpView.visibility = View.VISIBLE
        }
    }

    private fun setTopPanelVisible(visible: Boolean) {
        if (visible) {
            includeViewsBinding.furongGoddessView.visibility = View.GONE
        } else {
            includeViewsBinding.furongGoddessView.visibility = View.VISIBLE
        }
    }


    private fun setCommentListLayout(visible: Boolean) {
        if (visible) {
            // The copy limits the list to 30 percent of the parent's height, leaving the stored
            // original unchanged so false can restore it.
            includeViewsBinding.liveStudioCommentListView.layoutParams =
                commentLayoutParams.copyLayoutParams()?.also {
                    it.matchConstraintPercentHeight = 0.3f
                }
        } else {
            includeViewsBinding.liveStudioCommentListView.layoutParams = commentLayoutParams
        }
    }

    private fun setNewUserRewardLayout(visible: Boolean) {
        AppLogger.info("initNewUserRewardFloatButton",  "initNewUserRewardFloatButton(${visible})")
        if (visible) {
            // The copy centres the button vertically on the task box and puts it before the box's
            // start, 150 pixels away.
            includeViewsBinding.liveStudioNewUserRewardFloatButton.layoutParams = rewardButtonLayoutParams.copyLayoutParams()?.also {
                it.topToTop = includeViewsBinding.taskBoxView.id
                it.bottomToBottom = includeViewsBinding.taskBoxView.id
                it.endToStart = includeViewsBinding.taskBoxView.id
                it.topMargin = 0
                it.marginEnd = 150
                it.marginStart = 0
            }
        } else {
            includeViewsBinding.liveStudioNewUserRewardFloatButton.layoutParams = rewardButtonLayoutParams
        }
    }

    private fun setTaskBoxLayout(visible: Boolean) {
        if (visible) {
            // In PK mode the task box is placed below the guideline.
            includeViewsBinding.taskBoxView.layoutParams = taskBoxLayoutParams.copyLayoutParams()?.also {
                it.topToBottom = includeViewsBinding.guideline.id
            }
        } else {
            includeViewsBinding.taskBoxView.layoutParams = taskBoxLayoutParams
        }
    }

    override fun onMicStarted(userName: String?) {
        // Scrolling is turned off only when the mic user is the session user; any other name turns
        // it back on.
        if (UserSession.getUserName() == userName) {
            listener?.setScrollable(false)
        } else {
            listener?.setScrollable(true)
        }
    }

    override fun hidePkView() {
        // showPkView leaves this root's visibility as it is.
        includeViewsBinding.root.visibility = View.VISIBLE
        setCommentListLayout(false)
        setTopPanelVisible(false)
        setRightPanelVisible(false)
        setTaskBoxLayout(false)
        setToolBarVisible(false)
        setNewUserRewardLayout(false)
        setLeftPanelVisible(false)
        setBottomBarVisible(false)
    }

    override fun showPkView() {
        setCommentListLayout(true)
        setTopPanelVisible(true)
        setRightPanelVisible(true)
        setTaskBoxLayout(true)
        setToolBarVisible(true)
        setNewUserRewardLayout(true)
        setLeftPanelVisible(true)
        setBottomBarVisible(true)
    }

    private fun setToolBarVisible(visible: Boolean) {
        // PK state is handed to the bottom toolbar manager rather than set on a view here.
        liveStudioBottomToolBarManager.setPkState(visible)
    }

    override fun onMicStopped() {
        // Turned back on whenever any mic stops, whoever held it.
        listener?.setScrollable(true)
    }
}
