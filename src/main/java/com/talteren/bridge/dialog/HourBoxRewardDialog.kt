/*
 * Shows a centered dialog whose whole content is a Compose UI rather than an inflated layout. The
 * Builder holds a FragmentManager and a box index that defaults to 0. onCreateView wraps
 * HourBoxRewardDialogContent in a ComposeView and passes it this dialog and the chosen index.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

class HourBoxRewardDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView uses the fragment's context, so this dialog needs to be attached when
        // the view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                HourBoxRewardDialogContent(
                    this@HourBoxRewardDialog,
                    builder.boxIndex
                )
            }
        }
    }


    class Builder(val fragmentManager: FragmentManager) {

        /**
         * This value is passed to the composable unchanged, with no range check here.
         */
        var boxIndex: Int = 0
            private set

        fun setBoxIndex(boxIndex: Int): Builder {
            this.boxIndex = boxIndex
            return this
        }

        fun build(): HourBoxRewardDialog {
            return HourBoxRewardDialog(this)
        }
    }
}
