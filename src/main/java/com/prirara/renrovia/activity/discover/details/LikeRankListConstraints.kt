package com.prirara.renrovia.activity.discover.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object LikeRankListConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(
            anchor = it.parent.top,
        )
        it.bottom.linkTo(anchor = it.parent.bottom)
        // Linked to all four parent edges, with the width filling the space between start and end.
        it.width = Dimension.fillToConstraints
    }
}
