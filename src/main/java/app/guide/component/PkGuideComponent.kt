package app.guide.component

import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import com.prirara.renrovia.R
import com.garnetro.guide.Component

/**
 * Supplies the overlay content for PkSendGiftGuide: an inflated layout placed with fixed anchor,
 * offset and fit values, plus a hand image that slides sideways while the guide is visible.
 */
class PkGuideComponent : Component {
    private var handView: View? = null
    private val animation: TranslateAnimation

    init {
        // The move is horizontal only and is a fraction of the hand's own width: a 100 px wide
        // hand slides 20 px left over 1000 ms, then back, repeating until cleared.
        animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f)
        animation.duration = 1000
        animation.repeatCount = TranslateAnimation.INFINITE
        animation.repeatMode = TranslateAnimation.REVERSE
    }

    override fun getAnchor(): Int {
        return 2
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.view_live_room_pk_component_1, null)
        // Kept for startHandAnimation and stopHandAnimation; both are no-ops until the view has
        // been inflated.
        handView = view.findViewById(R.id.iv_hand)
        return view
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 33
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
