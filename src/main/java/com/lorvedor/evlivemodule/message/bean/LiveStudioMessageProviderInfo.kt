/*
 * Holds a connection target's vid, ip and port from construction, plus an activity flag and string
 * counters that callers update afterwards.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.Disposable
import java.io.Serializable

class LiveStudioMessageProviderInfo(
    @SerializedName("vid") var vid: String,
    @SerializedName("ip") var ip: String,
    @SerializedName("port") var port: String,
): Serializable{
    /**
     * Callers attach the subscription and set the active flag after construction; both start as
     * null and false.
     */
    @SerializedName("disposable") var disposable: Disposable? = null
    @SerializedName("isActive") var isActive: Boolean = false

    /**
     * These counters are strings starting at "0", so they are never null when built through the
     * constructor.
     */
    @SerializedName("cnt") var cnt: String = "0"
    @SerializedName("lt") var lt: String = "0"
    @SerializedName("aid") var aid: String = "0"
    @SerializedName("cid") var cid: String = "0"
    @SerializedName("gid") var gid: String = "0"
    @SerializedName("hid") var hid: String = "0"
}
