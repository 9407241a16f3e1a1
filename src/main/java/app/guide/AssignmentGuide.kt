/*
 * Shows the assignment guide until the user has dismissed it once, using a flag stored in
 * GuideCache. If the target view has no width yet, show registers an AssignmentLayoutListener and
 * returns, and the listener calls show again after layout. Otherwise it builds a Guide around the
 * view with AssignmentGuideComponent. On dismiss it clears the flag and runs completeListener. The
 * guide, listener and shown fields belong to this singleton and are shared by every call.
 */
package app.guide

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.guide.component.AssignmentGuideComponent
import com.garnetro.guide.GuideBuilder
import com.garnetro.guide.Guide

object AssignmentGuide {

    private var guide: Guide? = null
    private var listener: AssignmentLayoutListener? = null
    /**
     * Reset to false at the start of each show call that gets past the flag check, and set to true
     * once a guide is shown; a pending layout listener returns early if it is true.
     */
    private var shown = false

    @JvmStatic
    fun show(activity: Activity?,
             view: View?,
             completeListener: () -> Unit) {
        if (activity == null) return
        val applicationContext = activity.applicationContext ?: return

        //是否需要显示，如果需要，在引导关闭时标记为已显示
        if (!GuideCache.getInstance(applicationContext).isShowAssignmentGuide()) {
            return
        }

        shown = false

        // A width of 0 means the view is not laid out yet. A null view also gives 0, and because
        // no listener can be attached to it, the call ends with nothing shown.
        val width = view?.width ?: 0
        if (width == 0) {
            listener = AssignmentLayoutListener(activity, view, completeListener)
            view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            return
        }

        val guideComponent = AssignmentGuideComponent()

        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetPadding(15)
                .setHighTargetGraphStyle(1)
                .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        // The flag is cleared only here, so a guide that is never dismissed is
                        // offered again on the next call.
                        GuideCache.getInstance(applicationContext).setShowAssignmentGuide(false)
                        completeListener()
                    }

                    override fun onShown() {

                    }
                })
                .addComponent(guideComponent)
        guide = builder.createGuide()
        guide?.show(activity)
        shown = true
    }

    class AssignmentLayoutListener(
            private val activity: Activity?,
            private val view: View?,
            private val completeListener: () -> Unit)
        : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first so it fires only once; show then checks the flag
            // and width again and may register a new listener.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (shown) return

            show(activity, view, completeListener)
        }
    }
}
