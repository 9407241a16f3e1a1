/*
 * Holds the thumbs-up count, reward and carousel for one living-info entry as public fields, and
 * renders them as text through toString.
 */
package com.renrovia.network.bean;

import java.io.Serializable;

public class LivingInfoBean implements Serializable {
    public LivingInfoData.ThumbsUpCarousel thumbsUpCarousel;
    public int thumbsUpCount;
    public int thumbsUpReward;

    /**
     * The two ints are printed between single quotes, and a null carousel prints as null. The
     * carousel text comes from its own toString, which shows the stored current rather than the
     * wrapped value that getCurrent returns.
     */
    public String toString() {
        return "LIvingInfoBean{thumbsUpCount='" + this.thumbsUpCount + "', thumbsUpReward='" + this.thumbsUpReward + "', thumbsUpCarousel=" + this.thumbsUpCarousel + "}";
    }
}
