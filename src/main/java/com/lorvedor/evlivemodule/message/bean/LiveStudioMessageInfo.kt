/*
 * Wraps a Gson-decoded server reply whose status code alone drives three checks, each offered both
 * as a function and as a property.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LiveStudioMessageInfo(
    @SerializedName("rv") val code: String? = null,
    @SerializedName("re") val message: String? = null,
    @SerializedName("ri") val data: LiveStudioMessageEntity? = null,
): Serializable{
    /**
     * A null code gives false; matching is exact and case-sensitive.
     */
    fun isSuccess() = code.equals("ok")

    fun isSensitive() = code.equals("E_COMMENT_SENSITIVE")

    fun isShutUp() = code.equals("E_USER_SHUTUP")

    /**
     * JvmName stops this getter clashing with the isSuccess() function on the JVM.
     */
    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = isSuccess()

    val isSensitive: Boolean
        @JvmName("isSensitiveValue") get() = isSensitive()

    val isShutUp: Boolean
        @JvmName("isShutUpValue") get() = isShutUp()
}
