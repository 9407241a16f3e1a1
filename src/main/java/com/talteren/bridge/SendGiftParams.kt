/*
 * Serializable parameters for sending a gift. scene and isAnchor are fixed at construction, and
 * every other field is mutable for callers to fill in before the send.
 */
package com.talteren.bridge

import com.brivatix.ui.view.ChooseItemEnum
import com.renrovia.network.repository.hibi.GiftRepository
import java.io.Serializable

open class SendGiftParams(
    scene: GiftRepository.SceneEnum,
    isAnchor: Boolean,
) : Serializable {
    val scene: GiftRepository.SceneEnum
    val isAnchor: Boolean
    var remoteNickname // 接收者昵称
            : String? = null
    var remoteAvatar // 接收者头像
            : String? = null
    var remoteName: String? = null
    var vid: String? = null
    var pkid: String? = null
    var tid: String? = null
    var costType = 1
    var type // 赠送类型
            : Int? = null
    var giftId // 礼物 id
            : Int? = null
    /**
     * count, the selector position and customInputNumber are separate fields; nothing here keeps
     * them consistent with each other.
     */
    var count = 1 // 礼物数量
    var giftCountSelectorViewPosition = 0 // 选中的礼物数量下标
    var customInputNumber: Int? = null // 自定义输入礼物数量
    var customItemEnum: ChooseItemEnum? = null // 自定义输入礼物数量item
    var needNobleLevel // 要求用户达到的贵族等级
            : Int? = null
    var needGuardianLevel // 要求用户达到的守护等级
            : Int? = null
    var cost = 0

    /**
     * Copies the constructor parameters into the same-named read-only properties.
     */
    init {
        this.scene = scene
        this.isAnchor = isAnchor
    }
}
