/*
 * Opens a like-ranking screen for one discover entry, using a discover id and a JSON-encoded list
 * of like entries passed through the intent. onCreate hands both values to a
 * DiscoverLikeRankListViewModel before it sets content, so the id and the initial entries are
 * already in the ViewModel's state when the screen is composed. The ViewModel can later load more
 * pages using that id.
 */
package com.prirara.renrovia.activity.discover.like_rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.brivatix.ui.compose.CustomToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.JsonUtils
import com.renrovia.network.bean.DiscoverLikeEntity
import com.google.gson.reflect.TypeToken
import theme.TitleColor

class DiscoverLikeRankListActivity : XBaseActivity() {

    companion object {
        /**
         * Passes the list as a JSON string extra alongside the id. A null context starts nothing.
         */
        fun start(context: Context?, discoverId: String?, list: String?) {
            context?.startActivity(
                Intent(context, DiscoverLikeRankListActivity::class.java)
                    .putExtra("EXTRA_DISCOVER_ID", discoverId)
                    .putExtra("EXTRA_DISCOVER_LIST_LIST_ENTITY", list)
            )
        }
    }
    /**
     * Obtained lazily through ViewModelProvider, so it is created on first access in onCreate and
     * is kept across configuration changes of this activity.
     */
    private val mDiscoverLikeRankListViewModel: DiscoverLikeRankListViewModel by lazy {
        ViewModelProvider(this)[DiscoverLikeRankListViewModel::class.java]
    }
    private var discoverId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel's id is written only when the extra is present. Otherwise it keeps its
        // default, and any later page load uses that default.
        discoverId = intent.getStringExtra("EXTRA_DISCOVER_ID")?.also {
            mDiscoverLikeRankListViewModel.discoverId.value = it
        }
        // The TypeToken keeps the generic ArrayList<DiscoverLikeEntity> type at runtime, so Gson
        // builds entity objects rather than untyped maps.
        val type = object : TypeToken<ArrayList<DiscoverLikeEntity>>(){}.type
        val data = JsonUtils.fromJson<ArrayList<DiscoverLikeEntity>>(intent.getStringExtra("EXTRA_DISCOVER_LIST_LIST_ENTITY"), type)
        // A null parse result leaves the ViewModel's list unchanged, because setLikeList returns
        // early on null.
        mDiscoverLikeRankListViewModel.setLikeList(data)
        setContent {
            // The transparent scaffold background lets the white modifier background show through.
            // statusBarsPadding keeps the toolbar below the status bar, and the back icon finishes
            // the activity with any exit transition.
            Scaffold(
                topBar = {
                    CustomToolBar(
                        leftIconClickListener = { finishAfterTransition() },
                        title = "点赞列表",
                        titleColor = TitleColor,
                    )
                },
                backgroundColor = Color.Transparent,
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .statusBarsPadding()
            ) {
                DiscoverLikeRankListActivityCompose()
            }
        }
    }

}
