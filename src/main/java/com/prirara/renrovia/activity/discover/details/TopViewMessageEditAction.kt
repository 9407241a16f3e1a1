/*
 * Opens the comment edit dialog from the top view, passing only the context to
 * showCommentEditDialog.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context

internal class TopViewMessageEditAction(
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        discoverDetailsViewModel.showCommentEditDialog(context)
    }
}
