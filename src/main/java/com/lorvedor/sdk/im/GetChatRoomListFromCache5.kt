/*
 * Success handler that logs how many chat rooms were loaded, then hands the list to the listener
 * with the flag set to true.
 */
package com.lorvedor.sdk.im

import callback.CacheListCallback
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.renrovia.common.util.LogUtil
internal class GetChatRoomListFromCache5(private val listener: CacheListCallback) : (ArrayList<EVIMChatRoomEntity>) -> Unit {
    override fun invoke(list: ArrayList<EVIMChatRoomEntity>) {
        LogUtil.debug(EVIMChatManager.TAG, list.size.toString())
        listener.onSuccess(list, true)
    }

}
