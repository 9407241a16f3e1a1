/*
 * Shows a bottom dialog that holds a single comment text field drawn with Compose, and is set up
 * through its nested Builder. The Builder stores the starting text, the hint and three optional
 * callbacks, and the dialog reads them from the builder it was created with. Typing updates local
 * Compose state and passes each new value to the change callback. Sending runs the submit callback
 * and then dismisses the dialog, and onDismiss runs the dismiss callback after the base handling.
 * The field asks for focus once, when it is first composed.
 */
package com.prirara.renrovia.activity.discover.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.DiscoverCommentTextField
import com.brivatix.ui.dialog.BaseBottomDialog
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.R
import theme.dividerColor

/**
 * The dialog keeps the builder itself rather than copies of its values. Because the callbacks read
 * builder listeners each time they fire, a listener set after build() is still used.
 */
class DiscoverCommentEditDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    override fun getTheme() = R.style.CenterEditDialog

    override fun getDimAmount() = 0.2f

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps one FocusRequester across recompositions, so the requester
                // attached through focusRequester is the same one the LaunchedEffect uses.
                val focus = remember {
                    FocusRequester()
                }
                val softKeyboard = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // The starting text is read from builder.content only on first composition. A
                // later setContent call on the builder does not reset the field.
                val contentText = remember {
                    mutableStateOf(builder.content)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // Draws a 0.5 dp divider line above the input.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(color = dividerColor())
                    )
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // The field shows contentText.value, so writing to that state in onValueChange
                    // is what makes typed text appear. The click handler has no indication, so a
                    // tap gives no ripple and only shows a toast. The hint falls back to a fixed
                    // default when setHint was never called. On send, the submit callback receives
                    // no text, so callers must track the text through the change listener. The
                    // callback runs before dismiss().
                    DiscoverCommentTextField(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    ToastUtil2.show(
                                        EVBaseNetworkClient.getInstanceLazy(),
                                        "弹出编辑框"
                                    )
                                }
                            )
                            .padding(
                                start = 12.5.dp,
                                top = 7.5.dp,
                                end = 12.5.dp,
                                bottom = 7.5.dp
                            )
                            .fillMaxWidth()
                            .focusRequester(focus), content = contentText.value,
                        hint = builder.hint ?: "友好评论哦～",
                        onValueChange = {
                            contentText.value = it
                            builder.changeListener?.invoke(it)
                        },
                        onSendListener = {
                            builder.submitListener?.invoke()
                            dismiss()
                        }
                    )
                }
                // Focus the input as soon as the dialog is shown
                LaunchedEffect(Unit) {
                    // A Unit key makes this run once when the content enters composition, after
                    // the focus modifier is attached.
                    focus.requestFocus()
                }
            }
        }
    }

    override fun onDismiss() {
        // The base dismissal runs first, and only then is the caller's dismiss callback invoked.
        super.onDismiss()
        builder.dismissListener?.invoke()
    }

    class Builder(val fragmentManager: FragmentManager) {

        /**
         * The default is empty, so without setContent the field opens blank and shows the hint.
         */
        private var contentText = ""
        private var hintText: String? = null
        /**
         * All three callbacks are optional. If one is left null, the dialog skips that call
         * because of the safe-call invoke.
         */
        private var changeListenerFn: ((String) -> Unit)? = null
        private var submitListenerFn: (() -> Unit)? = null
        private var dismissListenerFn: (() -> Unit)? = null

        val content get() = contentText

        val hint get() = hintText

        val changeListener get() = changeListenerFn

        val submitListener get() = submitListenerFn

        val dismissListener get() = dismissListenerFn

        fun build(): DiscoverCommentEditDialog {
            // The new dialog shares this builder, so setters called afterwards can still affect
            // it.
            return DiscoverCommentEditDialog(this)
        }

        /**
         * Each setter overwrites the previous value and returns this, which allows chaining such
         * as setHint(h).setSubmitListener(f).build().
         */
        fun setContent(content: String): Builder {
            contentText = content
            return this
        }

        fun setHint(hint: String): Builder {
            hintText = hint
            return this
        }

        fun setSubmitListener(listener: () -> Unit): Builder {
            submitListenerFn = listener
            return this
        }

        fun setDismissListener(listener: () -> Unit): Builder {
            dismissListenerFn = listener
            return this
        }

        fun setChangeListener(listener: (String) -> Unit): Builder {
            changeListenerFn = listener
            return this
        }
    }
}
