package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.discoverCommentTextField
import theme.DividerColor

/**
 * Bottom comment bar. The model and state default to fresh lookups, so callers that share them
 * with other views should pass them in.
 */
@Composable
fun DiscoverDetailsBottomEditView(
    modifier: Modifier = Modifier,
    model: DiscoverDetailsViewModel = viewModel(),
    state: DiscoverDetailsState = rememberDiscoverDetailsState()
) {
    // Read here because composition locals can't be read inside the click lambda.
    val context = LocalContext.current
    // Insets padding comes before the caller's modifier, so the bar stays above the keyboard and
    // navigation bar. Because background is applied after the padding, the inset area is not
    // painted white.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .then(modifier)
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(DividerColor)
        )

        val interactionSource = remember { MutableInteractionSource() }
        // Tapping the input area is handed to the view model; no ripple is shown.
        val focusModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                model.onCommentEditClick(context, null)
            }
        )
        // Text lives in the model, so every keystroke writes back there. The focus requester lets
        // state move focus to this field.
        discoverCommentTextField(
            modifier = focusModifier
                .padding(start = 12.5.dp, top = 7.5.dp, end = 12.5.dp, bottom = 7.5.dp)
                .fillMaxWidth()
                .focusRequester(state.focusRequester),
            value = model.commentText.value,
            valueChange = { model.commentText.value = it },
            imeActionDone = false,
            onImeAction = {}
        )
    }
}
