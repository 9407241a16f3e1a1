/*
 * Holds the reply Gson parses when a revenge request is accepted: the PK id and the prompt text,
 * both left null when their keys are missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkRevengeAcceptEntity(
    @SerializedName("pkId")
    var pkId: String? = null,
    /**
     * 提示弹窗文本
     */
    @SerializedName("content")
    var content: String? = null,
) : Serializable {
    override fun toString(): String {
        return "PkRevengeAcceptEntity(pkId=$pkId, content=$content)"
    }
}
