/*
 * Links all four sides of an element to the parent with no margins. The width fills the space
 * between start and end, and the height keeps its default.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object LikeRankListConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(
            anchor = scope.parent.top,
        )
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }
}
