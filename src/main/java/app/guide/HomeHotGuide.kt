/*
 * Shows the home hot guide once, following the same flow as the other guide objects: it checks the
 * GuideCache flag, defers through HomeHotLayoutListener while the view has width 0, and otherwise
 * builds a Guide with HomeHotGuideComponent. The hand animation starts when the guide appears and
 * stops on dismiss, and the flag is cleared before completeListener runs. Callers can check
 * shouldShow first, and can call cancel to stop a deferred show.
 */
package app.guide

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import app.guide.component.HomeHotGuideComponent
import com.garnetro.guide.GuideBuilder
import com.garnetro.guide.Guide

object HomeHotGuide {

    private var guide: Guide? = null
    private var listener: HomeHotLayoutListener? = null
    private var shown = false


    /**
     * Reads the same flag that show checks, so a false result means show would return without
     * doing anything.
     */
    fun shouldShow(context: Context): Boolean {
        return GuideCache.getInstance(context).isShowHomeHotGuide()
    }

    /**
     * [view] view 稍后layout
     */
    fun show(activity: Activity?,
             view: View?,
             completeListener: () -> Unit) {
        if (activity == null) return
        val applicationContext = activity.applicationContext ?: return

        //是否需要显示，如果需要，在引导关闭时标记为已显示
        if (!GuideCache.getInstance(applicationContext).isShowHomeHotGuide()) {
            return
        }
        // This also undoes an earlier cancel, so the new pending listener is able to show the
        // guide.
        shown = false

        val width = view?.width ?: 0
        if (width == 0) {
            listener = HomeHotLayoutListener(activity, view, completeListener)
            view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            return
        }

        val guideComponent = HomeHotGuideComponent()

        val builder = GuideBuilder()
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetGraphStyle(0)
                .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    // The hand view is only found when the library inflates the component, so the
                    // animation is started here and not when the component is built.
                    override fun onShown() {
                        guideComponent.startHandAnimation()
                    }

                    override fun onDismiss() {
                        guideComponent.stopHandAnimation()
                        GuideCache.getInstance(applicationContext).setShowHomeHotGuide(false)
                        completeListener()
                    }
                })
                .addComponent(guideComponent)
        guide = builder.createGuide()
        guide?.show(activity)
        shown = true
    }

    /**
     * 取消尚在等待布局的引导：之后的布局回调不再显示
     */
    fun cancel() {
        // A pending listener that sees true returns without showing, but the next show call resets
        // the flag and can show the guide again.
        shown = true
    }

    class HomeHotLayoutListener(private val activity: Activity?,
                                private val view: View?,
                                private val completeListener: () -> Unit)
        : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (shown) return

            show(activity, view, completeListener)
        }
    }
}
