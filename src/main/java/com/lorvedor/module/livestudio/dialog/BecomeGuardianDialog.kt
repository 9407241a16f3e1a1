/*
 * Shows a dialog whose content is the inflated success layout with a centred white line of text
 * added to it, naming the user and the guardian title. One flag decides both back-key cancel and
 * cancel on an outside touch.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R

/**
 * 开通守护成功: tells the room that a viewer became the anchor's guardian of the given title.
 */
class BecomeGuardianDialog(
    context: Context,
    cancelable: Boolean,
    guardianTitle: String,
    nickname: String
) : Dialog(context, R.style.NoTitle_Dialog) {

    init {
        val root = layoutInflater.inflate(R.layout.live_studio_dialog_open_guard_success, null) as ConstraintLayout
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // E.g. nickname A and title B read "A 成为守护 B".
            this.text = "$nickname 成为守护 $guardianTitle"
        }
        root.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(root)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }
}
