/*
 * Pairs two PkGuessScoreEntity values, from and to, stored by reference; unlike PkEntity, this
 * holder is not Serializable, and either side reads null until set.
 */
package com.valvivio.video.bean.guess;

import com.renrovia.network.bean.pk.pk.PkGuessScoreEntity;

public class PkGuessPushEntity {
    private PkGuessScoreEntity from;
    private PkGuessScoreEntity to;

    public PkGuessScoreEntity getFrom() {
        return from;
    }

    public PkGuessScoreEntity getTo() {
        return to;
    }

    public void setFrom(PkGuessScoreEntity from) {
        this.from = from;
    }

    public void setTo(PkGuessScoreEntity to) {
        this.to = to;
    }
}
