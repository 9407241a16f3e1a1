/*
 * Opens the comment edit dialog, with null as the second argument, only when the auto-open flag is
 * true; otherwise it does nothing.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.runtime.MutableState

fun autoOpenMessageEdit(
    isAutoOpenMessageEdit: MutableState<Boolean>,
    discoverDetailsViewModel: DiscoverDetailsViewModel,
    context: Context
) {
    if (isAutoOpenMessageEdit.value) {
        discoverDetailsViewModel.showCommentEditDialog(context, null)
    }
}
