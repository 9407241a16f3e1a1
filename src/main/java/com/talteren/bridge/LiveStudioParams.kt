/*
 * Serializable, mutable state for a live-stream room, covering the anchor, the stream, fan-group
 * and level values, PK and mic-link status, and viewer counts. Callers set the fields directly.
 * The only behaviour is removing a user from the muted list, and toString prints a subset of the
 * fields.
 */
package com.talteren.bridge

import java.io.Serializable

open class LiveStudioParams : Serializable {
    var anchorName: String? = null
    var anchorNickname: String? = null
    var anchorAvatar: String? = null
    var anchorImId: String? = null
    var streamerUrl: String? = null
    var likeCount: String? = null
    var isFollowed = true

    var isLiving = false
    var vid = ""
    /**
     * Stays null until assigned; while null, removeShutUpUser does nothing.
     */
    var shutUpUserList: ArrayList<String>? = null
    var studioShareThumbUrl: String? = null
    var studioShareUrl: String? = null

    // 主播粉丝团相关属性
    var anchorFansGroupName: String? = null
    var anchorFansGroupType: String? = null
    var anchorFansGroupLevel: String? = null
    var anchorUserLevel = 0
    var anchorVipLevel = 0
    var anchorAnchorLevel = 0
    var anchorNobleLevel = 0
    var isManager = false
    var isPKing = false
    var pkId: String? = null
    var isAllowLinkMic = false
    var isMicLinking = false
    var isLinkMicWaiting = false
    var linkMicId: String? = null
    var linkMicWatcherName: String? = null
    var linkMicWatcherAvatar: String? = null
    var watchCount: String? = null
    var riceBallCount: String? = null
    var riceBallCountForCurrentLive: String? = null
    /**
     * Walks the whole list with the iterator's remove, so every matching entry is dropped, not
     * just the first, without a ConcurrentModificationException. A null uid matches nothing,
     * because the list holds non-null strings.
     */
    fun removeShutUpUser(uid: String?) {
        shutUpUserList?.apply {
            val iterator = iterator()
            while (iterator.hasNext()) {
                if (uid == iterator.next()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Leaves out the level, count, PK and mic-link fields, so logs built from it do not show them.
     */
    override fun toString(): String {
        return "LiveStudioParams(anchorName=$anchorName, anchorNickname=$anchorNickname, anchorAvatar=$anchorAvatar, isLiving=$isLiving, vid='$vid', streamerUrl=$streamerUrl, anchorFansGroupName=$anchorFansGroupName)"
    }
}
