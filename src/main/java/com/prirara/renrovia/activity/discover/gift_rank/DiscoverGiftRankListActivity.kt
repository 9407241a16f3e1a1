/*
 * Shows the gift rank list for one discover item in Compose. The Launcher start helper packs the
 * item and an existing rank list into intent extras. onCreate reads them back and seeds the view
 * model's Compose states. The toolbar reads those states, so later writes to them redraw it. The
 * body is drawn by DiscoverGiftRankListActivityCompose.
 */
package com.prirara.renrovia.activity.discover.gift_rank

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
import com.brivatix.ui.compose.DiscoverGiftRankListToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.DiscoverGiftRankListEntity
import com.renrovia.network.bean.DiscoverItemEntity

class DiscoverGiftRankListActivity : XBaseActivity() {

    private var discoverItemEntity: DiscoverItemEntity? = null
    private var giftRankListEntity: DiscoverGiftRankListEntity? = null

    /**
     * Resolved on first use in onCreate, after super.onCreate, and scoped to this activity, so the
     * same instance outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[DiscoverGiftRankListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the extra is missing or has another type, and the view
        // model then keeps its default entity.
        discoverItemEntity =
            intent.getSerializableExtra("EXTRA_DISCOVER_ITEM_ENTITY") as? DiscoverItemEntity
        discoverItemEntity?.apply { viewModel.discoverItemState.value = this }
        giftRankListEntity =
            intent.getSerializableExtra("EXTRA_DISCOVER_GIFT_RANK_LIST_ENTITY") as? DiscoverGiftRankListEntity
        // onCreate runs again when the activity is recreated, so the intent's rank list then
        // replaces any newer one the view model had loaded.
        giftRankListEntity?.apply { viewModel.giftRankListState.value = this }

        setContent {
            // Reading viewModel states inside setContent ties recomposition to them, so
            // loadRankList results appear without further calls here.
            Scaffold(
                modifier = Modifier
                    .background(Color(0xFFDFFEFF))
                    .fillMaxSize()
                    .statusBarsPadding(),
                topBar = {
                    DiscoverGiftRankListToolBar(
                        discoverItemEntity = viewModel.discoverItemState.value,
                        discoverGiftRankListEntity = viewModel.giftRankListState.value,
                    )
                },
                backgroundColor = Color.Transparent
            ) {
                // Scaffold padding is not applied to the content
                it.toString()
                DiscoverGiftRankListActivityCompose()
            }
        }
    }

    companion object Launcher {

        fun start(context: Context?,
                  discoverItemEntity: DiscoverItemEntity?,
                  giftRankListEntity: DiscoverGiftRankListEntity?) {
            // With a null context nothing is started. The extra keys written here must match the
            // ones read in onCreate.
            context?.startActivity(
                Intent(context, DiscoverGiftRankListActivity::class.java)
                    .putExtra("EXTRA_DISCOVER_ITEM_ENTITY", discoverItemEntity)
                    .putExtra("EXTRA_DISCOVER_GIFT_RANK_LIST_ENTITY", giftRankListEntity)
            )
        }

    }

}
