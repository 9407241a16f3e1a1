/*
 * Stretches an element between the parent's start and end, each with a 10 dp margin, and pins its
 * top 20 dp below the parent's top. fillToConstraints makes the width fill that span.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object GiftRankRowConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 10.dp)
        scope.end.linkTo(scope.parent.end, margin = 10.dp)
        scope.top.linkTo(scope.parent.top, margin = 20.dp)
        scope.width = Dimension.fillToConstraints
    }
}
