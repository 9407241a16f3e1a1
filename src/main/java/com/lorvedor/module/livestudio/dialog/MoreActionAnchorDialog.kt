/*
 * Anchor "more" menu as a bottom dialog: every AnchorMoreActionType becomes a MoreActionItem in a
 * four-column grid, with switch states and the unread dot taken from the Builder. Taps go to the
 * Builder's listener. A switchable action asks for the flipped state and keeps it only on a true
 * answer; other actions report false and close the dialog. Tapping containerFrame also closes it.
 * The dialog reads the Builder when its view is created.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.databinding.DialogMoreActionAnchorBinding

/**
 * One entry of the anchor's "more" menu: the action, its switch state and the unread dot.
 */
class MoreActionItem(
    val action: AnchorMoreActionType,
    var isChecked: Boolean = false,
    var showRedPoint: Boolean = false
)

/**
 * Runs an anchor action; for a switch, isChecked is the state asked for, and the answer tells
 * whether it took effect.
 */
interface MoreActionListener {
    fun onAction(anchorMoreActionType: AnchorMoreActionType, isChecked: Boolean): Boolean
}

/**
 * The anchor's "more" menu: every AnchorMoreActionType as a grid. A switch flips and stays open,
 * keeping the new state only when the listener took it; any other action closes the menu.
 */
class MoreActionAnchorDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    private lateinit var viewBinding: DialogMoreActionAnchorBinding

    private val adapter = AnchorMoreActionListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogMoreActionAnchorBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.containerFrame.setOnClickListener { dismissDialog() }
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        adapter.setList(AnchorMoreActionType.values().map {
            // The dot shows only on PRIVATE_LETTER and only for an unread count above zero, e.g. 0
            // hides it and 3 shows it.
            MoreActionItem(
                it,
                when (it) {
                    // Only these three switches start from Builder values; every other action
                    // starts unchecked.
                    AnchorMoreActionType.MIC_SWITCH -> builder.micSwitchEnabled
                    AnchorMoreActionType.FLASHLIGHT_SWITCH -> builder.flashlightEnabled
                    AnchorMoreActionType.GIFT_ANIMATION_SWITCH -> builder.giftAnimationEnabled
                    else -> false
                },
                it == AnchorMoreActionType.PRIVATE_LETTER && builder.unreadCount > 0
            )
        })
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.action.isSwitchable) {
                val wanted = !item.isChecked
                // A missing listener counts as a refusal: null is not true, so the state stays.
                if (builder.listener?.onAction(item.action, wanted) == true) {
                    item.isChecked = wanted
                }
                // The row is redrawn whether or not the new state was kept.
                adapter.notifyItemChanged(position)
            } else {
                // Non-switch actions get false as their state, and the answer is ignored.
                builder.listener?.onAction(item.action, false)
                dismissDialog()
            }
        }
    }

    /**
     * Collects the menu state; the setters return the Builder so calls chain, and the fields can
     * only be set through them.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var unreadCount = 0
            private set
        var micSwitchEnabled = false
            private set
        var flashlightEnabled = false
            private set
        var giftAnimationEnabled = false
            private set
        var listener: MoreActionListener? = null
            private set

        fun setUnreadCount(count: Int) = apply { unreadCount = count }

        fun setMicSwitchEnabled(enabled: Boolean) = apply { micSwitchEnabled = enabled }

        fun setFlashlightEnabled(enabled: Boolean) = apply { flashlightEnabled = enabled }

        fun setGiftAnimationEnabled(enabled: Boolean) = apply { giftAnimationEnabled = enabled }

        fun setListener(listener: MoreActionListener) = apply { this.listener = listener }

        fun build() = MoreActionAnchorDialog(this)
    }
}
