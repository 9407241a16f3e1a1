package app.guide

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.guide.component.PkGuideComponent
import com.garnetro.guide.GuideBuilder
import com.garnetro.guide.Guide

/**
 * Shows the PK send-gift guide once. It checks the GuideCache flag, defers through
 * PkSendGiftLayoutListener while the view has width 0, and otherwise builds a Guide around the
 * view with PkGuideComponent, padding and a corner on the highlight. The hand animation runs while
 * the guide is visible. Dismissing the guide stops the animation, clears the flag and calls
 * completeListener.
 */
object PkSendGiftGuide {

    private var guide: Guide? = null
    private var listener: PkSendGiftLayoutListener? = null
    /**
     * Shared by every call and every pending listener; it is true once a guide has been shown,
     * which stops a listener that fires later from showing a second one.
     */
    private var shown = false

    @JvmStatic
    fun show(activity: Activity?,
             view: View?,
             completeListener: () -> Unit) {

        if (activity == null) return
        val applicationContext = activity.applicationContext ?: return

        //是否需要显示，如果需要，在引导关闭时标记为已显示
        if (!GuideCache.getInstance(applicationContext).isShowPkSendGiftGuide()) {
            return
        }
        shown = false

        val width = view?.width ?: 0
        if (width == 0) {
            listener = PkSendGiftLayoutListener(activity, view, completeListener)
            view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            return
        }

        val guideComponent = PkGuideComponent()

        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetGraphStyle(1)
                .setHighTargetPadding(15)
                .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        guideComponent.startHandAnimation()
                    }

                    override fun onDismiss() {
                        guideComponent.stopHandAnimation()
                        // The flag is cleared only on dismiss, so a guide that is shown but never
                        // dismissed is offered again.
                        GuideCache.getInstance(applicationContext).setShowPkSendGiftGuide(false)
                        completeListener()
                    }
                })
                .addComponent(guideComponent)
        guide = builder.createGuide()
        guide?.show(activity)
        shown = true
    }

    class PkSendGiftLayoutListener(
            private val activity: Activity?,
            private val view: View?,
            private val completeListener: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs once, then calls show again, which checks the flag and width anew.
         */
        override fun onGlobalLayout() {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (shown) return

            show(activity, view, completeListener)
        }
    }
}
