package converter

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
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
        override fun getUserLevel(): Int = info.lvl.toIntOrNull() ?: 0
        override fun getNobleLevel(): Int = info.nl
        override fun getNickname(): String = info.nickname ?: info.name.orEmpty()
        override fun getLabel(): String? = info.tn
        override fun getFansGroupName(): String? = if (info.fgt > 0) params.anchorFansGroupName else null
        override fun getLevelName(): String? = null
        override fun getType(): Int = info.tp?.toIntOrNull() ?: 0
        override fun getName(): String = info.name.orEmpty()
        override fun getBadge(): Int? = null
        override fun getUserName(): String? = info.name
        override fun getBackground(): Int = 0
        override fun getRing(): Int = 0
        override fun getVipLevel(): Int = info.vlvl
        override fun getImageUrl(): String? = null
        override fun getAvatar(): String? = info.avatarLinkSuffix
        override fun getAvatarUrl(): String = info.avatarLinkSuffix.orEmpty()
        override fun getContent(): String = info.commentContent.orEmpty()
        override val labelValue: String? get() = info.tc
        override val fansGroupLevel: Int get() = info.fgt
        override val fansGroupValue: Int get() = info.fl?.toIntOrNull() ?: 0
        override val guardType: Int get() = info.gt
        override val replyName: String? get() = info.replyTargetName
        override val replyNickname: String? get() = info.replyTargetNickname
    }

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
}
