/*
 * Stateless mapping functions turn lists from the message server into the objects each room widget
 * takes: comment lines, gift lines, watcher entries, join banners, entrance users and red
 * envelopes. The comment and watcher classes are thin adapters that read the wrapped info on each
 * call, while the other functions build new objects from its fields at conversion time. Numeric
 * fields that come as strings are parsed with toIntOrNull, so a missing or unreadable level, type
 * or id becomes 0 (null for the gift id) instead of throwing.
 */
package converter

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.view.Watcher
import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.lorvedor.sdk.viewlibrary.view.HotRedEnvelopeInfo
import com.lorvedor.sdk.viewlibrary.view.RedEnvelopeInfo
import com.brivatix.resources.bean.WatchingUserEntity
import com.renrovia.common.util.JsonUtils
import v2.UserJoinInfo
import com.lorvedor.module.livestudio.view.comment.LiveStudioComment
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.talteren.bridge.LiveStudioParams

/**
 * Turns the room messages of the message server into the lines of the room's comment list.
 */
object CommentMessageFactory {

    /** One comment of the message server as a comment line; the fans group is the room anchor's */
    class CommentMessage(private val info: LiveStudioCommentInfo, private val params: LiveStudioParams) :
        LiveStudioComment {
        /**
         * A level string such as "12" gives 12, and one that does not parse gives 0.
         */
        override fun getUserLevel(): Int = info.lvl.toIntOrNull() ?: 0
        override fun getNobleLevel(): Int = info.nl
        /**
         * Falls back from nickname to name and then to an empty string, so the list never receives
         * null.
         */
        override fun getNickname(): String = info.nickname ?: info.name.orEmpty()
        override fun getLabel(): String? = info.tn
        /**
         * A group name appears only when the sender's fgt is positive, and it is then the anchor's
         * group name from the room params, not one carried by the message.
         */
        override fun getFansGroupName(): String? = if (info.fgt > 0) params.anchorFansGroupName else null
        override fun getLevelName(): String? = null
        /**
         * tp may be null or non-numeric; both give type 0.
         */
        override fun getType(): Int = info.tp?.toIntOrNull() ?: 0
        override fun getName(): String = info.name.orEmpty()
        override fun getBadge(): Int? = null
        override fun getUserName(): String? = info.name
        override fun getBackground(): Int = 0
        override fun getRing(): Int = 0
        override fun getVipLevel(): Int = info.vlvl
        override fun getImageUrl(): String? = null
        override fun getAvatar(): String? = info.avatarLinkSuffix
        /**
         * getAvatar passes the possibly-null suffix through, while getAvatarUrl returns the same
         * value with null turned into an empty string.
         */
        override fun getAvatarUrl(): String = info.avatarLinkSuffix.orEmpty()
        override fun getContent(): String = info.commentContent.orEmpty()
        override val labelValue: String? get() = info.tc
        override val fansGroupLevel: Int get() = info.fgt
        /**
         * fgt is already an Int and is used as the level, while fl is a string parsed into the
         * value, 0 when missing or unreadable.
         */
        override val fansGroupValue: Int get() = info.fl?.toIntOrNull() ?: 0
        override val guardType: Int get() = info.gt
        override val replyName: String? get() = info.replyTargetName
        override val replyNickname: String? get() = info.replyTargetNickname
    }

    /**
     * One params instance is shared by every line produced by a call.
     */
    fun toCommentMessages(commentList: List<LiveStudioCommentInfo>, params: LiveStudioParams): List<LiveStudioComment> =
        commentList.map { CommentMessage(it, params) }

    fun toGiftMessages(giftList: List<LiveStudioGiftInfo>): List<LiveStudioCommentListView.GiftItemEntity> =
        giftList.map {
            LiveStudioCommentListView.GiftItemEntity(
                it.name,
                it.nickname,
                it.ls,
                it.giftId?.toIntOrNull(),
                it.giftName,
                it.giftCount,
                it.goodsPicUrl
            )
        }

