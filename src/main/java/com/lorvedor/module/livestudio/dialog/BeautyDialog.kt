/*
 * Bottom sheet that shows the beauty controls for the current engine of BeautyManager. Instances
 * come from BeautyDialogBuilder, whose optional listener receives show and dismiss callbacks. If
 * the manager is already ready when the view is created, the panel appears at once. Otherwise a
 * loading text shows while the manager initializes. Success turns beauty on and reveals the panel,
 * while a failed result or an error dismisses the dialog. setupTabs binds the on/off switch to
 * BeautySettings and attaches the paged tabs only for the one engine type matched here.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogBeautyBinding
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment1
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.enums.BeautyEngineType
import com.brivatix.ui.dialog.BaseBottomDialog
import com.renrovia.common.util.ToastUtil2
import settings.BeautySettings

@StabilityInferred(parameters = 0)
class BeautyDialog private constructor(private val builder: BeautyDialogBuilder) :
    BaseBottomDialog(
        builder.fragmentManager
    ) {
    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    private lateinit var viewBinding: DialogBeautyBinding

    private var beautyFragment: Fragment? = null

    /**
     * Holds the fragment manager handed to the base dialog and an optional listener. setListener
     * returns the builder so calls can chain before build().
     */
    class BeautyDialogBuilder(
        val fragmentManager: FragmentManager
    ) {
        private var listener: BeautyDialogListener? = null

        fun getListener(): BeautyDialogListener? {
            return listener
        }

        fun setListener(listener: BeautyDialogListener?): BeautyDialogBuilder {
            this.listener = listener
            return this
        }

        fun build(): BeautyDialog {
            return BeautyDialog(this)
        }
    }

    private fun setupTabs() {
        // The switch state is set before its listener is attached, so loading the saved value does
        // not write it straight back to BeautySettings.
        viewBinding.switchBeauty.isChecked = BeautySettings.isBeautyEnabled()
        viewBinding.switchBeauty.setOnCheckedChangeListener { _, isChecked ->
            BeautySettings.setBeautyEnabled(isChecked)
        }
        // Only the matched engine type gets a pager adapter. Any other type, or no engine at all,
        // leaves the tabs empty while the switch still works.
        when (BeautyManager.instance.engine?.engineType) {
            BeautyEngineType.BYTE_DANCE -> {
                // The adapter uses childFragmentManager, so the page fragments are owned by this
                // dialog rather than its host.
                viewBinding.viewPager.adapter = BeautyDialogAdapter1(childFragmentManager)
                viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
            }
            else -> {}
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        builder.getListener()?.onDismiss()
    }

    override fun onDialogShow() {
        super.onDialogShow()
        builder.getListener()?.onShow()
    }

    override fun onShow() {
        // With no engine type, a toast is shown and super.onShow is skipped, so the base class's
        // show path never runs.
        if (BeautyManager.instance.engine?.engineType == null) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "不支持美颜")
        } else {
            super.onShow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is picked by the same engine-type check as setupTabs, and it is null for
        // any other type.
        beautyFragment =
            when (BeautyManager.instance.engine?.engineType) {
                BeautyEngineType.BYTE_DANCE -> BeautyByteDanceFragment1.newInstance()
                else -> null
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogBeautyBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beautyEngine = BeautyManager.instance
        if (beautyEngine.isReady) {
            viewBinding.groupBeauty.visibility = View.VISIBLE
            viewBinding.tvLoading.visibility = View.GONE
            setupTabs()
        } else {
            viewBinding.groupBeauty.visibility = View.GONE
            viewBinding.tvLoading.visibility = View.VISIBLE
            // The first lambda receives a success flag and the second runs on error. A false flag
            // and an error both dismiss the dialog.
            beautyEngine.init(
                requireContext(),
                {
                    if (it) {
                        // A successful init turns beauty on before setupTabs runs, so the switch
                        // is drawn checked.
                        BeautySettings.setBeautyEnabled(true)
                        viewBinding.groupBeauty.visibility = View.VISIBLE
                        viewBinding.tvLoading.visibility = View.GONE
                        setupTabs()
                    } else {
                        dismiss()
                    }
                },
                {
                    dismiss()
                }
            )
        }
    }

}
