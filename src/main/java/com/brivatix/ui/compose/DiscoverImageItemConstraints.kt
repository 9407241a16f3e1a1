/*
 * Reusable ConstraintLayout constraint function that pins an item to its parent's top edge and
 * stretches it across the parent's full width.
 */
package com.brivatix.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DiscoverImageItemConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // Width comes from the start and end links, not from the content.
            width = Dimension.fillToConstraints
        }
    }
}
