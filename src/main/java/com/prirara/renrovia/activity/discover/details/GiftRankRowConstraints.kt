package com.prirara.renrovia.activity.discover.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object GiftRankRowConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start, margin = 10.dp)
        it.end.linkTo(it.parent.end, margin = 10.dp)
        // The row sits 20dp below the parent top.
        it.top.linkTo(it.parent.top, margin = 20.dp)
        // Stretches between the 10dp start and end margins instead of wrapping its content.
        it.width = Dimension.fillToConstraints
    }
}
