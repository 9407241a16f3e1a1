/*
 * Checks the PK fields of a parsed message and calls an empty open hook for each non-null one, so
 * a subclass overrides only the hooks it needs. The checks run in a fixed order: a message
 * carrying both a score and a result runs onPkScore before onPkResult.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity
import com.renrovia.network.bean.pk.pk.PkChipReward
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity
import com.renrovia.network.bean.pk.pk.PkInfoEntity
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity
import com.renrovia.network.bean.pk.pk.PkResultEntity
import com.renrovia.network.bean.pk.pk.PkScoreEntity
import com.renrovia.network.bean.pk.pk.PkToggleMode

/**
 * PK messages of a room, one hook per kind present in a message, in the order a PK runs: start
 * (info), mode, score, guess, result, punishment, end.
 */
open class PkEventCallback : BaseMessageParser() {

    override fun handleMessage(message: ChatMessageEntity) {
        message.pkInfo?.let { onPkInfo(it) }
        message.pkToggleMode?.let { onPkToggleMode(it) }
        message.pkScore?.let { onPkScore(it) }
        message.pkGuessPush?.let { onPkGuessPush(it) }
        message.pkGuessEnd?.let { onPkGuessEnd(it) }
        // The pkGuessReward field reaches onPkChipReward.
        message.pkGuessReward?.let { onPkChipReward(it) }
        message.pkResult?.let { onPkResult(it) }
        message.pkPunishScore?.let { onPkPunishScore(it) }
        message.cancelPunish?.let { onPkCancelPunish(it) }
        // An end field, an end-exception field, or both give a single onPkEnd call, and neither
        // field's content is passed on.
        if (message.pkEnd != null || message.pkEndException != null) onPkEnd()
    }

    /**
     * The hooks declare nullable parameters, but handleMessage passes only non-null values.
     */
    open fun onPkInfo(pkInfoEntity: PkInfoEntity?) {}

    open fun onPkScore(pkScoreEntity: PkScoreEntity?) {}

    open fun onPkResult(pkResultEntity: PkResultEntity?) {}

    open fun onPkEnd() {}

    open fun onPkCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {}

    open fun onPkPunishScore(pkPunishScoreEntity: PkPunishScoreEntity?) {}

    open fun onPkChipReward(pkChipReward: PkChipReward?) {}

    open fun onPkGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {}

    open fun onPkGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {}

    open fun onPkToggleMode(pkToggleMode: PkToggleMode?) {}
}
