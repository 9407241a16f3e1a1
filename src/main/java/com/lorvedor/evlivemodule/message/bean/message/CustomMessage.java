/*
 * Wraps one gift-shaped item that Gson reads from the comment_goods key, reusing the gift info
 * type. The field stays null when that key is absent.
 */
package com.lorvedor.evlivemodule.message.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CustomMessage implements Serializable {
    public static final int $stable = 8;

    @SerializedName("comment_goods")
    private LiveStudioGiftInfo commentGoods;

    public CustomMessage() {
    }

    public final LiveStudioGiftInfo getCommentGoods() {
        return this.commentGoods;
    }
}
