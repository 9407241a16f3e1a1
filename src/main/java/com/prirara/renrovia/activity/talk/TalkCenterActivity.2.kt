package com.prirara.renrovia.activity.talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CustomToolBar
import com.brivatix.ui.compose.OverscrollNever
import com.brivatix.ui.compose.StatusLoadFailView
import com.brivatix.ui.compose.StatusLoadingView
import com.brivatix.ui.enums.LoadStatus
import com.brivatix.ui.view.EmptyStateItem
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.talk.details.TalkDetailsActivity

/**
 * Screen listing talks, with separate loading, empty, list and failure views driven by the view
 * model's load status.
 */
class TalkCenterActivity : XBaseActivity() {
    companion object {

        fun start(context: Context?) {
            // A null context makes this a no-op, so callers can pass a possibly detached context
            // without checking it.
            context?.startActivity(Intent(context, TalkCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel = viewModel<TalkCenterViewModel>()
            viewModel.loadTalks()
            Scaffold(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
                topBar = {
                    CustomToolBar(title = "话题广场", backgroundColor = Color(0xFFE6E6E6), onBack = {
                        finishAfterTransition()
                    })
                }) {
                it.toString()
                // Any status other than the three handled below leaves the content area blank.
                when (viewModel.loadStatus.value) {
                    LoadStatus.LOADING -> {
                        StatusLoadingView()
                    }

                    LoadStatus.SUCCESS -> {
                        if (viewModel.talkList.isEmpty()) {
                            // The empty-state view is built once in the factory; with an empty
                            // update block it never changes on recomposition.
                            AndroidView(factory = {
                                EmptyStateItem(
                                    it,
                                    R.mipmap.furong_trend_empty,
                                    "暂无相关内容"
                                )
                            }, modifier = Modifier.fillMaxSize(), update = {

                            })
                        } else {
                            OverscrollNever {
                                LazyColumn(modifier = Modifier.fillMaxSize()) {
                                    val list = viewModel.talkList
                                    // Tapping a row opens the details screen for that item's id
                                    // only.
                                    items(list) { item ->
                                        TalkCenterItem(item, invoke = {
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
                        // Retry reuses the same load call as the initial display.
                        StatusLoadFailView(retry = {
                            viewModel.loadTalks()
                        })
                    }

                    else -> {}
                }
            }
        }
    }
}
