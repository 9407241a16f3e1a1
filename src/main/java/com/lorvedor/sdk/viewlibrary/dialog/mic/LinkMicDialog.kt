/*
 * Base bottom dialog that creates the shared empty-state view in onCreate, ready for subclasses to
 * attach to their adapters in onViewCreated.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivatix.ui.dialog.BaseBottomDialog

open class LinkMicDialog(
    fragmentManager: FragmentManager
) : BaseBottomDialog(fragmentManager) {

    protected lateinit var emptyView: LinkMicEmptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyView = LinkMicEmptyView(requireContext())
    }
}
