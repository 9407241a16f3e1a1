/*
 * Opens the user center screen for the post's author, using the name from the current discover
 * item's userInfo. If userInfo is missing, null is passed.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.prirara.renrovia.activity.user.center.UserCenterActivity

internal class TopViewUserCenterAction(val context: Context, val discoverDetailsViewModel: DiscoverDetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        UserCenterActivity.start(
            context,
            discoverDetailsViewModel
                .discoverItem
                .value
                .userInfo
                ?.name
        )
    }
}
