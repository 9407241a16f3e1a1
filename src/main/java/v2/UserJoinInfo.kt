package v2

/**
 * One user entering the live room, as the join banner (LiveStudioUserJoinView) shows it: the name it matches
 * queue entries by, the name it shows, and the user, VIP and noble levels that pick its badges and background.
 */
data class UserJoinInfo(
    val name: String?,
    val displayName: String,
    val isVip: Boolean,
    val userLevel: Int,
    val vipLevel: Int,
    val nobleLevel: Int
)
