/*
 * Reports a back-key release to a listener before the input method handles it, so a host can react
 * when the keyboard is dismissed with back.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class TextEditTextView : AppCompatEditText {

    var onKeyBoardHideListener: OnKeyBoardHideListener? = null

    constructor(context: Context?, set: AttributeSet?) : super(context!!, set)

    constructor(context: Context?, set: AttributeSet?, defStyleAttr: Int) : super(context!!, set, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {

        // Calls super first, then the listener, and returns false so the event still reaches the
        // input method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {

            super.onKeyPreIme(keyCode, event)

            onKeyBoardHideListener?.onKey(keyCode, event)

            return false
        }

        return super.onKeyPreIme(keyCode, event)
    }


    interface OnKeyBoardHideListener {

        fun onKey(keyCode: Int, event: KeyEvent?)
    }
}
