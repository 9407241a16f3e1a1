/*
 * Opens the like rank list screen for the current post. It passes the trend id and the view
 * model's likeList, serialized to JSON with JsonUtils.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.renrovia.common.util.JsonUtils
import com.prirara.renrovia.activity.discover.like_rank.DiscoverLikeRankListActivity

internal class LikeRankOpenAction(
    private val context: Context,
    private val discoverDetailsViewModel: DiscoverDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
        DiscoverLikeRankListActivity.start(
            context, discoverDetailsViewModel.trendId.value,
            JsonUtils.toJson(discoverDetailsViewModel.likeList)
        )
    }
}
