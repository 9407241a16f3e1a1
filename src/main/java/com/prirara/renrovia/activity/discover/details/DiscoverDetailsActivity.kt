/*
 * Shows the details screen for one discover item, whose id arrives in the launching Intent.
 * Without an id the screen closes at once. The id is stored in the details view model's trendId
 * before the Compose content is set. The toolbar reads discoverItem to decide whether to show its
 * more button and which dialog that button opens. Confirming a dialog posts the post id or the
 * author name to the list status model and closes the screen. While the activity lives, an
 * observer copies matching item updates from the item status model into discoverItem.
 */
package com.prirara.renrovia.activity.discover.details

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brivatix.ui.compose.DiscoverDetailsToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.activity.discover.DiscoverListStatusModel
import session.UserSession

class DiscoverDetailsActivity : XBaseActivity() {

    companion object {
        private const val EXTRA_DISCOVER_ID = "EXTRA_DISCOVER_ID"
        private const val EXTRA_IS_OPEN_MESSAGE_EDIT = "EXTRA_IS_OPEN_MESSAGE_EDIT"

        /**
         * A null context launches nothing; isOpenMessageEdit defaults to false and is passed
         * unchanged to the Compose content.
         */
        fun start(context: Context?, discoverId: String?, isOpenMessageEdit: Boolean = false) {
            context?.startActivity(
                Intent(context, DiscoverDetailsActivity::class.java)
                    .putExtra(EXTRA_DISCOVER_ID, discoverId)
                    .putExtra(EXTRA_IS_OPEN_MESSAGE_EDIT, isOpenMessageEdit)
            )
        }
    }

    /**
     * ViewModelProvider(this) scopes each of these models to this activity, and lazy creates each
     * one on first use.
     */
    private val detailsViewModel: DiscoverDetailsViewModel by lazy {
        ViewModelProvider(this).get(DiscoverDetailsViewModel::class.java)
    }

    private val listStatusModel by lazy {
        ViewModelProvider(this).get(DiscoverListStatusModel::class.java)
    }

    private val itemStatusModel by lazy {
        ViewModelProvider(this).get(DiscoverItemStatusModel::class.java)
    }

    private var discoverId: String? = null
    private var isOpenMessageEdit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.discoverId = intent.getStringExtra(EXTRA_DISCOVER_ID)
        // A null or empty id finishes the screen before any content is set or the observer is
        // registered.
        if (discoverId.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        this.isOpenMessageEdit = intent.getBooleanExtra(EXTRA_IS_OPEN_MESSAGE_EDIT, false)
        // The !! cannot throw because the check above returned on null; trendId is set before
        // setContent, so the Compose content starts with it in place.
        detailsViewModel.trendId.value = discoverId!!
        setContent {
            val state = rememberDiscoverDetailsState()
            Scaffold(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .statusBarsPadding(),
                topBar = {
                    val itemEntity = detailsViewModel.discoverItem.value
                    DiscoverDetailsToolBar(
                        isShowMoreButton = !itemEntity.userInfo?.name.isNullOrEmpty(),
                        onMoreClickListener = {
                            // The current user's own post can be deleted; anyone else's author gets blocked
                            if (UserSession.getUserName() == detailsViewModel.discoverItem.value.userInfo?.name) {
                                // For the user's own post, confirming writes the trend id to
                                // removeByTidLiveDataChanged and then closes the screen.
                                detailsViewModel.showSelfMoreDialog(this@DiscoverDetailsActivity) {
                                    listStatusModel.removeByTidLiveDataChanged.value =
                                        detailsViewModel.trendId.value
                                    finishAfterTransition()
                                }
                            } else {
                                // For another author, confirming writes that author's name to
                                // removeByNameLiveDataChanged and then closes the screen.
                                detailsViewModel.showMoreDialog(this@DiscoverDetailsActivity) {
                                    listStatusModel.removeByNameLiveDataChanged.value =
                                        detailsViewModel.discoverItem.value.userInfo?.name
                                    finishAfterTransition()
                                }
                            }
                        }
                    )
                },
                content = {
                    it.toString()
                    DiscoverDetailsActivityCompose(
                        discoverDetailsState = state,
                        isOpenMessageEdit = isOpenMessageEdit
                    )
                }
            )

        }
        // observeForever ignores the lifecycle, so updates keep arriving while the screen is
        // stopped; this is why onDestroy removes the observer explicitly.
        itemStatusModel.discoverItemEntityLiveDataChanged.observeForever(liveDataObserver)

    }

    override fun onDestroy() {
        super.onDestroy()
        itemStatusModel.discoverItemEntityLiveDataChanged.removeObserver(liveDataObserver)
    }


    /**
     * Property initializers run during construction, so this observer exists before onCreate uses
     * it, even though it is declared below.
     */
    private val liveDataObserver = DiscoverItemEntityLiveDataChangedObserver()

    inner class DiscoverItemEntityLiveDataChangedObserver :
        Observer<DiscoverItemEntity?> {
        /**
         * Called when the data is changed.
         * @param t  The new data
         */
        override fun onChanged(t: DiscoverItemEntity?) {
            LogUtil.debug("DiscoverItemEntityLiveDataChangedObserver", "t = $t")
            if (t != null) {
                val tid = discoverId
                // Only an update for the shown item replaces discoverItem: with discoverId "a", an
                // entity whose tid is "b" is ignored, and a null entity changes nothing.
                if (tid == t.tid) {
                    detailsViewModel.discoverItem.value = (t)
                }
            }
        }

    }
}
