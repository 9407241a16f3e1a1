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
 * Shows the first four images in two rows of two, each row padded to three columns.
 * Draws nothing when fewer than four images are given.
 */
@Composable
fun DiscoverImages4(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (Int) -> Unit,
) {
    val size = 4
    // This guard keeps indices 0 to 3 below in range; any images after the fourth are ignored.
    if (size > images.size) {
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DiscoverImageItem(
                modifier = Modifier
                    .weight(1f),
                img = images[0]
            ) {
                // The callback gets the image's index in images, the same index used for img
                // above.
                onPreviewImageListener.invoke(0)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier
                    .weight(1f),
                img = images[1]
            ) {
                onPreviewImageListener.invoke(1)
            }

            DiscoverImageItemSpacer()

            // The empty weighted third slot keeps each image at one third of the row width, so the
            // two images don't stretch to half the row each.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // The item spacer is reused between the two rows.
        DiscoverImageItemSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                img = images[2]
            ) {
                onPreviewImageListener.invoke(2)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                img = images[3]
            ) {
                onPreviewImageListener.invoke(3)
            }
            DiscoverImageItemSpacer()

            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
    }


}

// Lays out five discover images in two rows (three, then two) and reports the index of a tapped image.
// Draws nothing when fewer than five images are given.
@Composable
fun fiveImageGrid(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit
) {
    // Indexes 0 through 4 are read below, so this guard also prevents an out-of-bounds read;
    // images after the fifth are never shown.
    if (5 > images.size) return
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each click reports the same index used to pick its imageUrl.
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[0],
                onClick = { onPreviewImageListener.invoke(0) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[1],
                onClick = { onPreviewImageListener.invoke(1) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[2],
                onClick = { onPreviewImageListener.invoke(2) }
            )
        }
        DiscoverImageItemSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[3],
                onClick = { onPreviewImageListener.invoke(3) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[4],
                onClick = { onPreviewImageListener.invoke(4) }
            )
            // This spacer and the empty weighted slot stand in for the missing third cell, so both
            // rows split the width into three equal slots and images 3 and 4 line up under images
            // 0 and 1.
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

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
    // Height follows width at 490:650. For example, 325dp wide gives 245dp tall. The caller's
    // modifier is applied before this sizing.
    Box(
        modifier = Modifier
            .then(modifier)
            .background(Color.Transparent)
            .fillMaxWidth()
            .aspectRatio(650 / 490f)
            .clickableWithoutFeedback(enabled = enableClick, onClick = onClickListener)
    ) {

        // Crop fills the fixed frame whatever the source aspect, trimming the overflow.
        GlideVaasCompose(
            modifier = Modifier.fillMaxSize(),
            url = previewImage,
            contentScale = ContentScale.Crop,
            errorPlaceHolder = R.drawable.default_fill_image,
            placeholder = R.drawable.default_fill_image_transparent

        )

        // Box draws children in order, so this sits above the image at its bottom-start corner.
        DiscoverPVElement(
            modifier = Modifier
                .align(alignment = Alignment.BottomStart),
            pvCount = pvCount,
            isLive = isLive,
            isRead = isRead,
            isRTLLanguage = isRTLLanguage,
            changeListener = pvCountChangeListener
        )

        // When seriesContent is null, tag is not shown either.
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

    Column(
        modifier = Modifier
            .then(modifier)
            .padding(top = 9.5.dp)
            .clickableWithoutFeedback(enabled = enableClick, onClick = onClickListener)
    ) {
        // The two rows and the spacer share a height of width × 98/345. For example, 345dp wide
        // gives 98dp tall.
        DiscoverImages6(
            modifier = Modifier.aspectRatio(345 / 98f),
            images = previewImages,
            onPreviewImageListener = previewImageClickListener
        )
    }

}

/**
 * 6等分图片阵列
 * Image array in two rows of three equal parts
 * [images]  图片地址组，至少需要6个，少于6个时不显示
 */
@Composable
fun DiscoverImages6(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (Int) -> Unit
){
    // Fewer than 6 images renders nothing at all, not even the caller's modifier, so no space is
    // taken. Only the first 6 images are ever shown.
    if (6 > images.size) return
    Column(
        modifier = Modifier
            .then(modifier)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index passed to the listener equals the image's position in images: 0 to 2 in
            // the top row and 3 to 5 in the bottom row.
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[0],
                onClick = { onPreviewImageListener(0) }
            )
            // The three weight(1f) items split the row width left after the two spacers equally.
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[1],
                onClick = { onPreviewImageListener(1) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[2],
                onClick = { onPreviewImageListener(2) }
            )
        }
        DiscoverImageItemSpacer()
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[3],
                onClick = { onPreviewImageListener(3) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[4],
                onClick = { onPreviewImageListener(4) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[5],
                onClick = { onPreviewImageListener(5) }
            )
        }
    }
}
