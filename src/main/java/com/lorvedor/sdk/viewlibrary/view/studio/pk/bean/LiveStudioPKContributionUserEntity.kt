package com.lorvedor.sdk.viewlibrary.view.studio.pk.bean

/**
 * One contributor of a PK side, as the contribution bar shows it
 *
 * @param isStealth 隐身: shown without the avatar
 */
data class LiveStudioPKContributionUserEntity(val avatar: String?, val isStealth: Boolean)
