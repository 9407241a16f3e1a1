/*
 * A chat room list view that inflates a swipe-enabled recycler, puts an OfficialMessageListView on
 * top as a scrolling header, and fills the rows from the IM chat manager's refreshChatRoomList.
 * The list is loaded on attach and again on every ON_RESUME of the view tree's lifecycle owner,
 * which is also registered as the header's observer. Row taps and swipe-menu picks go to the
 * listener. markRead and markAllRead call the chat manager and zero the unread counts locally on
 * success. deleteChatRoom only issues the delete and leaves the list update to the caller's
 * callback. The listener and anchorChatRoom are the shared state. Set them before attaching,
 * because the first load runs in onAttachedToWindow.
 */
package com.renrovia.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import callback.CacheListCallback
import callback.ChatRoomCallback
import com.brivatix.ui.view.AvatarView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.databinding.ViewImChatRoomListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.util.ImMessageUtils
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.prirara.renrovia.R
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.TimeFormat
import com.renrovia.common.util.parseLong
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * 私信会话列表：顶部是官方消息（[OfficialMessageListView]），下面是与各用户的会话，侧滑出“标为已读”“删除”菜单
 */
class IMChatRoomListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), LifecycleEventObserver {

    /**
     * 会话的点击（菜单与官方消息见 [ChatRoomMenuListener]）
     */
    interface ChatRoomClickListener : ChatRoomMenuListener {
        /**
         * Plain row taps only; swipe-menu picks and official message taps arrive through the
         * inherited methods.
         */
        fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)
    }

    /**
     * Inflates into this layout during construction, so init below can already reach the recycler.
     */
    private val viewBinding = ViewImChatRoomListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built here and added to the list as its header in init.
     */
    private val officialMessageListView = OfficialMessageListView(context, false)
    /**
     * Holds the rows that the callbacks read back by position and that the unread total is summed
     * from.
     */
    private val chatRoomAdapter = ChatRoomAdapter()
    /**
     * Null until setChatRoomClickListener is called; clicks before then are dropped.
     */
    private var listener: ChatRoomClickListener? = null

    /** 置顶的会话（直播间里与主播的会话） */
    private var anchorChatRoom: EVIMChatRoomEntity? = null

    init {
        // Match-parent width makes the header span the list's full width.
        officialMessageListView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // MenuForward reads listener at click time, so a listener set after construction still
        // receives header clicks.
        officialMessageListView.setOfficialMessageItemClickListener(MenuForward())
        with(viewBinding.swipeRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Menu order matters: index 0 is "mark as read" and index 1 is "delete", which the
            // switch below relies on.
            setSwipeMenuCreator { _, rightMenu, _ ->
                rightMenu.addMenuItem(menuItem("标为已读", Color.parseColor("#FFB0B0B0")))
                rightMenu.addMenuItem(menuItem("删除", Color.parseColor("#FFFF296C")))
            }
            setOnItemMenuClickListener { menuBridge, position ->
                menuBridge.closeMenu()
                // An out-of-range position yields no item, and no callback fires.
                val entity = chatRoomAdapter.getItemOrNull(position) ?: return@setOnItemMenuClickListener
                when (menuBridge.position) {
                    0 -> listener?.onChatRoomMarkReadItemMenuClick(position, entity)
                    1 -> listener?.onChatRoomDeleteItemMenuClick(position, entity)
                }
            }
            // Tapping a row outside the menu reports it as a plain item click.
            setOnItemClickListener { _, position ->
                chatRoomAdapter.getItemOrNull(position)?.let { listener?.onChatRoomItemClick(position, it) }
            }
            // Added through the list rather than as a separate view, so the header scrolls with
            // the rows.
            addHeaderView(officialMessageListView)
            adapter = chatRoomAdapter
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 官方消息在页面 ON_RESUME 时加载
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(officialMessageListView)
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        loadChatRoomList()
    }

    override fun onDetachedFromWindow() {
        // Removal mirrors attach, so a detached view is neither kept by the lifecycle nor
        // reloaded.
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(officialMessageListView)
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /** 页面回到前台时重新读会话列表（未读数） */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) loadChatRoomList()
    }

    fun setChatRoomClickListener(listener: ChatRoomClickListener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener
    }

    fun setAnchorInfo(chatRoomEntity: EVIMChatRoomEntity?) {
        // Takes effect on the next loadChatRoomList, whether that comes from attach, resume or a
        // direct call.
        anchorChatRoom = chatRoomEntity
    }

    fun loadChatRoomList() {
        // Each success replaces the whole list. Failures and errors are only logged and leave the
        // current rows in place.
        EVIMClient.getInstance().getChatManager().refreshChatRoomList(anchorChatRoom, object : CacheListCallback {
            override fun onStart() {}

            override fun onSuccess(list: ArrayList<EVIMChatRoomEntity>) {
                // setList swaps in the new data and redraws the list.
                chatRoomAdapter.setList(list)
            }

            override fun onFail(code: String?, msg: String?) {
                LogUtil.log(TAG, "loadChatRoomList fail code = $code, msg = $msg")
            }

            override fun onError(throwable: Throwable?) {
                LogUtil.log(TAG, "loadChatRoomList error ${throwable?.message}")
            }

            override fun onComplete() {}
        })
    }

    fun markRead(chatRoomEntity: EVIMChatRoomEntity, callback: () -> Unit) {
        // Without a remote IM id, the method returns at once, and callback is not called.
        val remoteImId = chatRoomEntity.remoteImId ?: return
        EVIMClient.getInstance().getChatManager().markReadAllMessageByUser(remoteImId) { success ->
            if (success) {
                // Kept as the string "0" to match the text form that parseNumber reads back in
                // convert and in the unread total.
                chatRoomEntity.unreadCount = "0"
                chatRoomAdapter.notifyDataSetChanged()
            }
            // Runs whether or not the mark succeeded; only the local count update depends on
            // success.
            callback()
        }
    }

    fun markAllRead(callback: () -> Unit) {
        EVIMClient.getInstance().getChatManager().markReadAllMessage { success ->
            if (success) {
                // Zeroes every row and refreshes the header's own unread counts, so both parts of
                // the list agree.
                chatRoomAdapter.data.forEach { it.unreadCount = "0" }
                chatRoomAdapter.notifyDataSetChanged()
                officialMessageListView.refreshUnreadCounts()
            }
            callback()
        }
    }

    /**
     * position is only logged; no row is removed here. Without a remote IM id, the method returns
     * and callback is never called.
     */
    fun deleteChatRoom(position: Int, chatRoomEntity: EVIMChatRoomEntity, callback: ChatRoomCallback) {
        val remoteImId = chatRoomEntity.remoteImId ?: return
        LogUtil.log(TAG, "deleteChatRoom($position, $remoteImId)")
        EVIMClient.getInstance().getChatManager().deleteChatRoomWithHistoryMessage(remoteImId, false, callback)
    }

    /**
     * Sums the parsed unread counts of the rows only; the official messages in the header are not
     * counted.
     */
    fun getUnreadChatRoomMessageCount(): Int = chatRoomAdapter.data.sumOf { ImMessageUtils.parseNumber(it.unreadCount) }

    /**
     * 72 dp is converted to pixels: at density 3.0, each menu button is 216 px wide.
     */
    private fun menuItem(text: String, color: Int): SwipeMenuItem = SwipeMenuItem(context)
        .setText(text)
        .setTextColor(Color.WHITE)
        .setBackgroundColor(color)
        .setWidth(resources.displayMetrics.density.times(72).toInt())
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

    /** 官方消息的点击交给会话列表的监听 */
    private inner class MenuForward : ChatRoomMenuListener {
        // Each method forwards to the current listener, so a null listener silently drops the
        // click.
        override fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
            listener?.onChatRoomMarkReadItemMenuClick(position, chatRoomEntity)
        }

        override fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
            listener?.onChatRoomDeleteItemMenuClick(position, chatRoomEntity)
        }

        override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
            listener?.onOfficialMessageItemClick(messageCenterGroupItemEntity)
        }
    }

    /**
     * Binds one chat room row from its entity: avatar, nickname, formatted last message time, last
     * text and unread badge.
     */
    private class ChatRoomAdapter : BaseQuickAdapter<EVIMChatRoomEntity, BaseViewHolder>(R.layout.item_chat_room_list) {
        override fun convert(holder: BaseViewHolder, item: EVIMChatRoomEntity) {
            holder.getView<AvatarView>(R.id.avatar_view).setAvatar(item.remoteUserAvatar)
            holder.setText(R.id.tv_nickname, item.remoteUserNickname)
            // The last message time arrives as text and is parsed to a number before formatting.
            holder.setText(R.id.tv_time, DateFormatter.format(item.lastMessageTime.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss))
            holder.setText(R.id.tv_content, item.lastMessageTextContent)
            val unread = ImMessageUtils.parseNumber(item.unreadCount)
            holder.setText(R.id.tv_unread_count, unread.toString())
            // The badge is hidden for zero and for negative counts.
            holder.setGone(R.id.tv_unread_count, unread <= 0)
        }
    }

    companion object {
        /**
         * Log tag for list loading and deletes.
         */
        private val TAG = IMChatRoomListView::class.java.simpleName
    }
}
