/*
 * Presents a welcome entity and its sentence as a LiveStudioComment so the reply listener can
 * handle a welcome click like a comment. Level getters fall back to 0 and name getters to "" when
 * the entity is null; fields with no welcome counterpart return null, 0 or "".
 */
package com.lorvedor.module.livestudio.view.comment

/**
 * 将欢迎信息包装为评论回复实体
 */
class WelcomeItemEntityAdapter(
    private val welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?,
    private val welcomeText: String
) : LiveStudioComment {

    override fun getUserLevel(): Int = welcomeItemEntity?.userLevel ?: 0

    override fun getNobleLevel(): Int = welcomeItemEntity?.nobleLevel ?: 0

    /**
     * Nickname and name both come from the anchor fields.
     */
    override fun getNickname(): String = welcomeItemEntity?.anchorNickname ?: ""

    override fun getLabel(): String? = null

    override fun getFansGroupName(): String? = null

    override fun getLevelName(): String? = null

    override fun getType(): Int = 0

    override fun getName(): String = welcomeItemEntity?.anchorName ?: ""

    override fun getBadge(): Int? = null

    override fun getUserName(): String? = null

    override fun getBackground(): Int = 0

    override fun getRing(): Int = 0

    override fun getVipLevel(): Int = welcomeItemEntity?.vipLevel ?: 0

    override fun getImageUrl(): String? = null

    override fun getAvatar(): String? = null

    override fun getAvatarUrl(): String = ""

    /**
     * The raw sentence built before text conversion.
     */
    override fun getContent(): String = welcomeText
}
