/*
 * Shows scrolling overlay messages. Each add method builds a child view, binds its text and
 * measures it at its natural size. It then adds the child with layout params that anchor it by
 * this layout's id at a random vertical position. A linear 5-second translationX animation moves
 * the child left by the screen width plus its own width. The shared listener then hides and
 * removes the child when the animation ends or is cancelled. Several items can be in flight at
 * once, and each keeps its own local reference.
 */
package com.brivatix.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewDanmakuBinding
import com.renrovia.common.util.LogUtil
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class DanmakuView : ConstraintLayout {
    companion object {
        private val TAG = DanmakuView::class.java.simpleName
    }
    private val binding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){

        // mWidthPixels is declared further down, but as a property initializer it runs before this
        // constructor body, so the logged value is already set.
        LogUtil.log(TAG, "mWidthPixels = $mWidthPixels")

        binding.addButton.setOnClickListener {

        }
        binding.addButton2.setOnClickListener {

        }
    }

    /**
     * Full display width in pixels, captured once at construction.
     */
    private val mWidthPixels = context.resources.displayMetrics.widthPixels

    /**
     * Start is tied to this layout's end, and top and bottom to this layout, so the child begins
     * at the right edge and the bias chooses its height. Random.nextFloat returns a value in [0,
     * 1); for example, 0.25 places the child a quarter of the free vertical space down from the
     * top.
     */
    private fun createLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = this@DanmakuView.id
            topToTop = this@DanmakuView.id
            bottomToBottom = this@DanmakuView.id
            // 在父容器中随机垂直位置
            val nextFloat = Random.nextFloat().also {
                LogUtil.log(TAG, "nextFloat = $it")
            }
            verticalBias = nextFloat
        }
    }

    private fun animateTranslation(targetView: View?, distance: Int, onEnd: () -> Unit) {
        // Animates from 0 to -distance px on a 5000 ms linear curve, so the speed is distance/5 px
        // per second and wider items move faster.
        ObjectAnimator.ofFloat(targetView, "translationX", 0f, -distance.toFloat()).apply {
            interpolator = LinearInterpolator()
            duration = 5000
            addListener(AnimatorCallbackListener(onEnd))
        }.start()
    }

    fun addBarrage(isDemoByMySelf: Boolean?, msgOwner: String?, text1: String?, text2: String?, text3: String?) {
        var barrageView: BarrageView? = BarrageView(context).apply {
            bindData(isDemoByMySelf, msgOwner, text1, text2, text3)
        }
        barrageView?.layoutParams = createLayoutParams()
        // 测量
        barrageView?.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        LogUtil.log(TAG, "measuredWidth = $measuredWidth" + "  ===  " +
                "${barrageView?.measuredWidth}" + "  ===  " +
                "${barrageView?.width}")
        LogUtil.log(TAG, "layoutParams = $layoutParams" +
                "   this.layoutParams = ${layoutParams}")
        addView(barrageView)
        // Example: a 1080 px screen and a 300 px item give 1380 px. That is enough for an item
        // starting at the right edge to pass fully beyond the left edge.
        val translationValue = mWidthPixels + (barrageView?.measuredWidth ?: 0)
        LogUtil.log(TAG, "translation = $translationValue")
        // Runs on end or cancel. Hiding and removing the child keeps finished items from piling up
        // in this layout.
        animateTranslation(barrageView, translationValue) {
            LogUtil.log(TAG, "动画完成，释放：$barrageView")
            barrageView?.isVisible = false
            removeView(barrageView)
            barrageView = null
            LogUtil.log(TAG, "动画完成，释放后：$barrageView")
        }
    }

    fun addWorldLoudspeaker(text1: String?, text2: String?, text3: String?, text4: String?) {
        var worldLoudspeakerView: WorldLoudspeakerView? = WorldLoudspeakerView(context).apply {
            bindMessage(text1, text2, text3, text4)
        }
        worldLoudspeakerView?.layoutParams = createLayoutParams()
        // 测量
        worldLoudspeakerView?.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        addView(worldLoudspeakerView)
        val translationValue = mWidthPixels + (worldLoudspeakerView?.measuredWidth ?: 0)
        LogUtil.log(TAG, "translation = $translationValue" + "   mWidthPixels = $mWidthPixels")
        animateTranslation(worldLoudspeakerView, translationValue) {
            LogUtil.log(TAG, "动画完成，释放：$worldLoudspeakerView")
            worldLoudspeakerView?.isVisible = false
            removeView(worldLoudspeakerView)
            worldLoudspeakerView = null
            LogUtil.log(TAG, "动画完成，释放后：$worldLoudspeakerView")
        }
    }

    /**
     * Adapts a plain callback to Animator.AnimatorListener. The Elvis with Unit only makes both
     * outcomes return Unit.
     */
    class AnimatorCallbackListener(private val callback: (() -> Unit)?): Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = callback?.invoke() ?: Unit
        override fun onAnimationCancel(animation: Animator) = callback?.invoke() ?: Unit
    }

}
