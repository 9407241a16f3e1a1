package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.R
import theme.DividerColor

// Row that collapses the reply list of a comment.
@Composable
fun DiscoverDetailsComment2ListClose(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    cid: String,
    count: Int
) {
    // remember keeps one interaction source across recompositions; with indication = null below,
    // taps show no ripple.
    val onClick = remember {
        MutableInteractionSource()
    }

    // clickable comes before padding in the chain, so the 54dp start indent is part of the tap
    // area too.
    Row(
        modifier = Modifier
            .clickable(interactionSource = onClick, indication = null) {

                ToastUtil.show(EVBaseNetworkClient.instanceLazy(), "收起")
                // Removing the cid entry is the only collapse step; the row keeps no expanded flag
                // of its own.
                discoverDetailsViewModel.comment2ListMap().remove(cid)
            }
            .padding(start = 54.dp)
            .height(26.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A short 18dp by 0.5dp rule in DividerColor leads the row, matching the expand row.
        Spacer(
            Modifier
                .width(18.dp)
                .height(0.5.dp)
                .background(DividerColor)

        )
        Spacer(modifier = Modifier.size(5.dp))


        Text(
            text = "收起",
            color = Color(0xFF8295B4),
            fontSize = 12.sp


        )
        Spacer(modifier = Modifier.size(5.dp))


        Image(
            painter = painterResource(R.drawable.ic_discover_comment_arrow_close),
            contentDescription = "",
            contentScale = ContentScale.Fit

        )
    }


}

// Row that expands the reply list of a comment, showing how many replies it has.
@Composable
fun DiscoverDetailsComment2ListOpen(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    cid: String,
    count: Int
) {

    val onClick = remember {
        MutableInteractionSource()
    }

    Row(
        modifier = Modifier
            .clickable(interactionSource = onClick, indication = null) {

                ToastUtil.show(EVBaseNetworkClient.instanceLazy(), "展开")
                // The reply count goes to the view model along with cid.
                discoverDetailsViewModel.expandComment2List(cid, count)
            }
            .padding(start = 54.dp)
            .height(26.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Spacer(
            Modifier
                .width(18.dp)
                .height(0.5.dp)
                .background(DividerColor)

        )
        Spacer(modifier = Modifier.size(5.dp))


        // The label embeds the reply count, e.g. count 3 gives "展开3条回复"; count 0 still renders
        // "展开0条回复".
        Text(
            text = "展开" + count + "条回复",
            color = Color(0xFF8295B4),
            fontSize = 12.sp


        )
        Spacer(modifier = Modifier.size(5.dp))


        Image(
            painter = painterResource(R.drawable.ic_discover_comment_arrow_open),
            contentDescription = "",
            contentScale = ContentScale.Fit

        )
    }


}
