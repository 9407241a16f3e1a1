/*
 * Opens the user center screen for one like rank entry, passing that entry's name.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.renrovia.network.bean.DiscoverLikeEntity
import com.prirara.renrovia.activity.user.center.UserCenterActivity

internal class LikeRankUserCenterAction(val context: Context, val discoverLikeEntity: DiscoverLikeEntity) : Function0<Unit> {
    override fun invoke() {
        UserCenterActivity.start(context, discoverLikeEntity.name)
    }
}
