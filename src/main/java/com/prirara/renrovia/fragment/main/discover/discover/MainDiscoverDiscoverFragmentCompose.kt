/*
 * Renders parts of the discover and topic-detail screens with Compose. discoverItemImages picks a
 * grid composable by how many image URLs a post has. talk shows a hot-topics section by wrapping
 * the classic HotTalkListView in AndroidView, feeding it from MainDiscoverDiscoverViewModel.
 * talkDetailsTopView reloads topic details from TalkDetailsViewModel on every resume, then draws a
 * cover image with name, post count and description, and sets the toolbar title when hosted by
 * TalkDetailsActivity. Both view models come from viewModel() default arguments, so composables
 * under the same ViewModelStoreOwner share one instance.
 */
package com.prirara.renrovia.fragment.main.discover.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.ComposableLifecycle
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.DiscoverImages1
import com.brivatix.ui.compose.DiscoverImages2
import com.brivatix.ui.compose.DiscoverImages3
import com.brivatix.ui.compose.DiscoverImages4
import com.brivatix.ui.compose.fiveImageGrid
import com.brivatix.ui.compose.DiscoverImages6
import com.brivatix.ui.compose.DiscoverImages7
import com.brivatix.ui.compose.DiscoverImages8
import com.brivatix.ui.compose.DiscoverImages9
import com.brivatix.ui.view.HotTalkListView
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.talk.details.TalkDetailsActivity
import com.prirara.renrovia.activity.talk.details.TalkDetailsViewModel

import theme.textColor

/**
 * Routes the image list to a layout chosen by its size, passing the modifier and preview callback
 * through unchanged.
 */
@Composable
fun discoverItemImages(
    modifier: Modifier,
    images: ArrayList<String>? = null,
    onPreviewImageListener: (index: Int) -> Unit
) {
    // A null list emits nothing, so posts without images take no space.
    images?.let {
        // Only sizes 1 to 9 have a layout; 0 or 10 and more hit the empty else, so a post with 12
        // images shows no grid at all.
        when (it.size) {
            1 -> {
                DiscoverImages1(modifier, it, onPreviewImageListener)
            }
            2 -> {
                DiscoverImages2(modifier, it, onPreviewImageListener)
            }
            3 -> {
                DiscoverImages3(modifier, it, onPreviewImageListener)
            }
            4 -> {
                DiscoverImages4(modifier, it, onPreviewImageListener)
            }
            5 -> {
                fiveImageGrid(modifier, it, onPreviewImageListener)
            }
            6 -> {
                DiscoverImages6(modifier, it, onPreviewImageListener)
            }
            7 -> {
                DiscoverImages7(modifier, it, onPreviewImageListener)
            }
            8 -> {
                DiscoverImages8(modifier, it, onPreviewImageListener)
            }
            9 -> {
                DiscoverImages9(modifier, it, onPreviewImageListener)
            }
            else -> {}
        }
    }
}

/**
 * The whole section, header included, is left out while getTalks() returns an empty list, so
 * nothing shows until talks are loaded.
 */
@Composable
fun talk(
    onTalkCenterListener: () -> Unit,
    onTalkItemListener: (TalkEntity) -> Unit,
    mainDiscoverDiscoverViewModel: MainDiscoverDiscoverViewModel = viewModel()
) {
    if (mainDiscoverDiscoverViewModel.getTalks().isNotEmpty()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)) {
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Box stacks children in order, so the gradient bar is drawn first and the title
                // paints over it.
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
                    // The bar fades left to right from about half opacity to fully transparent in
                    // the same blue, offset 5dp down from the title's centre.
                    Spacer(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .width(73.dp)
                            .height(14.dp)
                            .align(Alignment.Center)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0x7F1E3EFF),
                                        Color(0x001E3EFF)
                                    )
                                )
                            )
                    )

                    Text(
                        text = "热门话题",
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                // The click area spans the full 40dp header height, not just the label and arrow.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable { onTalkCenterListener() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "话题广场", color = Color(0xFFB0B2B3), fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_gray),
                        contentDescription = ""
                    )
                }
            }
            // factory runs once per view instance, so the click listener is bound a single time.
            // update runs on recomposition and pushes the current talks list again.
            AndroidView(
                factory = { context ->
                    HotTalkListView(context)
                        .apply {
                            setOnItemClickListener {
                                // Here this is the clicked TalkEntity, given as the listener
                                // lambda's receiver, not the HotTalkListView from apply.
                                onTalkItemListener(this)
                            }
                        }
                },
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                update = { view ->
                    view.setList(mainDiscoverDiscoverViewModel.getTalks())
                }
            )
            // A 10dp grey band separates this section from whatever follows.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(Color(0xFFF6F6F6))
            )
        }
    }
}

/**
 * A null talkId is passed straight to loadDetails.
 */
@Composable
fun talkDetailsTopView(talkDetailsViewModel: TalkDetailsViewModel = viewModel(), talkId: String?) {
    // Runs on every lifecycle event but acts only on ON_RESUME. Details therefore reload on first
    // display and again each time the screen comes back to the foreground.
    ComposableLifecycle { source, event ->
        AppLogger.log("ComposableLifecycle", "source = $source  event = $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                ToastUtil.show(
                    EVBaseNetworkClient.instanceLazy,
                    "刷新头部信息"
                )
                // The toast above fires on every resume, just before this reload.
                talkDetailsViewModel.loadDetails(talkId)
            }

            else -> {}
        }
    }
    (LocalContext.current as? TalkDetailsActivity)?.let {
        // The cast yields null in any other host, so the title is set only inside
        // TalkDetailsActivity. It runs on every recomposition and passes name even when it is
        // null.
        it.setToolBarTitle(talkDetailsViewModel.getDetails().value.name)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 235.dp), contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize lets the image cover the Box without affecting its size. The Box takes
        // its height from the Column, with a 235dp minimum, and a failed load shows the bundled
        // background instead.
        CoilImage(
            modifier = Modifier.matchParentSize(),
            data = talkDetailsViewModel.getDetails().value.logo,
            contentScale = ContentScale.Crop,
            error = R.mipmap.bg_talk_details_top
        )
        // The outer 109dp top padding pushes the text block down over the lower part of the cover.
        // The inner padding then insets it 15dp on each side and 22dp at the bottom.
        Column(
            modifier = Modifier
                .padding(top = 109.dp)
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, bottom = 22.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null name renders as an empty string, so the text still holds its line.
            Text(
                text = talkDetailsViewModel.getDetails().value.name ?: "",
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.size(7.dp))
            // A null trendTotal shows as 0, giving for example "0条动态".
            Text(
                text = "${talkDetailsViewModel.getDetails().value.trendTotal ?: "0"}条动态",
                color = Color(0xFF7C7C7C),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.size(10.dp))
            // fillMaxWidth lets a long description wrap across the full inset width.
            Text(
                text = talkDetailsViewModel.getDetails().value.description ?: "",
                color = textColor,
                fontSize = 12.sp,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
