package com.prirara.renrovia.activity.discover.details

import android.content.Intent
import android.content.Context
import com.renrovia.network.bean.DiscoverLikeEntity

internal class LikeRankUserCenterAction(val context: Context, val discoverLikeEntity: DiscoverLikeEntity) : Function0<Unit> {
    override fun invoke() {
        // Opens the user center by the like entry's name.
        context.startActivity(Intent().setClassName(context, "com.prirara.renrovia.activity.user.center.UserCenterActivity").putExtra("EXTRA_NAME", discoverLikeEntity.name))
    }
}
