/*
 * Flips the view model's comment flag between true and false each time it is invoked.
 */
package com.prirara.renrovia.activity.discover.publish

internal class ToggleCommentEnabledAction(private val publishDiscoverViewModel: PublishDiscoverViewModel) :
    () -> Unit {
    override fun invoke() {
        publishDiscoverViewModel.commentEnabled.value =
            !publishDiscoverViewModel.commentEnabled.value
    }
}
