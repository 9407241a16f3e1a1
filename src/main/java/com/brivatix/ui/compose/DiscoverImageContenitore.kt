/*
 * Renders grids of square, rounded, cropped thumbnails for one to nine images, with one composable
 * for each image count. Each grid first checks that the list holds at least as many entries as it
 * reads and otherwise emits nothing. It then builds Rows, inside a Column for multi-row layouts,
 * from DiscoverImageItem cells separated by DiscoverImageItemSpacer gaps. Cells share width by Row
 * weight, and short rows are padded with empty weighted Spacers so every grid from two images up
 * keeps three equal columns. A tapped cell reports its list index through onPreviewImageListener.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.util.ArrayList
import com.prirara.renrovia.R
import androidx.compose.foundation.layout.Column

/**
 * Draws one cell. The caller's modifier sets the width, and every caller here passes a Row weight;
 * aspectRatio(1f) then makes the height equal to that width, so a 95 dp wide cell is 95 dp tall.
 * The ConstraintLayout itself is clickable, so a tap anywhere on the cell calls onClick. The image
 * is pinned to the parent's top-start corner, clipped to 5 dp rounded corners and cropped to fill
 * the square, with ic_cover_placeholder passed as its placeholder.
 */
@Composable
fun DiscoverImageItem(modifier: Modifier, image: String, onClick: () -> Unit) {
    // Clicks show no indication, so the interaction source is only kept for clickable.
    val source = remember { MutableInteractionSource() }
    // Modifier.then(modifier) applies the caller's modifier before clickable, so the click area
    // matches the weighted cell size.
    ConstraintLayout(modifier = Modifier
        .then(modifier)
        .clickable(interactionSource = source, indication = null, onClick = { onClick() })) {
        val image1 = createRef()
        // Order in this chain matters: aspectRatio derives the square from the width the parent
        // allows, and clip then rounds those square bounds.
        CoilImage(modifier = Modifier
                .constrainAs(image1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = R.drawable.ic_cover_placeholder,
            model = image,
            contentScale = ContentScale.Crop)
    }
}

/**
 * Gives a fixed 7.5 dp square gap. Because it is square, the same spacer works as the horizontal
 * gap inside a Row and the vertical gap between Rows, which keeps both gaps equal.
 */
@Composable
fun DiscoverImageItemSpacer() {
    Spacer(modifier = Modifier.size(7.5.dp))
}

/**
 * Shows only images[0], at three fifths of the row width. No fixed-size children are present, so
 * weights 3 and 2 split the whole width: 300 dp gives a 180 dp square image and 120 dp of empty
 * space. Any extra entries are ignored.
 */
@Composable
fun DiscoverImages1(modifier: Modifier, images: ArrayList<String>, onPreviewImageListener: (Int) -> Unit) {
    // An empty list draws nothing, which also keeps images[0] in range.
    if(images.size < 1)
        return
    Row(modifier = Modifier.then(modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        DiscoverImageItem(Modifier.weight(3f), images[0], onClick = {
            onPreviewImageListener.invoke(0)
        })
        // Without this weighted Spacer the single image would take the full row width and become a
        // full-width square.
        Spacer(modifier = Modifier.weight(2f))
    }
}

/**
 * Two images sized like the columns of the three-image rows. The Row measures the two fixed 7.5 dp
 * spacers first, then splits the remaining width across three weight-1 slots, and the last slot
 * stays empty. With 300 dp: (300 − 15) / 3 = 95 dp per image.
 */
@Composable
fun DiscoverImages2(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit,
) {
    // Keeps images[1] in range; with zero or one entry nothing is emitted.
    if (2 > images.size) return
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[0]

        ) {
            // click show image
            onPreviewImageListener(0)

        }
        DiscoverImageItemSpacer()

        // 中间
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[1]

        ) {
            // click show image
            onPreviewImageListener(1)
        }
        // This gap comes before the empty slot so the two images line up with the first two
        // columns of grids that have full rows of three.
        DiscoverImageItemSpacer()

        // 右边 空
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * One full row of three equal images. It ends without a trailing spacer because the third image
 * fills the last column.
 */
@Composable
fun DiscoverImages3(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit,
) {
    // Keeps images[2] in range; any entries past the third are ignored.
    if (3 > images.size) return
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[0]

        ) {
            // click show image
            onPreviewImageListener(0)
        }
        DiscoverImageItemSpacer()

        // 中间
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[1]

        ) {
            // click show image
            onPreviewImageListener(1)
        }
        DiscoverImageItemSpacer()

        // 右边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[2]

        ) {
            // click show image
            onPreviewImageListener(2)
        }

    }
}

/**
 * Seven images in rows of three, three and one. Every row is split into three weight-1 columns
 * with two gaps, so all seven cells have the same width and stay column-aligned.
 */
@Composable
fun DiscoverImages7(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (position: Int) -> Unit
) {
    val size = 7
    // Only the first seven entries are drawn; a shorter list draws nothing at all, not a partial
    // grid.
    if (size > images.size) return
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[0], onClick = { onPreviewImageListener(0) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[1], onClick = { onPreviewImageListener(1) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[2], onClick = { onPreviewImageListener(2) })
        }

        // The square spacer between rows gives the same 7.5 dp vertical gap as the horizontal gaps
        // inside rows.
        DiscoverImageItemSpacer()

        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[3], onClick = { onPreviewImageListener(3) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[4], onClick = { onPreviewImageListener(4) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[5], onClick = { onPreviewImageListener(5) })
        }
        DiscoverImageItemSpacer()
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[6], onClick = { onPreviewImageListener(6) })
            // The last row keeps both gaps and two empty weight-1 slots so images[6] has the same
            // width as the cells above it. Dropping them would stretch that image across the whole
            // row.
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))

        }
    }
}

