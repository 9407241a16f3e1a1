/*
 * Holds one PK command message. Gson fills only the sub-objects whose keys appear in the JSON and
 * leaves the rest null, so which command arrived shows in which fields are non-null. Nothing here
 * stops several fields from being set at once. The keys pk_match and pk_assign_invite both map to
 * PkMatchEntity, so only the field they land in tells an invite from a match. All fields are
 * mutable, and Serializable lets the whole command travel intact.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * PK指令
 */
class PKCommandEntity(
    @SerializedName("pk_match") var pkMatch: PkMatchEntity? = null,
    @SerializedName("pk_reject") var pkReject: PkRefuseEntity? = null,
    @SerializedName("pk_channel") var pkChannel: PkChannelEntity? = null,
    @SerializedName("pk_info") var pkInfo: PkInfoEntity? = null,
    @SerializedName("pk_score") var pkScore: PkScoreEntity? = null,
    @SerializedName("pk_result") var pkResult: PkResultEntity? = null,
    @SerializedName("cancel_punish") var cancelPunish: PkCancelPunishEntity? = null,
    @SerializedName("pk_match_timeout") var pkMatchTimeout: PkTimeoutEntity? = null,
    @SerializedName("pk_end_exception") var pkEndException: PkExceptionEntity? = null,
    @SerializedName("pk_end") var pkEnd: PkEndEntity? = null,
    @SerializedName("pk_revenge_accept") var pkRevengeAccept: PkRevengeAcceptEntity? = null,
    @SerializedName("pk_revenge_apply") var pkRevengeApply: PkRevengeApplyEntity? = null,
    @SerializedName("pk_assign_invite") var pkAssignInvite: PkMatchEntity? = null,
    @SerializedName("pk_assign_reject") var pkAssignReject: PkAssignReject? = null,
    @SerializedName("pk_assign_confirm_timeout") var pkAssignConfirmTimeout: PkAssignConfirmTimeout? = null,
    @SerializedName("pk_toggle_mode") var pkToggleMode: PkToggleMode? = null,

    @SerializedName("pk_punish_score") var pkPunishScore: PkPunishScoreEntity? = null,

    @SerializedName("pk_guess_push") var pkGuessPush: PkGuessPushEntity? = null,
    @SerializedName("pk_guess_end") var pkGuessEnd: PkGuessEndEntity? = null,
    @SerializedName("pk_guess_reward") var pkGuessReward: PkChipReward? = null
) : Serializable {

    // Lists every field. Each nested value prints through its own toString, and an absent one
    // prints as null.
    override fun toString(): String {
        // The text is split across concatenated lines only for length. Its field order follows the
        // constructor, from pkMatch through pkGuessReward.
        return "PKCommandEntity(pkMatch=$pkMatch, pkReject=$pkReject, pkChannel=$pkChannel" +
                ", pkInfo=$pkInfo, pkScore=$pkScore, pkResult=$pkResult, cancelPunish=$cancelPunish" +
                ", pkMatchTimeout=$pkMatchTimeout, pkEndException=$pkEndException, pkEnd=$pkEnd" +
                ", pkRevengeAccept=$pkRevengeAccept, pkRevengeApply=$pkRevengeApply" +
                ", pkAssignInvite=$pkAssignInvite, pkAssignReject=$pkAssignReject" +
                ", pkAssignConfirmTimeout=$pkAssignConfirmTimeout, pkToggleMode=$pkToggleMode" +
                ", pkPunishScore=$pkPunishScore, pkGuessPush=$pkGuessPush, pkGuessEnd=$pkGuessEnd" +
                ", pkGuessReward=$pkGuessReward)"
    }
}
