/*
 * Builds two Compose pieces for discover cards: a cropped cover image with a view-count overlay
 * and optional series info on top, and a private strip of six preview images. Each wraps its
 * content in a container that reacts to clicks without visual feedback, gated by enableClick. The
 * caller's modifier is chained first, and the fixed sizing and click handling follow it.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.util.ArrayList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * 图片元素，最上层图片
 * Image element, topmost image
 */
@Preview(showBackground = false, widthDp = DESIGNED_CARD_WIDTH.toInt())
@Composable
fun DiscoverImageContenitore(
    modifier: Modifier = Modifier,
    previewImage: String = DUMMY_ASSET,
    seriesContent: DiscoverSlotSeriesBean? = getMockSlotSeries(),
    showSeries: Boolean = false,
    tag: DiscoverTagBean? = getMockTag(),
    pvCount: String = "12,345",
    isLive: Boolean = false,
    isRead: Boolean = false,
    pvCountChangeListener: (String) -> Unit = {},
    isRTLLanguage: Boolean = false,
    onClickListener: () -> Unit = {},
    enableClick: Boolean = true
) {
    // The caller's modifier goes first, then full width and a 650:490 ratio (about 1.327), so a
    // 325dp-wide card is about 245dp tall. Box stacks children in call order, so the image is
    // drawn underneath and the later elements sit over it.
    Box(
        modifier = Modifier
            .then(modifier)
            .background(Color.Transparent)
            .fillMaxWidth()
            .aspectRatio(650 / 490f)
            .clickableWithoutFeedback(enabled = enableClick, onClick = onClickListener)
    ) {

        // Fills the Box and crops previewImage to the card's ratio, showing the transparent
        // drawable while loading and the default fill drawable on error.
        GlideVaasCompose(
            modifier = Modifier.fillMaxSize(),
            url = previewImage,
            contentScale = ContentScale.Crop,
            errorPlaceHolder = R.drawable.default_fill_image,
            placeholder = R.drawable.default_fill_image_transparent

        )

        // Drawn after the image, so the view count sits over its bottom-start corner; the listener
        // is handed through as changeListener.
        DiscoverPVElement(
            modifier = Modifier
                .align(alignment = Alignment.BottomStart),
            pvCount = pvCount,
            isLive = isLive,
            isRead = isRead,
            isRTLLanguage = isRTLLanguage,
            changeListener = pvCountChangeListener
        )

        // With null seriesContent nothing is drawn at the top; tag may still be null and is
        // forwarded as given.
        if (seriesContent != null){
            DiscoverSeriesInfoContenitore(
                modifier = Modifier
                    .align(alignment = Alignment.TopStart),
                seriesContent = seriesContent,
                showSeries = showSeries,
                tag = tag
            )
        }

    }

}

/**
 * 小预览元素，图片阵列
 * Small preview element, image array
 */
@Preview
@Composable
private fun DiscoverPreviewComponent(
    modifier: Modifier = Modifier,
    previewImages: ArrayList<String> = arrayListOf(
        DUMMY_ASSET,
        DUMMY_ASSET,
        DUMMY_ASSET,
        DUMMY_ASSET,
        DUMMY_ASSET,
        DUMMY_ASSET
    ),
    previewImageClickListener: (Int) -> Unit = {},
    // 用于拦截事件
    onClickListener: () -> Unit = {},
    enableClick: Boolean = true
) {

    // Padding comes before clickableWithoutFeedback, so the 9.5dp top band is outside the click
    // area.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(top = 9.5.dp)
            .clickableWithoutFeedback(enabled = enableClick, onClick = onClickListener)
    ) {
        // The 345:98 ratio gives a 98dp-high strip at 345dp width; the Int callback is passed
        // through unchanged.
        DiscoverImages6(
            modifier = Modifier.aspectRatio(345 / 98f),
            images = previewImages,
            onPreviewImageListener = previewImageClickListener
        )
    }

}
