package com.lorvedor.module.livestudio.view

/**
 * A room screen that opens a user's card: the comment lines, the watcher list and the anchor bar
 * hand on the name of the user tapped.
 */
interface CommentEditorListener {

    fun onUserInfoClick(name: String?)

    fun onFollowStateChanged(followed: Boolean) {}
}
