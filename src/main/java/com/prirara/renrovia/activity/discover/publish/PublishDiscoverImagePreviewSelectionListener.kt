/*
 * Replaces the view model's picture list with the images chosen in the picker.
 */
package com.prirara.renrovia.activity.discover.publish

import com.luck.picture.lib.entity.LocalMedia

internal class PublishDiscoverImagePreviewSelectionListener(
    private val publishDiscoverViewModel: PublishDiscoverViewModel
) : (List<LocalMedia>) -> Unit {
    override fun invoke(selected: List<LocalMedia>) {
        // Clearing first leaves exactly the new selection, so deselected images drop out and kept
        // ones are not duplicated.
        publishDiscoverViewModel.pictures.clear()
        publishDiscoverViewModel.pictures.addAll(selected)
    }
}
