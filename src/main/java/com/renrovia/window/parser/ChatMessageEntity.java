/*
 * Gson model for a PK-related chat message payload; each field is filled from the JSON key named
 * in its @SerializedName, and any key absent from the JSON leaves its field null. Readers call the
 * getter for the part they need and check it for null, while the setters let code build or change
 * an instance directly.
 */
package com.renrovia.window.parser;

import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity;
import com.renrovia.network.bean.pk.pk.PkChipReward;
import com.renrovia.network.bean.pk.pk.PkEndEntity;
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity;
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity;
import com.renrovia.network.bean.pk.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity;
import com.renrovia.network.bean.pk.pk.PkResultEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import com.renrovia.network.bean.pk.pk.PkToggleMode;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of an instance also needs every non-null nested
 * value to be serializable.
 */
public final class ChatMessageEntity implements Serializable {

    @SerializedName("pk_guess_end")
    private PkGuessEndEntity pkGuessEnd;
    @SerializedName("pk_guess_push")
    private PkGuessPushEntity pkGuessPush;
    @SerializedName("pk_guess_reward")
    private PkChipReward pkGuessReward;
    @SerializedName("pk_punish_score")
    private PkPunishScoreEntity pkPunishScore;
    @SerializedName("pk_result")
    private PkResultEntity pkResult;
    @SerializedName("pk_score")
    private PkScoreEntity pkScore;
    @SerializedName("pk_toggle_mode")
    private PkToggleMode pkToggleMode;
    @SerializedName("pk_end")
    private PkEndEntity pkEnd;
    @SerializedName("pk_info")
    private PkInfoEntity pkInfo;
    /**
     * The only field whose key does not start with pk_.
     */
    @SerializedName("cancel_punish")
    private PkCancelPunishEntity cancelPunish;
    /**
     * Typed as Object, so Gson fills it with whatever structure the JSON holds here, such as a map
     * for an object, a list for an array, or a Double for a number.
     */
    @SerializedName("pk_end_exception")
    private Object pkEndException;

    public final PkCancelPunishEntity getCancelPunish() {
        return this.cancelPunish;
    }

    public final PkEndEntity getPkEnd() {
        return this.pkEnd;
    }

    /**
     * Returns the untyped value as parsed; callers must check its runtime type before casting.
     */
    public final Object getPkEndException() {
        return this.pkEndException;
    }

    public final PkGuessEndEntity getPkGuessEnd() {
        return this.pkGuessEnd;
    }

    public final PkGuessPushEntity getPkGuessPush() {
        return this.pkGuessPush;
    }

    public final PkChipReward getPkGuessReward() {
        return this.pkGuessReward;
    }

    public final PkInfoEntity getPkInfo() {
        return this.pkInfo;
    }

    public final PkPunishScoreEntity getPkPunishScore() {
        return this.pkPunishScore;
    }

    public final PkResultEntity getPkResult() {
        return this.pkResult;
    }

    public final PkScoreEntity getPkScore() {
        return this.pkScore;
    }

    public final PkToggleMode getPkToggleMode() {
        return this.pkToggleMode;
    }

    /**
     * Setters only replace the reference; no field is linked to another, so setting one part
     * leaves the others unchanged.
     */
    public final void setCancelPunish(PkCancelPunishEntity cancelPunish) {
        this.cancelPunish = cancelPunish;
    }

    public final void setPkEnd(PkEndEntity pkEnd) {
        this.pkEnd = pkEnd;
    }

    public final void setPkEndException(Object pkEndException) {
        this.pkEndException = pkEndException;
    }

    public final void setPkGuessEnd(PkGuessEndEntity pkGuessEnd) {
        this.pkGuessEnd = pkGuessEnd;
    }

    public final void setPkGuessPush(PkGuessPushEntity pkGuessPush) {
        this.pkGuessPush = pkGuessPush;
    }

    public final void setPkGuessReward(PkChipReward pkGuessReward) {
        this.pkGuessReward = pkGuessReward;
    }

    public final void setPkInfo(PkInfoEntity pkInfo) {
        this.pkInfo = pkInfo;
    }

    public final void setPkPunishScore(PkPunishScoreEntity pkPunishScore) {
        this.pkPunishScore = pkPunishScore;
    }

    public final void setPkResult(PkResultEntity pkResult) {
        this.pkResult = pkResult;
    }

    public final void setPkScore(PkScoreEntity pkScore) {
        this.pkScore = pkScore;
    }

    public final void setPkToggleMode(PkToggleMode pkToggleMode) {
        this.pkToggleMode = pkToggleMode;
    }
}
