/*
 * Places an element's start at the avatar box's start. A negative 5 dp margin on the top lifts it
 * above the avatar's top edge.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GiftRankBadgeConstraints(
    val avatarBox: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = avatarBox.start)
        scope.top.linkTo(anchor = avatarBox.top, margin = (-5).dp)
    }
}
