/*
 * Shows a full-width tip dialog whose cancel button closes it; the caller sets the text and the
 * confirm action after construction.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.prirara.renrovia.R

class TipDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    init {
        setContentView(R.layout.dialog_tip)
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        findViewById<TextView>(com.prirara.renrovia.R.id.cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    fun setTip(@StringRes stringRes: Int) {
        val textView: TextView = findViewById(com.prirara.renrovia.R.id.tip)!!
        // stringRes must name a string resource; getString throws Resources.NotFoundException
        // otherwise.
        textView.text = context.getString(stringRes)
    }

    /**
     * The confirm button gets no dismiss of its own, so the listener passed here must close the
     * dialog if that is wanted.
     */
    fun setConfirmListener(onClick: View.OnClickListener) {
        findViewById<TextView>(com.prirara.renrovia.R.id.confirm)!!.setOnClickListener(onClick)
    }
}
