/*
 * Plays one randomly chosen SVGA animation for a finger-guessing or dice play type, then reports
 * the result once playback ends. onCreate draws the item, onViewCreated starts playback with this
 * dialog as the listener, and onFinish dismisses and hands the item's type and index to the
 * caller. A LOTTERY type gets no item, so the dialog closes at once and the listener is never
 * called.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.brivatix.ui.view.svga.PlaySVGA
import com.talteren.bridge.databinding.DialogPlaySvgaBinding
import com.talteren.bridge.view.PlayCenterListView.PlayType

class PlayAnimationDialog constructor(manager: FragmentManager,
                                      private val type: PlayType,
                                      private val listener: (type: Int, index: Int) -> Unit) : BaseCenterDialog(manager), PlaySVGA.AnimationPlayListener {
    private lateinit var mViewBinding: DialogPlaySvgaBinding

    /**
     * Type code 1 with indexes 1 to 3; each entry is an asset path under svga/play.
     */
    private val fingerItems = arrayListOf(
            SvgaItem("svga/play/play_sjb_s.svga", 1, 1),
            SvgaItem("svga/play/play_sjb_j.svga", 1, 2),
            SvgaItem("svga/play/play_sjb_b.svga", 1, 3)
    )

    /**
     * Type code 2 with indexes 1 to 6, one animation per die face.
     */
    private val diceItems = arrayListOf(
            SvgaItem("svga/play/play_bdx_1.svga", 2, 1),
            SvgaItem("svga/play/play_bdx_2.svga", 2, 2),
            SvgaItem("svga/play/play_bdx_3.svga", 2, 3),
            SvgaItem("svga/play/play_bdx_4.svga", 2, 4),
            SvgaItem("svga/play/play_bdx_5.svga", 2, 5),
            SvgaItem("svga/play/play_bdx_6.svga", 2, 6)
    )

    private var selectedItem: SvgaItem? = null

    /**
     * Dismisses first, then reports; nothing is reported when no item was drawn.
     */
    override fun onFinish() {
        dismiss()
        selectedItem?.let { item ->
            listener(item.type, item.index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A when expression must cover every PlayType, so a new type needs a branch here; the
        // random draw runs again whenever onCreate runs again, such as after recreation.
        selectedItem = when (type) {
            PlayType.LOTTERY -> {
                null
            }
            PlayType.FINGER -> fingerItems.random()
            PlayType.DICE -> diceItems.random()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogPlaySvgaBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back presses and outside taps so the animation cannot be skipped before onFinish
        // reports.
        isCancelable = false
        val svgaPath = selectedItem?.svga
        // Catches the LOTTERY case, where selectedItem is null, and closes without starting
        // playback.
        if (svgaPath.isNullOrEmpty()) {
            dismiss()
        } else {
            mViewBinding.playSvga.setAnimationPlayListener(this)
            mViewBinding.playSvga.playSvga(svgaPath)
        }
    }


    /**
     * Pairs an asset path with the type code and index that onFinish passes to the listener.
     */
    inner class SvgaItem(val svga: String, val type: Int, val index: Int)
}
