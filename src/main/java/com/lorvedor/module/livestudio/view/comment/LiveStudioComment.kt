package com.lorvedor.module.livestudio.view.comment

/**
 * One line of the room's comment list as the comment views draw it: the writer (name, nickname,
 * avatar, levels, badges, fans group) and the text.
 */
interface LiveStudioComment {
    fun getUserLevel(): Int
    fun getNobleLevel(): Int
    fun getNickname(): String
    fun getLabel(): String?
    fun getFansGroupName(): String?
    fun getLevelName(): String?
    fun getType(): Int
    fun getName(): String
    fun getBadge(): Int?
    fun getUserName(): String?
    fun getBackground(): Int
    fun getRing(): Int
    fun getVipLevel(): Int
    fun getImageUrl(): String?
    fun getAvatar(): String?
    fun getAvatarUrl(): String
    fun getContent(): String

    /** The name shown before the text (the nickname unless a line says otherwise) */
    val displayName: String get() = getNickname()
    val badgeUrl: String? get() = getImageUrl()
    val labelName: String? get() = getLabel()
    val labelValue: String? get() = null
    /** fans group type 1..3 (0: none), its name and the member's level */
    val fansGroupLevel: Int get() = 0
    val fansGroupValue: Int get() = 0
    /** place 1..3 in the room's ranking, null when not ranked */
    val rank: Int? get() = null
    /** guardian type 1..3, 0 when none */
    val guardType: Int get() = 0
    /** the user the line answers (name and nickname), null when it answers nobody */
    val replyName: String? get() = null
    val replyNickname: String? get() = null
}
