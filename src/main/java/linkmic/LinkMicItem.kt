/*
 * Holds one queued viewer; only the selection flag can change, and it starts false.
 */
package linkmic

/**
 * 连麦排队的一位观众：名字、昵称、头像，是否神秘人（隐身），以及在主播的排队列表中是否被选中
 */
class LinkMicItem(
    val userId: String?,
    val nickname: String?,
    val avatar: String?,
    val isSecret: Boolean?
) {
    var isSelected: Boolean = false
}
