/*
 * Shows a dismissible tip that invites the user to bind a phone. The close icon hides the view.
 * The bind button only forwards the tap to a registered listener, so the binding flow itself lives
 * with the caller.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R

private val View.btn_bind: android.widget.TextView? get() = findViewById(R.id.btn_bind)
private val View.iv_close: android.widget.ImageView? get() = findViewById(R.id.iv_close)

class BindPhoneTipView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var listener : OnBindPhoneClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bind_phone_tip, this ,true)
        iv_close?.setOnClickListener { hide() }
        btn_bind?.setOnClickListener {
            // A tap on the bind button is ignored until a listener has been registered, because
            // the call is null-safe.
            listener?.onBindClick()
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setIBindPhoneTipViewBindClickListener(listener : OnBindPhoneClickListener) {
        this.listener = listener
    }

    interface OnBindPhoneClickListener {
        fun onBindClick()
    }

}