    /** One room user of the message server as an entry of the watcher list (its value comes from the ranks) */
    class WatcherItem(private val info: LiveStudioUserInfo) : Watcher {
        override fun getName(): String = info.name.orEmpty()
        override fun getNickname(): String = info.nickname ?: info.name.orEmpty()
        override fun getLogoUrl(): String = info.avatar.orEmpty()
        /**
         * Follow state, value, stealth and rank type are not taken from the server user info; they
         * are fixed at false or 0 here.
         */
        override fun isFollowed(): Boolean = false
        override fun getLevel(): Int = info.lvl.toIntOrNull() ?: 0
        override fun getValue(): Int = 0
        override fun getNobleLevel(): Int = info.nl.toIntOrNull() ?: 0
        override fun getGuardianType(): Int = info.gt?.toIntOrNull() ?: 0
        override fun getFansGroupType(): Int = info.fgt
        /**
         * A missing pendant list becomes a new empty list, while a present one is returned as the
         * same list object.
         */
        override fun getUserPendants(): ArrayList<UUI> = info.uui ?: arrayListOf()
        override fun isStealth(): Boolean = false
        override fun getVipLevel(): Int = info.vlvl.toIntOrNull() ?: 0
        override fun getIdentityType(): Int = info.agt ?: 0
        override fun getRankType(): Int = 0
    }

    /**
     * mapTo(ArrayList()) yields the mutable ArrayList that the return type requires.
     */
    fun toUserJoinItems(userList: List<LiveStudioUserInfo>): ArrayList<Watcher> =
        userList.mapTo(ArrayList()) { WatcherItem(it) }

    /** The users entering the room as the join banner shows them */
    fun toJoinInfos(userList: List<LiveStudioUserInfo>): ArrayList<UserJoinInfo> =
        userList.mapTo(ArrayList()) {
            // The banner gets the nickname with name as the fallback, and each level parsed from
            // its string, with 0 when parsing fails.
            UserJoinInfo(
                it.name,
                it.nickname ?: it.name.orEmpty(),
                it.isVipEnabled,
                it.lvl.toIntOrNull() ?: 0,
                it.vlvl.toIntOrNull() ?: 0,
                it.nl.toIntOrNull() ?: 0
            )
        }

    /** The users entering the room as the entrance animation reads them */
    fun toEnterUsers(userList: List<LiveStudioUserInfo>): ArrayList<WatchingUserEntity> =
        userList.mapTo(ArrayList()) {
            // The map is turned into JSON and read back, so these keys (logourl, user_level,
            // noble_level and the rest) must match the JSON names WatchingUserEntity's fields are
            // read from.
            val json = mapOf(
                "name" to it.name, "nickname" to it.nickname, "logourl" to it.avatar,
                "user_level" to (it.lvl.toIntOrNull() ?: 0), "vip_level" to (it.vlvl.toIntOrNull() ?: 0),
                "noble_level" to (it.nl.toIntOrNull() ?: 0), "gt" to (it.gt?.toIntOrNull() ?: 0),
                "fgt" to it.fgt, "uiid" to it.uiid
            )
            // The !! turns a null parse result into a NullPointerException, which aborts the
            // conversion of the whole list.
            JsonUtils.fromJson(JsonUtils.toJson(json), WatchingUserEntity::class.java)!!
        }

    /** The room's red envelopes (from gifts or from the anchor) as the envelope bar shows them */
    fun toRedEnvelopes(redEnvelopeList: List<LiveStudioRedEnvelopeInfo>): ArrayList<RedEnvelopeInfo> =
        redEnvelopeList.mapTo(ArrayList()) { RedEnvelopeInfo(it.id, it.htp, it.userAvatar, it.amount) }

    /** A popular red envelope of the room's custom messages */
    fun toRedEnvelope(redEnvelop: ChatMessageEntity.RedEnvelop): HotRedEnvelopeInfo =
        HotRedEnvelopeInfo(redEnvelop.code, redEnvelop.coin, redEnvelop.duration)
}
