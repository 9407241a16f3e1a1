/*
 * Shows a bottom sheet, built with Compose inside the fragment's view, offering a friends-share
 * entry and a cancel row. ShareDiscoverDialogBuilder holds the fragment manager and an optional
 * callback, and build hands the builder itself to the dialog, which reads the callback only when
 * the share entry is tapped. Tapping the share entry runs that callback and then dismisses the
 * sheet. Tapping cancel only dismisses it.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.prirara.renrovia.R

class ShareDiscoverDialog(private val builder: ShareDiscoverDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager) {

    /**
     * The no-argument form wraps a builder with a null fragment manager and no callback. A dialog
     * made this way only dismisses when the share entry is tapped.
     */
    constructor() : this(ShareDiscoverDialogBuilder(null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built from requireContext, so this must run while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // The outer column rounds only its top two corners, by 14dp, and paints the sheet
                // white behind both rows.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                        .background(Color.White)
                ) {
                    // The whole inner column is the tap target, its spacers included. Passing a
                    // null indication removes the ripple, and the remembered interaction source
                    // keeps the same instance across recompositions.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The callback runs before dismiss, so it sees the dialog still shown.
                            // When none was set, the tap just closes the sheet.
                            builder.dismissCallback?.invoke()
                            dismiss()
                        }
                    ) {
                        Spacer(modifier = Modifier.size(35.dp))
                        // With FillBounds the icon is stretched to exactly 50 by 50 dp whatever
                        // its own aspect ratio. The empty description gives accessibility services
                        // no label for it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_discover_share_friends),
                            contentDescription = "",
                            modifier = Modifier.size(50.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Spacer(modifier = Modifier.size(10.dp))
                        Text(text = "站内好友", color = Color.Black, fontSize = 12.sp)
                        Spacer(modifier = Modifier.size(20.dp))
                    }

                    // The cancel row spans the full width at 50dp high. It only dismisses and
                    // never calls the builder's callback.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { dismiss() }
                            .fillMaxWidth()
                            .height(50.dp)
                    ) {
                        Text(text = "取消", color = Color.Black, fontSize = 16.sp)
                    }
                }

            }
        }
    }

    /**
     * The fragment manager may be null here and is passed on to BaseBottomDialog unchanged.
     */
    class ShareDiscoverDialogBuilder(val fragmentManager: FragmentManager?) {

        // 点击站内好友时回调，随后关闭弹窗
        var dismissCallback: (() -> Unit)? = null
            private set

        /**
         * Returns the same builder so calls can be chained. Passing null clears any earlier
         * callback.
         */
        fun setDismissCallback(listener: (() -> Unit)?): ShareDiscoverDialogBuilder {
            this.dismissCallback = listener
            return this
        }

        /**
         * Each call makes a new dialog that shares this builder, so later setter calls also change
         * what earlier dialogs invoke.
         */
        fun build(): ShareDiscoverDialog {
            return ShareDiscoverDialog(this)
        }
    }
}