// Lays out eight preview thumbnails in three rows, with spacers between them,
// and wires each thumbnail's click to the preview listener.
@Composable
fun DiscoverImages8(modifier: Modifier, images: ArrayList<String>, onPreviewImageListener: (Int) -> Unit) {
    // Nothing is drawn unless at least eight images are available
    if (images.size < 8)
        return
    // The Column takes the caller's modifier directly. Each Row fills the Column's width, so the
    // weights divide that full width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            DiscoverImageItem(Modifier.weight(1f), images[0]) { onPreviewImageListener(0) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[1]) { onPreviewImageListener(1) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[2]) { onPreviewImageListener(2) }
        }
        DiscoverImageItemSpacer()
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            DiscoverImageItem(Modifier.weight(1f), images[3]) { onPreviewImageListener(3) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[4]) { onPreviewImageListener(4) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[5]) { onPreviewImageListener(5) }
        }
        DiscoverImageItemSpacer()
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            DiscoverImageItem(Modifier.weight(1f), images[6]) { onPreviewImageListener(6) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[7]) { onPreviewImageListener(7) }
            // The third row has only two images. This gap and the empty slot after it keep the
            // three columns aligned with the rows above.
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))
        }

    }
}

// Lays out nine preview images in three rows of three, with spacers between them, and
// reports the index of the image that is tapped.
@Composable
fun DiscoverImages9(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (Int) -> Unit
) {
    if (9 > images.size) {
        return
    }

    // Column and Row use their default arrangements here, which also place content from the
    // top-start like the explicit Arrangement.Start and Alignment.Top in the other grids.
    Column(modifier) {
        Row(Modifier.fillMaxWidth()) {
            DiscoverImageItem(modifier = Modifier.weight(1f), images[0]) {
                onPreviewImageListener.invoke(0)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[1]) {
                onPreviewImageListener.invoke(1)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[2]) {
                onPreviewImageListener.invoke(2)
            }
        }
        DiscoverImageItemSpacer()
        // Each row holds three weight-1 cells and two gaps, so all nine cells are equal squares,
        // for example 95 dp each at 300 dp width.
        Row(Modifier.fillMaxWidth()) {
            DiscoverImageItem(modifier = Modifier.weight(1f), images[3]) {
                onPreviewImageListener.invoke(3)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[4]) {
                onPreviewImageListener.invoke(4)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[5]) {
                onPreviewImageListener.invoke(5)
            }
        }
        DiscoverImageItemSpacer()
        Row(Modifier.fillMaxWidth()) {
            DiscoverImageItem(modifier = Modifier.weight(1f), images[6]) {
                onPreviewImageListener.invoke(6)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[7]) {
                onPreviewImageListener.invoke(7)
            }
            DiscoverImageItemSpacer()
            // Index 8 is the last one read, so a list longer than nine still shows only its first
            // nine images.
            DiscoverImageItem(modifier = Modifier.weight(1f), images[8]) {
                onPreviewImageListener.invoke(8)
            }
        }
    }
}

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
    if (size > images.size) {
        return
    }

    // Each Row holds two images, two gaps and one empty weight-1 slot, so cells take a third of
    // the width rather than half. At 300 dp they are 95 dp squares, the same size as in the
    // three-image rows.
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
                image = images[0]
            ) {
                onPreviewImageListener.invoke(0)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier
                    .weight(1f),
                image = images[1]
            ) {
                onPreviewImageListener.invoke(1)
            }

            DiscoverImageItemSpacer()

            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // This is the vertical gap between the two rows; it matches the 7.5 dp gaps between cells.
        DiscoverImageItemSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[2]
            ) {
                onPreviewImageListener.invoke(2)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[3]
            ) {
                onPreviewImageListener.invoke(3)
            }
            // The trailing gap before the empty slot keeps the second row's columns aligned with
            // the first row's.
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
    if (5 > images.size) return
    // Modifier.then(modifier) gives the same result as passing modifier directly. Entries beyond
    // index 4 are never read.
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
            // Each click reports the same index used to pick its image.
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[0],
                onClick = { onPreviewImageListener.invoke(0) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[1],
                onClick = { onPreviewImageListener.invoke(1) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[2],
                onClick = { onPreviewImageListener.invoke(2) }
            )
        }
        // This spacer separates the full first row from the second row, which holds only two
        // images.
        DiscoverImageItemSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[3],
                onClick = { onPreviewImageListener.invoke(3) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[4],
                onClick = { onPreviewImageListener.invoke(4) }
            )
            // The gap and empty weight-1 slot stand in for a third image, so images[3] and
            // images[4] stay as wide as the three cells above them.
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))
        }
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
    // Keeps images[5] in range; if the list is short, nothing is drawn.
    if (6 > images.size) return
    Column(
        modifier = Modifier
            .then(modifier)
    ) {
        // These Rows use the default arrangement and alignment, which start at the top-left,
        // matching the explicit settings in the other grids.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[0],
                onClick = { onPreviewImageListener(0) }
            )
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
        // This is the vertical 7.5 dp gap between the two full rows of three.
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
