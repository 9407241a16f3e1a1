/*
 * Switches the streamer overlay between its PK and normal layouts. Showing PK sets the comment
 * list's layout to 30% of the constraint parent's height and hides the chair view. Hiding PK puts
 * back the layout params captured at construction and shows the chair view again.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding

class LiveStudioAnchorLayoutManager(private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding) :
    LiveStudioLayoutManager() {

    /**
     * Read once at construction; hidePkView assigns this object back to the comment list to
     * restore its starting layout.
     */
    private val commentListLayoutParams =
        includeViewsBinding.liveStudioCommentListView.getConstraintLayoutParams()

    override fun onMicStopped() {

    }

    override fun onMicStarted(micUID: String?) {

    }

    /**
     * The flag is the inverse of the chair view's visibility: true hides the chair view and false
     * shows it. showPkView passes true, which removes the chair view during PK.
     */
    private fun setBottomPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            includeViewsBinding.liveStudioChairView.visibility = View.GONE
        } else {
            includeViewsBinding.liveStudioChairView.visibility = View.VISIBLE
        }

    }

    private fun setCommentListHeight(isVisible: Boolean) {
        if (isVisible) {
            includeViewsBinding.liveStudioCommentListView.layoutParams = commentListLayoutParams.copyLayoutParams()?.apply {
                matchConstraintPercentHeight = 0.3f
            }
        } else {
            includeViewsBinding.liveStudioCommentListView.layoutParams = commentListLayoutParams
        }
    }

    override fun hidePkView() {
        setCommentListHeight(false)
        setBottomPanelVisible(false)
    }

    override fun showPkView() {
        setCommentListHeight(true)
        setBottomPanelVisible(true)
    }
}
