package com.lorvedor.sdk.viewlibrary.view.studio.pk

/**
 * Who looks at the PK views: the anchor of the room or a watcher
 */
enum class PKViewAction {
    ANCHOR,
    WATCHER
}
