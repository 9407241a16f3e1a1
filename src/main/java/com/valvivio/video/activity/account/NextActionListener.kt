/*
 * Consumes only the Next action, which skips the TextView's default focus move; other actions
 * return false.
 */
package com.valvivio.video.activity.account

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal object NextActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = actionId == EditorInfo.IME_ACTION_NEXT
}
