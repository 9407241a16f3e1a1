/*
 * Shows the noble center fragment in a bottom dialog that fills the window without dimming. It
 * logs an analytics event on create. onCreateView must inflate the binding before onViewCreated
 * uses it to wire the close tap and host the fragment. The child fragment is added only on a fresh
 * start, so a restored dialog keeps its restored child.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.DialogNobleCenterBinding
import com.talteren.bridge.fragment.NobleCenterFragment
import analytics.UMengTracker

class NobleCenterDialog(private val builder: Builder) : BaseBottomDialog(builder.getFragmentManager()) {

    private lateinit var mViewBinding: DialogNobleCenterBinding
    /**
     * Created with every dialog instance. When state is restored, this one is never added.
     */
    private val fragment = NobleCenterFragment.create(isShowInDialog = true)

    /**
     * The no-argument form passes a builder whose FragmentManager is null to the base class.
     */
    constructor() : this(Builder(null))

    class Builder(private val fragmentManager: FragmentManager?) {
        fun getFragmentManager(): FragmentManager? = fragmentManager
        fun build(): NobleCenterDialog = NobleCenterDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UMengTracker.onEvent(UMengEvent.UMENG_g_noble_open)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogNobleCenterBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.view.setOnClickListener { onCloseButtonClick(it) }

        // Skipping the add after restoration stops a second copy of the fragment from stacking in
        // the frame.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .add(mViewBinding.frameLayout.id, fragment)
                .commit()
        }
    }

    /**
     * Match-parent in both directions makes the window cover the screen. Bottom gravity anchors it
     * at the bottom edge.
     */
    override fun applyWindowParams(window: Window) {
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Zero leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float? = 0.0f
}

private fun NobleCenterDialog.onCloseButtonClick(view: View) {
    safeDismiss()
}
