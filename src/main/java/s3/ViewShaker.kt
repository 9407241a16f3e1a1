/*
 * Gives feedback on bad input, either by shaking a view sideways or by vibrating the device for a
 * given time. All the View overloads delegate to shake(View). Vibration uses the Context passed to
 * the constructor and does nothing when that Context is null.
 */
package s3

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * 输入有误时左右抖动控件，或短促振动
 */
class ViewShaker(private val context: Context?) {

    fun shake(view: View?) {
        view ?: return
        // The offset is 10 dp converted to pixels, e.g. 30 px at density 3.
        val animation = TranslateAnimation(0f, 10f * view.resources.displayMetrics.density, 0f, 0f)
        animation.duration = 500
        // CycleInterpolator(4f) swings the view to both sides four times within the 500 ms.
        animation.interpolator = CycleInterpolator(4f)
        view.startAnimation(animation)
        view.requestFocus()
    }

    fun shakeView(view: View?) = shake(view)

    fun shakeInput(view: View?) = shake(view)

    fun shakeEdit(view: View?) = shake(view)

    fun shakeEditText(view: View?) = shake(view)

    /**
     * 振动 milliseconds 毫秒
     */
    @Suppress("DEPRECATION")
    fun shake(milliseconds: Long) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // VibrationEffect exists only from API 26; older devices use the deprecated vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(milliseconds)
        }
    }

    fun shake(milliseconds: Int) = shake(milliseconds.toLong())
}
