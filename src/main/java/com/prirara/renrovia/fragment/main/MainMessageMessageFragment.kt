/*
 * Hosts the message-center screen: a pull-to-refresh chat-room list. Tapping an item opens a chat
 * or an official-message target, and each room's menu can mark it read or delete it after a
 * confirmation. The fragment registers itself with the IM client's message monitor and installs a
 * user-info provider in onCreate, and unregisters in onDestroy, so the registration outlives any
 * view recreation. The view binding created in onCreateView is reused by every later handler. Each
 * action that can change unread state ends by asking a MainActivity host to refresh its unread
 * count; under any other host that request does nothing.
 */
package com.prirara.renrovia.fragment.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callback.ChatRoomCallback
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.IMUserInfo
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.provider.UserInfoProvider
import com.lorvedor.sdk.im.provider.UserInfoProviderBase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.im.view.ChatRoomMenuListener
import com.renrovia.im.view.IMChatRoomListView
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.renrovia.network.room.repository.DBUserRepository
import com.prirara.renrovia.activity.MainActivity
import com.prirara.renrovia.activity.im.IMChatActivity
import com.prirara.renrovia.databinding.FragmentMessageCenterBinding
import com.prirara.renrovia.module.MessageJumpModel

class MainMessageMessageFragment : Fragment(), IMChatRoomListView.ChatRoomClickListener,
    ChatRoomMenuListener {
    /**
     * Assigned in onCreateView. cleanUnreadMessage and getUnreadChatRoomMessageCount read it, so
     * calling either before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentMessageCenterBinding
    /**
     * Created on first use and scoped to this fragment, so every official-message click goes
     * through the same model instance.
     */
    private val mMessageJumpModel by lazy {
        ViewModelProvider(this).get(MessageJumpModel::class.java)
    }

    companion object {
        private val TAG = MainMessageMessageFragment::class.java.simpleName

        fun newInstance() = MainMessageMessageFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.debug(TAG, "MessageCenterFragment onCreate")
        EVIMClient.getInstanceLazy().messageMonitor.register(this)
        // Runs on every onCreate, so a recreated fragment installs a fresh IMUserInfoProvider in
        // place of the previous one.
        UserInfoProvider.setProvider(IMUserInfoProvider())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.debug(TAG, "MessageCenterFragment onCreateView")
        mViewBinding = FragmentMessageCenterBinding.inflate(
            inflater, container, false
        )
        // The list view follows the view's lifecycle, and a new binding is observed each time
        // the view is created.
        viewLifecycleOwner.lifecycle.addObserver(mViewBinding.chatRoomListView)

        return mViewBinding.root
    }

    override fun onDestroy() {
        LogUtil.debug(TAG, "MessageCenterFragment onDestroy")
        //destroy 的时候 清理全局监听
        EVIMClient.getInstanceLazy().messageMonitor.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.debug(TAG, "MessageCenterFragment onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.debug(TAG, "MessageCenterFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug(TAG, "MessageCenterFragment onResume")
        // Refreshes the host's unread count each time the fragment returns to the foreground, then
        // lets a MainActivity host show its home dialogs.
        updateMainActivity()
        (activity as? MainActivity)?.showHomeDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.debug(TAG, "MessageCenterFragment onViewCreated")
        // Only pull-down refresh is used; loading more is turned off.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshListener {
            mViewBinding.chatRoomListView.loadChatRoomList()
            // The indicator is finished right after the reload is requested, without waiting for
            // the list to finish loading.
            mViewBinding.refreshView.finishRefresh()
            updateMainActivity()
        }
        mViewBinding.chatRoomListView.setChatRoomClickListener(this)
        updateMainActivity()
    }

    override fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        // The type is compared as a string. "0", "1", "5" and "3" each route to a MessageJumpModel
        // call, and any other value, such as "2" or null, only shows a toast. Each branch casts
        // activity, which fails if the fragment is detached.
        when (messageCenterGroupItemEntity.type) {
            "0" -> {
                mMessageJumpModel.openSystemMessage(activity as Activity, messageCenterGroupItemEntity)
            }
            "1" -> {
                mMessageJumpModel.openNewFriends(activity as Activity, messageCenterGroupItemEntity)
            }

            "5" -> {
                mMessageJumpModel.openNotification(activity as Activity, messageCenterGroupItemEntity)
            }
            "3"-> {
                mMessageJumpModel.jump(activity as Activity)
            }
            else -> {
                ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "暂不支持")
            }
        }
    }

    override fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // The non-null cast on activity means a click arriving while the fragment is detached
        // throws instead of opening the chat.
        IMChatActivity.start(
            activity as Activity,
            chatRoomEntity.remoteImId,
            chatRoomEntity.remoteUserNickname,
            chatRoomEntity.remoteUserAvatar,
            chatRoomEntity.lastMarkReadMessageId
        )
    }

    override fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // The unread count is refreshed inside the completion lambda, so it reflects the room
        // after markRead finishes.
        mViewBinding.chatRoomListView.markRead(chatRoomEntity) {
            updateMainActivity()
        }
    }

    override fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Deletion happens only from the second button. That button dismisses the dialog first,
        // then passes the row position and entity to deleteChatRoom.
        CustomCenterDialog.Builder(childFragmentManager)
            .setMessage("删除与${chatRoomEntity.remoteUserNickname}的聊天")
            .setFirstButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setSecondButton("确定") { dialog ->
                dialog.dismiss()
                mViewBinding.chatRoomListView.deleteChatRoom(
                    position,
                    chatRoomEntity,
                    object :
                        ChatRoomCallback {
                        override fun onStart() {

                        }

                        override fun onFail(code: String?, message: String?) {
                            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "删除失败 code = $code,message = $message")

                        }

                        override fun onError(throwable: Throwable?) {
                            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "删除异常")

                        }

                        override fun onSuccess() {

                            // On success the whole list is reloaded rather than just the row
                            // removed. Failure and error only show a toast and leave the list
                            // untouched.
                            mViewBinding.chatRoomListView.loadChatRoomList()
                        }

                        override fun onComplete() {

                        }

                    }
                )
            }
            .build().show()
    }

    /**
     * Does nothing when the host is not MainActivity or the fragment is detached.
     */
    private fun updateMainActivity() {
        (activity as? MainActivity)?.refreshUnreadMessageCount()
    }

    fun cleanUnreadMessage() {
        // Marks every room read, then updates the host's count once the list view reports
        // completion. This requires onCreateView to have run.
        mViewBinding.chatRoomListView.markAllRead {
            updateMainActivity()
        }
    }

    fun getUnreadChatRoomMessageCount(): Int {
        // Delegates to the list view and, like cleanUnreadMessage, requires onCreateView to have
        // run.
        return mViewBinding.chatRoomListView.getUnreadChatRoomMessageCount()
    }

    class IMUserInfoProvider : UserInfoProviderBase() {
        /**
         * Looks the IM id up in the local database first and falls back to the network only when
         * no row is found.
         */
        override fun getImUserInfo(imId: String?): IMUserInfo? {
            return try {
                val user = DBUserRepository.findUser(imId)
                if (user == null) {
                    //没有 保存用户
                    //添加api 查询用户
                    LogUtil.info(TAG, "IMUserInfoProvider imId ：" + imId + "  走网络")
                    // blockingFirst holds the calling thread until the first user arrives. The
                    // result is mapped below but not written to the database here.
                    val userInfo = UserInfoRepository.getUserInfoByImId(imId).blockingFirst()

                    // Null avatar, nickname and name become empty strings, and accost becomes true
                    // only when the server sends "0". For example, accost "1" or null gives false.
                    IMUserInfo(
                        imId, userInfo.avatar ?: "",
                        userInfo.userPendant,
                        userInfo.nickname ?: "",
                        userInfo.name ?: "",
                        userInfo.accost == "0"
                    )
                } else {
                    LogUtil.info(TAG, "IMUserInfoProvider imId ：" + imId + "  走数据库")
                    // Database fields are passed through as stored, accost included.
                    IMUserInfo(
                        imId, user.avatar, user.userPendant,
                        user.nickname, user.name, user.accost
                    )
                }
            } catch (e: Exception) {
                // Any exception is logged and turns into a null user instead of propagating. This
                // covers database errors, network errors, and an empty stream, which blockingFirst
                // rejects.
                e.printStackTrace()
                LogUtil.info(MainMessageMessageFragment.TAG, "IMUserInfoProvider e = ${e.message}")
                null
            }
        }

    }
}
