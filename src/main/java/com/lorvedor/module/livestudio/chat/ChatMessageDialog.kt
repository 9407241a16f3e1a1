/*
 * Shows a bottom sheet that lists IM chat rooms and handles the list view's click callbacks.
 * Opening a room pushes an IMChatDialog, an official item of type "0" pushes a SecretaryDialog,
 * and the mark-read, mark-all and delete actions go through imChatRoomListView. After each
 * mark-read the unread count is recomputed through refreshUnreadState, and a successful delete
 * reloads the whole list. From onCreate to onDestroy the dialog is registered with the IM client's
 * message monitor, and each onCreate installs a new ImUserInfoProvider through
 * UserInfoProvider.setProvider.
 */
package com.lorvedor.module.livestudio.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogChatMessageBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.IMUserInfo
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.provider.UserInfoProviderBase
import com.lorvedor.sdk.im.provider.UserInfoProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.im.view.IMChatRoomListView
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.renrovia.network.room.repository.DBUserRepository
import analytics.UMengTracker
import callback.ChatRoomCallback

/**
 * Takes all of its configuration from builder, which it keeps for its lifetime, and serves as its
 * own list's ChatRoomClickListener.
 */
class ChatMessageDialog constructor(private val builder: Builder)
    : BaseBottomDialog(builder.fragmentManager), IMChatRoomListView.ChatRoomClickListener {

    /**
     * Set in onCreateView, so every click handler and markRead completion that reaches it assumes
     * the view has already been created.
     */
    private lateinit var mViewBinding: DialogChatMessageBinding

    companion object {
        /**
         * Also used for the log lines in the nested ImUserInfoProvider, which can read this
         * private companion value.
         */
        private val TAG = ChatMessageDialog::class.java.simpleName
    }


    /**
     * Called when the user clicks on a chat room item.
     *
     * @param position The position of the item that was clicked.
     * @param chatRoomEntity The [EVIMChatRoomEntity] object representing the chat room.
     */
    override fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        UMengTracker.onEvent(UMengEvent.live_chat)
        // The closeListener runs on every dismiss of the chat dialog, so closing a chat always
        // marks this room read and then recomputes the unread count, whatever happened inside the
        // chat.
        IMChatDialog(childFragmentManager, chatRoomEntity.remoteImId, chatRoomEntity.remoteUserNickname, chatRoomEntity.remoteUserAvatar, chatRoomEntity.lastMarkReadMessageId) {
            mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
                refreshUnreadState()
            }
        }.showDialog()
    }

    /**
     * Called when the user clicks the "Mark as read" button for a chat room.
     *
     * @param position The position of the item that was clicked.
     * @param chatRoomEntity The chat room entity.
     */
    override fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
            refreshUnreadState()
        }
    }

    /**
     * Called when the user clicks on the delete button for a chat room item.
     *
     * @param position The position of the item that was clicked.
     * @param chatRoomEntity The [EVIMChatRoomEntity] object representing the chat room item.
     */
    override fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Deletion waits for confirmation, and the first button only closes the prompt. On success
        // the list is reloaded in full rather than losing one row; a failure shows its code in a
        // toast, and an error shows a generic toast with no reload.
        CustomCenterDialog.Builder(childFragmentManager)
            .setMessage("删除与${chatRoomEntity.remoteUserNickname}的聊天")
            .setFirstButton("取消") { it.dismiss() }
            .setSecondButton("确定") {
                it.dismiss()
                mViewBinding.imChatRoomListView.deleteChatRoom(position, chatRoomEntity, object : ChatRoomCallback {
                    override fun onStart() {}
                    override fun onSuccess() { mViewBinding.imChatRoomListView.loadChatRoomList() }
                    override fun onComplete() {}
                    override fun onFail(code: String?, msg: String?) { ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "删除失败($code)") }
                    override fun onError(throwable: Throwable?) { ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "删除异常") }
                })
            }
            .build()
            .showDialog()
    }

    /**
     * Called when an item in the message center group is clicked.
     *
     * @param messageCenterGroupItemEntity The [MessageCenterGroupItemEntity] of the item that was clicked.
     */
    override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        // Only the string "0" opens SecretaryDialog; any other type, null included, just shows a
        // toast.
        if (messageCenterGroupItemEntity.type == "0") {
            SecretaryDialog(childFragmentManager, messageCenterGroupItemEntity.id,
                messageCenterGroupItemEntity.title, messageCenterGroupItemEntity.icon) {

            }.showDialog()
        } else {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "暂不支持")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy, so the registration spans the fragment's whole life, not just
        // the life of its view.
        EVIMClient.getInstanceLazy().messageMonitor.register(this)
        UserInfoProvider.setProvider(ImUserInfoProvider())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogChatMessageBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The anchor is null when setChatRoomInfo was never called on the builder.
        mViewBinding.imChatRoomListView.setAnchorInfo(builder.getChatRoomEntity())

        mViewBinding.tvMarkAll.setOnClickListener { mViewBinding.imChatRoomListView.markAllRead { refreshUnreadState() } }

        // Only pull-to-refresh is enabled. The indicator is finished right after loadChatRoomList
        // is called, and the unread count is recomputed in the same step.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshListener {
            mViewBinding.imChatRoomListView.loadChatRoomList()
            mViewBinding.refreshView.finishRefresh()
            refreshUnreadState()
        }

        // Set last, after the list view has its anchor and refresh wiring.
        mViewBinding.imChatRoomListView.setChatRoomClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.getInstanceLazy().messageMonitor.unregister(this)
    }

    /**
     * Every mark-read path and pull-to-refresh end here, so the count kept by the IM client's chat
     * manager follows each change made in this dialog.
     */
    private fun refreshUnreadState() {
        EVIMClient.getInstanceLazy().chatManager.refreshUnreadMessageCount()
    }


    /**
     * Collects the fragment manager the dialog is shown with and an optional chat room entity.
     */
    class Builder(val fragmentManager: FragmentManager) {
        private var chatRoomEntity: EVIMChatRoomEntity? = null

        /**
         * Each call replaces the entity with a fresh one that holds only these four fields, and
         * any of them may be null.
         */
        fun setChatRoomInfo(imId: String?, name: String?, nickName: String?, avatar: String?): Builder {
            this.chatRoomEntity = EVIMChatRoomEntity()
            this.chatRoomEntity?.remoteImId = imId
            this.chatRoomEntity?.remoteName = name
            this.chatRoomEntity?.remoteUserNickname = nickName
            this.chatRoomEntity?.remoteUserAvatar = avatar
            return this
        }

        fun getChatRoomEntity(): EVIMChatRoomEntity? = chatRoomEntity

        /**
         * The dialog keeps this builder and reads the entity only in onViewCreated, so a later
         * setChatRoomInfo call on the same builder still changes the anchor.
         */
        fun build(): ChatMessageDialog = ChatMessageDialog(this)
    }


    /**
     * Resolves IM user info from the local database, falling back to the network.
     */
    class ImUserInfoProvider : UserInfoProviderBase() {


        /**
         * Checks the local user table first and, only when no row matches, fetches from
         * UserInfoRepository and blocks the calling thread until the first emission. Nulls from
         * the network for avatar, nickname and name become empty strings, and accost becomes true
         * only for "0". Database rows are passed on as stored. Any exception from either source is
         * logged and yields null.
         */
        override fun getImUserInfo(imId: String?): IMUserInfo? {
            return try {
                val user = DBUserRepository.findUser(imId)
                if (user == null) {
                    LogUtil.info(TAG, "IMUserInfoProvider imId ：$imId  走网络")
                    val userInfo = UserInfoRepository.getUserInfoByImId(imId).blockingFirst()
                    IMUserInfo(imId, userInfo.avatar ?: "", userInfo.userPendant, userInfo.nickname
                            ?: "", userInfo.name
                            ?: "", userInfo.accost == "0")
                } else {
                    LogUtil.info(TAG, "IMUserInfoProvider imId ：$imId  走数据库")
                    IMUserInfo(imId, user.avatar, user.userPendant, user.nickname, user.name, user.accost)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.info(TAG, "IMUserInfoProvider e = ${e.message}")
                null
            }
        }

    }

}
