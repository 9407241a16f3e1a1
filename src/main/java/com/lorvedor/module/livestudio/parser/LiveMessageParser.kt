/*
 * Overrides handleMessage to pass each non-null field of a parsed ChatMessageEntity to an open
 * hook, in the order written. The hooks are empty by default, so a subclass overrides only the
 * kinds it reacts to. A message carrying several kinds fires several hooks within one call.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.talteren.network.bean.SeatInfoEntity

/**
 * Room user messages: the grabbed seat, guard info and upgrades, hour-rank top and cancel,
 * level-ups, new guardians and opened nobility; one hook per kind present in a message.
 */
open class LiveMessageParser : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        // The grabSeat field arrives as a SeatInfoEntity.
        message.grabSeat?.let { onSeatInfoUpdate(it) }
        message.guardInfo?.let { onGuardInfo(it) }
        message.guardianUpgrade?.let { onGuardianUpgrade(it) }
        message.hourRankTop?.let { onHourRankTop(it) }
        message.hourRankCancel?.let { onHourRankCancel(it) }
        message.levelMsg?.let { onLevelUp(it) }
        message.becomeGuardian?.let { onBecomeGuardian(it) }
        // The buyNobleMsg field reaches onNobleOpen.
        message.buyNobleMsg?.let { onNobleOpen(it) }
    }

    open fun onSeatInfoUpdate(seatInfoEntity: SeatInfoEntity) {}

    open fun onGuardInfo(guardInfo: ChatMessageEntity.GuardInfo) {}

    open fun onGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity) {}

    /**
     * The parameter is nullable, but handleMessage calls it only with a non-null value.
     */
    open fun onHourRankTop(top: ChatMessageEntity.HourRankTop?) {}

    open fun onHourRankCancel(hourRankCancel: ChatMessageEntity.HourRankCancel) {}

    open fun onLevelUp(levelMessageEntity: ChatMessageEntity.LevelMessageEntity) {}

    open fun onBecomeGuardian(becomeGuardian: ChatMessageEntity.BecomeGuardian) {}

    open fun onNobleOpen(nobleOpenMessageEntity: NobleOpenMessageEntity) {}
}
