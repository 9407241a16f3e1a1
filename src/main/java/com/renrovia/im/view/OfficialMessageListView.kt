package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.NewMessageItemEntityArray
import com.chad.library.adapter.base.listener.OnItemClickListener
import messages.MessageApi
import repository.AppgwRepository
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 官方消息列表View
 */
class OfficialMessageListView(context: Context, attrs: AttributeSet?, private val officialOnly: Boolean) : RecyclerView(context, attrs), LifecycleEventObserver,
    OnItemClickListener {

    companion object {
        private val logTag = OfficialMessageListView::class.java.simpleName
    }

    /**
     * Inflating from XML always gives officialOnly = false.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, false)
    constructor(context: Context, officialOnly: Boolean): this(context, null, officialOnly)

    private val messageAdapter = OfficialMessageListAdapter()

    private var itemClickListener: ChatRoomMenuListener? = null

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        this.adapter = messageAdapter
        messageAdapter.setOnItemClickListener(this)
    }

    /**
     * This runs on every ON_RESUME, so the list is reloaded each time the owner resumes. Results
     * are observed on the main thread before the adapter is touched.
     */
    private fun loadMessages() {
        MessageApi.getMessageGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : ResponseObserver<MessageCenterGroupEntity, Any>() {

                override fun onSuccess(t: MessageCenterGroupEntity) {
                    LogUtil.log(logTag, "loadOfficialMessageList = ${JsonUtils.toJson(t)}")
                    t.list?.let {
                        // Types are sorted as strings, so "10" sorts before "2". The sort is
                        // stable, so items with the same type keep their server order.
                        if (it.size > 1) {
                            it.sortWith(compareBy { item -> item.type })
                        }
                    }
                    // With officialOnly, only type "0" items are kept in a new list. A null list
                    // stays null.
                    if(officialOnly) {
                        messageAdapter.setList(t.list?.filter { (it.type == "0") }?.toMutableList())
                    } else {
                        messageAdapter.setList(t.list)
                    }
                }

                override fun onError(e: Throwable) {
                    // The toast text may be null when the error or response carries no message.
                    ToastUtil2.show(EVBaseNetworkClient.instanceLazy, e.message)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.instanceLazy, response?.message)
                }
            })
    }

    fun refreshUnreadCounts() {
        // One request is sent per item currently in the adapter, and each captures that item's
        // index at send time.
        messageAdapter.data.forEachIndexed { index, entity ->
            AppgwRepository
                .fetchMessages(entity.id, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(object : ResponseObserver<NewMessageItemEntityArray, Any>() {

                    override fun onSuccess(array: NewMessageItemEntityArray) {
                        // Any successful reply resets this item's unread to "0", whatever the
                        // array holds, and redraws only that row. Failures leave the count
                        // unchanged.
                        entity.unread = "0"
                        messageAdapter.notifyItemChanged(index)
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                loadMessages()
            }
            else -> {}
        }
    }

    fun setOfficialMessageItemClickListener(listener: ChatRoomMenuListener) {
        this.itemClickListener = listener
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val item = this.messageAdapter.getItemOrNull(position)
        // No item at this position, or no listener set, means the click does nothing.
        item?.let {
            itemClickListener?.onOfficialMessageItemClick(item)
        }
    }
}
