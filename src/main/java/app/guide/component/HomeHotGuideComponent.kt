package app.guide.component

import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import com.prirara.renrovia.R
import com.garnetro.guide.Component

/**
 * Supplies the overlay content for HomeHotGuide: an inflated layout placed with fixed anchor,
 * offset and fit values, plus a hand image whose bobbing animation the guide starts and stops.
 */
class HomeHotGuideComponent : Component {
    private var handView: View? = null
    private val animation: TranslateAnimation

    /**
     * Values are fractions of the hand view's own size. A 100×100 px hand moves 20 px right and 20
     * px down over 1000 ms, then reverses, and repeats until cleared.
     */
    init {
        animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f)
        animation.duration = 1000
        animation.repeatCount = TranslateAnimation.INFINITE
        animation.repeatMode = TranslateAnimation.REVERSE
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.view_guide_home_hot_component_1, null)
        // Kept so the start and stop methods can reach the hand; before getView runs, both methods
        // do nothing.
        handView = view.findViewById(R.id.iv_hand)
        return view
    }

    override fun getXOffset(): Int {
        return 80
    }

    override fun getYOffset(): Int {
        return -20
    }

    override fun getFitPosition(): Int {
        return 48
    }

    fun startHandAnimation() {
        handView?.startAnimation(animation)
    }

    fun stopHandAnimation() {
        handView?.clearAnimation()
    }
}
