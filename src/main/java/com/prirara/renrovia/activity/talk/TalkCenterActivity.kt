/*
 * Shows a list of talks with Compose. The activity builds a Scaffold with a toolbar whose back
 * icon finishes the screen. It chooses the body from the view model's load status: a loading view,
 * an empty view or a scrolling list on success, and a retry view on failure. TalkCenterItem draws
 * each row and leaves the click action to the caller. The activity's click action opens
 * TalkDetailsActivity with that item's id. TalkCenterViewModel owns loading and supplies both the
 * status and the list the body reads.
 */
package com.prirara.renrovia.activity.talk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrovia.network.bean.TalkEntity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import com.brivatix.ui.compose.CustomToolBar
import com.brivatix.ui.compose.OverscrollNever
import com.brivatix.ui.compose.StatusLoadFailView
import com.brivatix.ui.compose.StatusLoadingView
import com.brivatix.ui.enums.LoadStatus
import com.brivatix.ui.view.EmptyView
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.talk.details.TalkDetailsActivity

/**
 * Draws one talk row: a name and a trend count on one line, then the description in a grey rounded
 * box. Null fields show as empty text. A null trendTotal shows as "0", for example "0条动态".
 */
@Composable
fun TalkCenterItem(
    talkCenterItemEntity: TalkEntity,
    clickListener: () -> Unit,
) {
    // remember keeps the same interaction source across recompositions. Because it is paired with
    // indication = null, taps produce no ripple or highlight.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // clickable comes before padding in the modifier chain, so the padded margin around the row
    // also responds to taps.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickListener
            )
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 5.dp)
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the name at the start edge and the count at the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = talkCenterItemEntity.name ?: "",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "${talkCenterItemEntity.trendTotal ?: "0"}条动态",
                color = Color(0xFFB0B2B3),
                fontSize = 11.sp,
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        // clip comes before background, so the grey fill gets the rounded corners. Padding after
        // background insets the text inside that fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(7.dp))
                .background(color = Color(0xFFF6F7F9))
                .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = talkCenterItemEntity.description ?: "",
                color = Color(0xFFB0B2B3),
                fontSize = 12.sp,
                )
        }
    }
}

class TalkCenterActivity : XBaseActivity() {
    companion object {

        /**
         * A null context makes this do nothing, because of the safe call.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TalkCenterActivity::class.java))
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() returns the instance scoped to this activity, so recompositions and
            // configuration changes reuse the same model and its state.
            val viewModel = viewModel<TalkCenterViewModel>()
            viewModel.loadTalks()
            Scaffold(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
                topBar = {
                    CustomToolBar(title = "话题广场", backgroundColor = Color(0xFFE6E6E6), leftIconClickListener = {
                        finishAfterTransition()
                    })
                }) {
                it.toString()
                // Statuses other than the three handled here fall to the final branch and draw
                // nothing below the toolbar.
                when (viewModel.getLoadStatus().value) {
                    LoadStatus.LOADING -> {
                        StatusLoadingView()
                    }

                    LoadStatus.SUCCESS -> {
                        if (viewModel.getTalkList().isEmpty()) {
                            // factory builds the EmptyView once, using the AndroidView's context.
                            // update is empty, so the view is never reconfigured afterwards.
                            AndroidView(factory = {
                                EmptyView(
                                    it,
                                    R.mipmap.furong_trend_empty,
                                    "暂无相关内容"
                                )
                            }, modifier = Modifier.fillMaxSize(), update = {

                            })
                        } else {
                            OverscrollNever {
                                LazyColumn(modifier = Modifier.fillMaxSize()) {
                                    val list = viewModel.getTalkList()
                                    // No key is given, so rows are identified by their position in
                                    // the list.
                                    items(list) { item ->
                                        TalkCenterItem(item, clickListener = {
                                            TalkDetailsActivity.launcher.start(
                                                this@TalkCenterActivity,
                                                item.id
                                            )
                                        })
                                    }
                                }
                            }
                        }
                    }

                    LoadStatus.FAIL -> {
                        // Retry calls the same load that the screen starts with.
                        StatusLoadFailView(onClick = {
                            viewModel.loadTalks()
                        })
                    }

                    else -> {}
                }
            }
        }
    }
}
