/*
 * Gives error feedback on an EditText by focusing it, playing the shake animation and vibrating
 * for 300 ms. The animation and vibrator are loaded per construction but kept in the companion
 * object.
 */
package app.ui.feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import com.prirara.renrovia.R

class ShakeFeedback(context: Context?) {

    // Shared by all instances; each new instance replaces them.
    companion object {
        private var shakeAnimation: Animation? = null
        private var vibrator: Vibrator? = null
    }

    init {
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun shake(editText: EditText) {
        // Making the field focusable first lets requestFocus move focus to a field that was not
        // focusable before.
        editText.isFocusable = true
        editText.requestFocus()
        shakeAnimation?.let {
            editText.startAnimation(it)
        }
        // API 26 and above use a one-shot VibrationEffect at default amplitude. Older versions use
        // vibrate(long) for the same 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    300,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator?.vibrate(300)
        }
    }
}
