package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.ComposableLifecycle
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils

@Composable
fun DiscoverDetailsLikeRankListView(model: DiscoverDetailsViewModel = androidx.lifecycle.viewmodel.compose.viewModel()) {
    ComposableLifecycle{ source, event ->
        LogUtil.log("ComposableLifecycle", "source = $source  event = $event")
        if (event == Lifecycle.Event.ON_RESUME) {
            // Refreshes on every resume, so returning to this screen reloads the data.
            model.refresh()
        }
    }
    // The whole section, underline included, is drawn only when likes converts to a count above
    // zero.
    if(NumberUtils.toInt(model.itemState().value.likes) > 0){
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the likes value as given, not the converted number.
            Text(text = "${model.itemState().value.likes}赞",
                modifier = Modifier.padding(15.dp),
                color = Color(0xFF989898),
                fontSize =14.sp )
            Row(modifier = Modifier.padding(start = 21.dp,end=21.dp).fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // One modifier is shared, so weight(1f) splits the row into nine equal cells, and
                // 2.5dp on each side leaves 5dp between neighbours.
                val modifier = Modifier.padding(2.5.dp).weight(1f)
                // The cells take the arguments 7 down to -1, left to right; reordering these calls
                // reorders the cells.
                DiscoverDetailsLikeRankListItemView(modifier,7)
                DiscoverDetailsLikeRankListItemView(modifier,6)
                DiscoverDetailsLikeRankListItemView(modifier,5)
                DiscoverDetailsLikeRankListItemView(modifier,4)
                DiscoverDetailsLikeRankListItemView(modifier,3)
                DiscoverDetailsLikeRankListItemView(modifier,2)
                DiscoverDetailsLikeRankListItemView(modifier,1)
                DiscoverDetailsLikeRankListItemView(modifier,0)
                DiscoverDetailsLikeRankListItemView(modifier,-1)
            }
        }
        DiscoverDetailsUnderline()
    }
}
