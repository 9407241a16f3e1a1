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
}
