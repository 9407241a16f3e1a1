/*
 * Defines a centered dialog whose whole view is a ComposeView showing ContentView, built through a
 * Builder that passes its fragment manager to the base class.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

class MyTaskQADialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // ContentView receives this dialog instance itself, not the builder.
                ContentView(this@MyTaskQADialog)
            }
        }

    override fun initDialog() {
        super.initDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    class Builder(val fragmentManager: FragmentManager) {

        /**
         * Passes the builder itself, so the dialog reads its fragment manager from it when it is
         * constructed.
         */
        fun build(): MyTaskQADialog {
            return MyTaskQADialog(this)
        }
    }
}
