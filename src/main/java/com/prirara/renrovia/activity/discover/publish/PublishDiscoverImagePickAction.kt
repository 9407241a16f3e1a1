/*
 * Click action that starts image picking in the view model, using the captured context.
 */
package com.prirara.renrovia.activity.discover.publish

import android.content.Context

internal class PublishDiscoverImagePickAction(
    private val publishDiscoverViewModel: PublishDiscoverViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        publishDiscoverViewModel.pickImages(context)
    }
}
