/*
 * Holds Compose state for a paged system message list. loadMessages fetches one page; on success
 * it replaces the list when the requested cursor is 0 or appends otherwise, and stores the next
 * page cursor in nextCursor, which also carries negative end and error markers.
 */
package com.prirara.renrovia.module

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.NewMessageItemEntityArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repository.AppgwRepository

class SystemMessageModel : ViewModel() {
    val messages = mutableStateListOf<NewMessageItemEntityArray.ItemsEntity>()
    val nextCursor = mutableStateOf(0)
    fun loadMessages(type: String?, cursor: Int, pageSize: Int) {
        AppgwRepository.fetchMessages(type, cursor, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<NewMessageItemEntityArray, Any>() {

                override fun onSuccess(array: NewMessageItemEntityArray?) {
                    // A missing next value or a null response sets -1; -2 below marks a failed
                    // load, so the two stay distinct.
                    nextCursor.value = array?.next ?: -1
                    // Uses the requested cursor, not nextCursor, so asking for cursor 0 again
                    // resets the list.
                    if (cursor == 0) {
                        messages.clear()
                    }
                    array?.items?.let { messages.addAll(it) }
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    // Failure and exception keep the current messages and only set the cursor to
                    // -2.
                    nextCursor.value = -2
                }

                override fun onException(e: Throwable) {
                    nextCursor.value = -2
                }
            })
    }
}
