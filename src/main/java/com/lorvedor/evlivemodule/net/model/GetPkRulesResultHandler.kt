/*
 * Returns a handler for a BaseResponse of PKRulesEntity. On success it hands the content list to
 * pkRulesListener, and on failure it gives the message to pkRulesFailListener.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.pk.PKRulesEntity
import com.renrovia.network.bean.pk.PKRulesItemEntity
import java.util.ArrayList

fun GetPkRulesResultHandler(
    pkRulesFailListener: (msg: String?, throwable: Throwable?) -> Unit,
    pkRulesListener: (pkRulesEntity: ArrayList<PKRulesItemEntity>) -> Unit
) = {
    response: BaseResponse<PKRulesEntity> ->
    if (response.isSuccess) {
        // If data or its content is null, neither listener is called, so the caller gets no
        // callback for that response.
        response.data?.content?.let { data ->
            pkRulesListener.invoke(data)
        }
    } else {
        // The throwable is null here because this failure comes from the response, not from an
        // exception.
        pkRulesFailListener.invoke(response.message, null)
    }
}
