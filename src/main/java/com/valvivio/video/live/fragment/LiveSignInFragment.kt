/*
 * Non-cancelable sign-in dialog built on the platform DialogFragment. onCreate sets a frameless
 * style and reads an argument into mUrl, onCreateView inflates the sign-in layout, and onResume
 * widens the window to full width with content height.
 */
package com.valvivio.video.live.fragment

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirara.renrovia.R

class LiveSignInFragment : DialogFragment() {

    private val mItems = ArrayList<Any>()
    private var mUrl: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoTitle_Dialog)

        val args = arguments
        // Arguments must be supplied before the dialog is shown, or the !! throws; a missing value
        // leaves mUrl null.
        val type = args!!.get("")
        mUrl = type?.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.live_dialog_live_sign_in, container, false)!!
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, once the dialog and its window exist.
        val window = dialog!!.window
        if (window != null) {
            val wlp = window.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = wlp
        }
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
