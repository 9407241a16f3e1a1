/*
 * Shows a fragment inside a white panel with rounded top corners, anchored to the bottom of a
 * dialog's Compose content. A full-screen ConstraintLayout dismisses the given dialog on click,
 * and an AndroidView holding an XFrameLayout receives the fragment through a transaction.
 */
package com.talteren.bridge.dialog

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import com.prirara.renrovia.R
import com.talteren.bridge.fragment.MyTaskFragment
import com.renrovia.common.util.DensityUtil
import com.garnetro.view.enums.CornerType
import com.garnetro.view.layout.XFrameLayout

@Composable
fun MyTaskDialogContent(
    myTaskDialog: MyTaskDialog,
    fragmentManager: FragmentManager?,
    myTaskFragment: MyTaskFragment
) {
    // Tapping anywhere outside the content dismisses the dialog
    val modifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                myTaskDialog.dismiss()
            }
        )
    ConstraintLayout(modifier) {
        val (frame) = createRefs()
        AndroidView(
            factory = {
                XFrameLayout(it).apply {
                    // The fixed id must be set before the transaction below, because replace finds
                    // the fragment's container by this id.
                    id = R.id.frame_layout
                    setCornerType(CornerType.TOP)
                    setCornerRadius(DensityUtil.dp2px(it, 10))
                    setBackgroundColor(Color.WHITE)
                    // Runs inside the factory, so the fragment is committed once, when the view is
                    // created; with a null fragmentManager the panel stays empty.
                    fragmentManager?.beginTransaction()?.replace(id, myTaskFragment)?.commit()
                }
            },
            modifier = Modifier
                .constrainAs(frame) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    // The panel fills the full width and 80% of the parent height from the bottom,
                    // so the top fifth is left as tappable backdrop.
                    height = Dimension.percent(0.8f)
                }
        )
    }
}
