package com.prirara.renrovia.activity.discover.publish

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.view.PublishDiscoverImagePreview
import com.prirara.renrovia.R

@Composable
fun PublishDiscoverEditView(
    modifier: Modifier,
    model: PublishDiscoverViewModel = viewModel()
) {
    // Padding comes after the caller's modifier, so the 15dp inset falls inside the caller's
    // bounds.
    Box(modifier = Modifier
        .then(modifier)
        .padding(15.dp)) {

        BasicTextField(
            value = model.content.value,
            onValueChange = {
                // Truncate input that exceeds the allowed length
                if (model.maxLength < it.length) {
                    // Keeps the first maxLength characters: with maxLength 200, a 230-character
                    // paste keeps characters 0 to 199. Input exactly maxLength long takes the else
                    // branch unchanged.
                    model.content.value =
                        it.substring(0, model.maxLength)
                } else {
                    model.content.value = it
                }
            },
            modifier = Modifier.matchParentSize(),
            textStyle = TextStyle(color = Color.Black, fontSize = 12.sp),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            keyboardActions = KeyboardActions.Default,
            singleLine = false,
            onTextLayout = {},
            cursorBrush = SolidColor(Color(0xFFFF2468))
        )

        // The hint overlays the field at the same size and fades out as soon as any character is
        // entered.
        AnimatedVisibility(visible = model.content.value.isEmpty(), modifier = Modifier.matchParentSize()) {
            Text(text = stringResource(id = R.string.publish_discover_hint),
                color = Color(0x60111111),
                fontSize = 14.sp)
        }
    }
}

@SuppressLint("ClickableViewAccessibility")
@Composable
fun PublishDiscoverImagePreview(model: PublishDiscoverViewModel = viewModel()) {
    val modifier = Modifier
        .padding(
            start = 9.dp,
            top = 10.dp,
            end = 9.dp,
        ).fillMaxWidth()
    // The factory runs once per view, so the three listeners are attached a single time; the
    // update block runs after creation and on later recompositions, re-applying model.pictures
    // each time.
    AndroidView(factory = { context ->
        PublishDiscoverImagePreview(context).also {
            it.setOnDragListener(PublishDiscoverImagePreviewDragListener(model))
            it.setOnAddImageListener(PublishDiscoverImagePreviewAddListener(model, context))
            it.setIPublishDiscoverImagePreviewListener(ImagePreviewCallback(context))
        }
    }, modifier = modifier, update = {
        it.setImages(model.pictures)
    })
}
