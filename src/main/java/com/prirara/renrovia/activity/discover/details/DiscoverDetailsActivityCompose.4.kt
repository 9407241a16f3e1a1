package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.matchParentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilImage
import com.prirara.renrovia.R
import theme.iconBackgroundColor

// One avatar of the like-rank list; a negative index draws the "more" button instead.
@Composable
fun DiscoverDetailsLikeRankListItemView(
    modifier: Modifier = Modifier,
    index: Int,
    model: DiscoverDetailsViewModel = viewModel()
) {
    // Read here because the click lambdas run outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current
    ConstraintLayout(Modifier.then(modifier)) {
        val img = createRef()
        // Linked to both parent edges, the box is centred vertically, and aspectRatio(1f) keeps it
        // square so the circular clip stays round.
        Box(Modifier
            .constrainAs(img) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .aspectRatio(1f)) {
            if (index < 0) {
                // The null indication turns off the press ripple, here and on the avatar below.
                CoilImage(
                    modifier = Modifier
                        .clickable(
                            remember { MutableInteractionSource() },
                            null,
                            onClick = { context.startActivity<DiscoverMoreLikeRankActivity>() }
                        )
                        .matchParentSize()
                        .clip(CircleShape)
                        .background(iconBackgroundColor()),
                    data = R.drawable.ic_discover_more,
                    contentScale = ContentScale.Inside,
                )
            } else {
                // getOrNull returns null when the index is past the end of the list, so that slot
                // draws an empty square instead of throwing.
                model.likeList().getOrNull(index)?.also { e ->
                    CoilImage(modifier = Modifier
                        .clickable(
                            remember { MutableInteractionSource() },
                            null,
                            onClick = { context.startActivity<DiscoverDetailsActivity>(BK_DATA to e) }
                        )
                        .matchParentSize()
                        .clip(CircleShape), data = e.logoUrl
                    )
                }
            }
        }
    }
}
