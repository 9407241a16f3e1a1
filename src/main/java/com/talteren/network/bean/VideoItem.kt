/*
 * Serializable video entry carrying an id, thumbnail address and title.
 */
package com.talteren.network.bean

import java.io.Serializable

data class VideoItem(
    var vid: String,
    var thumbUrl: String,
    var title: String
) : Serializable
