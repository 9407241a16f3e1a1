/*
 * Places the name 5 dp below the avatar box and 15 dp above the parent's bottom. It is linked to
 * both sides of the parent with 10 dp side margins.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GiftRankNameConstraints(
    val avatarBox: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start, margin = 10.dp)
        scope.end.linkTo(anchor = scope.parent.end, margin = 10.dp)
        scope.top.linkTo(anchor = avatarBox.bottom, margin = 5.dp)
        scope.bottom.linkTo(anchor = scope.parent.bottom, margin = 15.dp)
    }
}
