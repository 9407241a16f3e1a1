package com.valvivio.flavor.fragment


import json.OkGoConfig
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirara.renrovia.R as CcvR
import com.brivatix.ui.view.RefreshView
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.meiqia.core.callback.OnGetMQConversationsCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.yanzhenjie.recyclerview.OnItemClickListener
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.valvivio.flavor.activity.HomeTabActivity
import com.brivatix.video.activity_new.activity.NotificationTrendActivity
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity
import com.brivatix.video.activity_new.activity.message.NewFriendsActivity
import com.valvivio.video.activity_new.activity.message.SecretaryActivity
import com.valvivio.video.activity_new.activity.message.GlideImageLoader
import com.valvivio.video.activity_new.dialog.IgnoreUnreadDialog
import com.valvivio.video.activity_new.item.MessageRvAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.NewMessageGroupEntityArray
import com.valvivio.video.bean.chat.PrivateLetter
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.chat_new.ChatRoomUtil
import com.valvivio.video.chat_new.ChatUserUtil
import com.valvivio.video.chat_new.ChatUtil
import com.valvivio.video.chat_new.activity.SingleChatActivity
import com.valvivio.video.chat_new.greendao.ChatMessageEntity
import com.valvivio.video.chat_new.greendao.ChatUserEntity
import com.valvivio.video.chat_new.`object`.entity.ChatSessionArray
import com.valvivio.video.chat_new.`object`.entity.PrivateLetterResultEntity
import com.valvivio.video.utils.ActivityManagerUtil
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UmengReporter
import com.valvivio.video.utils.TextFormatUtils
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.DensityUtil
import com.valvivio.video.view_new.EmptyLayout
import app.net.ApiUrls
import lib.app.common.net.ResponseUtils
import app.net.ServerParams
import app.chat.AppPrefs
import com.meiqia.meiqiasdk.imageloader.MQImage
import json.callback.JsonResultCallback
import json.callback.RetvalCallback
import lib.support.feedback.core.FeedbackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class MainMessageMessageFragment : BaseFragment(), OnRefreshListener {

    private val preferences = AppPrefs.getInstance(YZBApplication.getApp())
    private lateinit var messageAdapter: MessageRvAdapter
    private var hasUnread: Boolean = false
    private var unreadDialog: IgnoreUnreadDialog? = null

    private val allData = ArrayList<Any>()
    private val unreadList = ArrayList<Int>()
    private val layoutManager = LinearLayoutManager(YZBApplication.getApp())
    private var unreadIndex = 0
    private val lastMessageIds = ArrayList<String>()
    private val feedbackHelper = FeedbackHelper.getInstance(YZBApplication.getApp())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_message_message, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this@MainMessageMessageFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: EventBusMessage?) {
        synchronized(this) {
            if (isPageDestroyed()) return

            if (allData.size == 0) return

            if (message == null) return

            if (message.what == 9) {
                for (i in allData.indices) {
                    if (allData[i] as? PrivateLetter == null) {
                        continue
                    }
                    val userEntity = message.getObject() as ChatUserEntity
                    if (userEntity.imUser == (allData[i] as PrivateLetter).imUser) {
                        (allData[i] as PrivateLetter).nickname = userEntity.nickname
                        (allData[i] as PrivateLetter).avatar = userEntity.logourl
                    }
                }

                messageAdapter.setList(allData)
            } else if (message.what == 7) {
                hasUnread = true
                (parentFragment as MainMessageFragment).onUserVisibilityChanged(true)

                if (message.getObject() !is PrivateLetter) return
                var newLetter = message.getObject() as PrivateLetter
                for (i in allData.indices) {
                    if (allData[i] as? PrivateLetter == null) {
                        continue
                    }

                    val imUser = (allData[i] as PrivateLetter).imUser
                    if (imUser == newLetter.imUser) {
                        (allData[i] as PrivateLetter).messageContent = newLetter.messageContent
                        (allData[i] as PrivateLetter).messageId = newLetter.messageId
                        (allData[i] as PrivateLetter).messageTime = newLetter.messageTime
                        (allData[i] as PrivateLetter).messageContentType = newLetter.messageContentType

                        val manager = ActivityManagerUtil.getInstance()
                        val currentActivity = manager.currentActivity
                        if (currentActivity is SingleChatActivity) {
                            var imUse = currentActivity.getIMUser()
                            if ((allData[i] as PrivateLetter).imUser != imUse) {
                                val unReadMessageCount = (allData[i] as PrivateLetter).unReadMessageCount
                                (allData[i] as PrivateLetter).setUnReadMessageCount(unReadMessageCount + 1)
                                EventBus.getDefault().post(EventBusMessage(33))
                            }
                        } else {
                            val unReadMessageCount = (allData[i] as PrivateLetter).unReadMessageCount
                            (allData[i] as PrivateLetter).setUnReadMessageCount(unReadMessageCount + 1)
                            EventBus.getDefault().post(EventBusMessage(33))
                        }
                        messageAdapter.setList(allData)
                        return
                    }
                }
                // Not in the list yet: insert before the first private letter, or append
                var order = false
                for (k in allData.indices) {
                    if (allData[k] !is PrivateLetter) {
                        continue
                    }
                    val unReadMessageCount = newLetter.unReadMessageCount
                    newLetter.setUnReadMessageCount(unReadMessageCount + 1)
                    EventBus.getDefault().post(EventBusMessage(33))
                    allData.add(k, newLetter)
                    order = true
                    break
                }
                if (!order) {
                    val unReadMessageCount = newLetter.unReadMessageCount
                    newLetter.setUnReadMessageCount(unReadMessageCount + 1)
                    EventBus.getDefault().post(EventBusMessage(33))
                    allData.add(allData.size, newLetter)
                }

                if (!TextUtils.isEmpty(newLetter.imUser)) {
                    val userEntity = ChatUserUtil.getChatUserinfo(newLetter.imUser)
                    if (userEntity != null) {
                        newLetter.setAvatar(userEntity.logourl)
                        newLetter.setNickname(userEntity.nickname)
                    }
                }
                messageAdapter.setList(allData)
            } else if (message.what == 10) {
                loadSessions()
            } else if (37 == message.what) {
                loadSessions()
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackHelper.initialize(YZBApplication.getApp(), "YOUR_FEEDBACK_APP_KEY")
        messageAdapter = MessageRvAdapter(YZBApplication.getApp(), view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView))

        view.findViewById<EmptyLayout>(CcvR.id.emptyLayout)!!.setEmptyContent(R.drawable.ic_no_firends, getString(R.string.empty_no_data_title))
        view.findViewById<RefreshView?>(CcvR.id.mRefreshLayout)!!.setEnableLoadMore(false)
        view.findViewById<RefreshView?>(CcvR.id.mRefreshLayout)!!.setEnableAutoLoadMore(true)
        view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.setLayoutManager(layoutManager)
        view.findViewById<RefreshView?>(CcvR.id.mRefreshLayout)?.setOnRefreshListener(this@MainMessageMessageFragment)
        view.findViewById<RefreshView?>(CcvR.id.mRefreshLayout)!!.autoRefresh()
        setupFeedback()

        if (!EventBus.getDefault().isRegistered(this@MainMessageMessageFragment)) {
            EventBus.getDefault().register(this@MainMessageMessageFragment)
        }

        view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                if (position >= allData.size) return

                val entity = allData[position]
                if (entity is NewMessageGroupEntityArray.MessageEntity) {
                    val messageEntity = entity
                    messageEntity.setUnread(0)
                    val type = messageEntity.getType()
                    when (type) {
                        1 -> {
                            val newFriendIntent = Intent(this@MainMessageMessageFragment.activity as HomeTabActivity, NewFriendsActivity::class.java)
                            newFriendIntent.putExtra("extra_message_group_id", messageEntity.getGroupid())
                            newFriendIntent.putExtra("extra_message_group_name", messageEntity.getTitle())
                            newFriendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            this@MainMessageMessageFragment.startActivity(newFriendIntent)
                        }
                        4 -> {
                            ShareUtils.share(this@MainMessageMessageFragment.activity)
                        }
                        3 -> initMeiqia()
                        5 -> {
                            val intent = Intent(this@MainMessageMessageFragment.activity as HomeTabActivity, NotificationTrendActivity::class.java)
                            intent.putExtra("extra_message_group_id", messageEntity.getGroupid())
                            intent.putExtra("extra_message_group_name", messageEntity.getTitle())
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            this@MainMessageMessageFragment.startActivity(intent)
                        }
                        else -> {
                            val intent = Intent(this@MainMessageMessageFragment.activity as HomeTabActivity, SecretaryActivity::class.java)
                            intent.putExtra("extra_message_group_id", messageEntity.getGroupid())
                            intent.putExtra("extra_message_group_name", messageEntity.getTitle())
                            intent.putExtra("extra_message_group_icon", messageEntity.getIcon())
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            this@MainMessageMessageFragment.startActivity(intent)
                        }
                    }
                    EventBus.getDefault().post(EventBusMessage(10))
                } else if (entity is PrivateLetter) {
                    val letter = entity
                    if ("2" == letter.messageType) {
                        val sessionRoom = ChatRoomUtil.createOrQueryRoom(letter)
                        val chatMessageEntity = ChatUtil.getLastMessageFromRoom(sessionRoom)
                        if (chatMessageEntity != null && chatMessageEntity.getSend_state() == 19) {
                            chatMessageEntity.setSend_state(16)
                            val daoSession = YZBApplication.getDaoSession()
                            if (daoSession != null) {
                                val messageEntityDao = daoSession.getChatMessageEntityDao()
                                if (messageEntityDao != null) {
                                    messageEntityDao.update(chatMessageEntity)
                                }
                            }
                        }
                        ChatUtil.openChatRoomById(this@MainMessageMessageFragment.activity as HomeTabActivity, letter.imUser, letter.lastMessageId)
                    } else {
                        ToastUtils.show(YZBApplication.getApp(), this@MainMessageMessageFragment.getString(R.string.chat_no_support))
                    }
                }
            }
        })

        view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.setSwipeMenuCreator(object : SwipeMenuCreator {
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
                if (viewType >= allData.size) return
                if (allData[viewType] as? PrivateLetter == null) return
                val letter = allData[viewType] as PrivateLetter
                if ("2" == letter.messageType) {

                    if (letter.unReadMessageCount > 0) {

                        val readItem = SwipeMenuItem(YZBApplication.getApp()).
                                setBackgroundColor(ContextCompat.getColor(YZBApplication.getApp(), R.color.message_un_read_color)).
                                setTextColor(-1).setText(R.string.mask_read).
                                setTextSize(12).
                                setHeight(-1).
                                setWidth(DensityUtil.dp2px(YZBApplication.getApp(), 63f))

                        swipeRightMenu.addMenuItem(readItem)
                        val delete = SwipeMenuItem(YZBApplication.getApp()).
                                setBackgroundColor(ContextCompat.getColor(YZBApplication.getApp(), R.color.left_delete_color)).
                                setTextColor(-1).setText(R.string.delete).
                                setTextSize(12).
                                setHeight(-1).
                                setWidth(DensityUtil.dp2px(YZBApplication.getApp(), 48f))
                        swipeRightMenu.addMenuItem(delete)
                    } else {
                        val delete = SwipeMenuItem(YZBApplication.getApp()).
                                setBackgroundColor(ContextCompat.getColor(YZBApplication.getApp(), R.color.left_delete_color)).
                                setTextColor(-1).setText(R.string.delete).
                                setTextSize(12).
                                setHeight(-1).
                                setWidth(DensityUtil.dp2px(YZBApplication.getApp(), 63f))
                        swipeRightMenu.addMenuItem(delete)
                    }
                }
            }
        })

        view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.setOnItemMenuClickListener(object : OnItemMenuClickListener {
            override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
                menuBridge.closeMenu()
                if (adapterPosition >= messageAdapter.itemCount) return

                val menuPosition = menuBridge.getPosition()
                when (menuPosition) {

                    0 -> {
                        val entity = allData[adapterPosition]

                        if (entity is PrivateLetter) {
                            if (entity.unReadMessageCount > 0) {
                                markConversationRead(adapterPosition)
                            } else {
                                deleteConversation(adapterPosition)
                            }
                        }
                    }

                    1 -> deleteConversation(adapterPosition)
                }

            }

        })
        view.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.setAdapter(messageAdapter)
    }

    fun openFriendsContact() {
        UmengReporter.reportEvent("mine_find_friend_contact")
        startActivity(Intent(activity as HomeTabActivity, MyFriendsActivity::class.java))
    }

    private fun setupFeedback() {
        val phoneText = TextFormatUtils.splitUnderscore(AppPrefs.getInstance(YZBApplication.getApp()).getString("login_phone_number", ""))
        val phone = if (phoneText.size == 2) phoneText[1] else ""
        if (YZBApplication.getCurrentUser() != null) {
            feedbackHelper.setUserInfo("", phone, AppPrefs.getInstance(YZBApplication.getApp()).name2, YZBApplication.getCurrentUser()!!.logourl, "")
        }
    }

    private fun deleteConversation(position: Int) {
        val item = allData[position] as PrivateLetter
        OkGoConfig.get(ApiUrls.CHAT_SESSION_DELETE).tag(this).params("sender", item.imUser).
                retryCount(1).execute(object : RetvalCallback<String>() {
                    override fun onErrorInfo(retval: String?, reterr: String?) {
                        super.onErrorInfo(retval, reterr)
                        ToastUtils.show(YZBApplication.getApp(), reterr)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccess(response: Response<String>) {
                        allData.remove(item)
                        val roomId = ChatRoomUtil.createOrQueryRoom(item)
                        ChatUtil.deleteMessageFromRoomId(roomId)
                        ChatRoomUtil.deleteRoom(roomId)
                        messageAdapter.setList(allData)
                    }
                })
    }

    fun refreshMeiqia() {
        loadMeiqiaUnread()
    }

    private fun markConversationRead(position: Int) {
        val letter = allData[position] as PrivateLetter
        val roomId = ChatRoomUtil.createOrQueryRoom("2", letter.imUser, YZBApplication.getImUserId())
        val messages = ChatUtil.getPrivateChatMessageOffset(roomId, 20)
        val sender = letter.imUser
        var msgId = letter.lastMessageId

        letter.setUnReadMessageCount(0)
        allData[position] = letter
        messageAdapter.setList(allData)
        val last_msgId = getLastServerId(messages)
        if (TextUtils.isEmpty(msgId)) {
            msgId = last_msgId

        }

        OkGoConfig.post(ApiUrls.CHAT_MESSAGE_READ).tag(this@MainMessageMessageFragment).params("toImuser", letter.imUser)
                .params("lastMsgId", msgId)
                .execute(object : RetvalCallback<String>() {
                    override fun onErrorInfo(retval: String?, reterr: String?) {
                        super.onErrorInfo(retval, reterr)
                        ToastUtils.show(YZBApplication.getApp(), reterr)
                    }

                    override fun onSuccess(response: Response<String>) {
                        val data = response.body()
                        if (data == null || isPageDestroyed()) return

                        val status = ResponseUtils.getValue(data, "retval")
                        if ("ok" == status) {
                            fetchPrivateMessages(msgId, sender, roomId)
                        }
                    }
                })

    }

    private fun loadSessions() {
        val localLetters = ArrayList<PrivateLetter>()
        val privateLetters = ArrayList<PrivateLetter>()
        for (i in allData.indices) {
            if (allData[i] is PrivateLetter) {
                privateLetters.add(allData[i] as PrivateLetter)
            }
        }

        allData.removeAll(privateLetters)
        OkGoConfig.get(ApiUrls.CHAT_SESSION_LIST).tag(this@MainMessageMessageFragment).retryCount(1).execute(object : RetvalCallback<ChatSessionArray>() {
            override fun onErrorInfo(retval: String?, reterr: String?) {
                super.onErrorInfo(retval, reterr)
                ToastUtils.show(YZBApplication.getApp(), reterr)
            }

            override fun onFinish() {
                super.onFinish()
                if (countUnread() > 0) {
                    hasUnread = true
                    (parentFragment as MainMessageFragment).onUserVisibilityChanged(true)
                } else {
                    hasUnread = false
                    (parentFragment as MainMessageFragment).onUserVisibilityChanged(false)
                }
                mergeLetters(localLetters)
                (activity as HomeTabActivity).run {

                    ServerParams.updateNewMessageIcon(this, allData)
                }
            }

            override fun onSuccess(response: Response<ChatSessionArray>) {
                val data = response.body()
                if (isPageDestroyed() || data == null || data.getMessages() == null || data.getMessages().size == 0) return
                val entities = data.getMessages()
                for (sessionEntity in entities) {
                    val imSession = sessionEntity.getImSession()
                    lastMessageIds.add(sessionEntity.getLatestMessageId())

                    if (!TextUtils.isEmpty(imSession)) {
                        val userEntity = ChatUserUtil.getChatUserinfo(imSession)
                        val letter = sessionEntity.getLastMessage() as PrivateLetter
                        letter.imUser = imSession

                        letter.setUnReadMessageCount(sessionEntity.getUnreadCount())
                        letter.setLastMessageId(sessionEntity.getLatestMessageId())
                        if (userEntity != null) {
                            letter.avatar = userEntity.logourl
                            letter.nickname = userEntity.nickname
                        }
                        val messageRoomId = ChatRoomUtil.createOrQueryRoom(letter.messageType, imSession, YZBApplication.getImUserId())
                        val lastChatMessageEntity = ChatUtil.getLastMessageFromRoom(messageRoomId)
                        val privateChatMessageCount = ChatUtil.getPrivateChatMessageCount(messageRoomId)
                        if ((privateChatMessageCount <= 0) and (letter.unReadMessageCount <= 0)) {
                            continue
                        }
                        localLetters.add(letter)
                    }
                }
            }
        })

    }

    // Guard checked by the network callbacks; this page never reports itself as destroyed
    private fun isPageDestroyed(): Boolean {
        return false
    }

    private fun loadMeiqiaUnread() {
        com.meiqia.core.MQManager.getInstance(YZBApplication.getApp()).getMQConversations(object : OnGetMQConversationsCallback {
            override fun onFailure(code: Int, error: String) {
                loadMessageGroups(0)
            }

            override fun onSuccess(conversationList: MutableList<out com.meiqia.core.bean.MQConversation>) {
                loadMessageGroups(conversationList.size)
            }
        })
    }

    private fun loadMessageGroups(unreadMeiqia: Int) {
        OkGoConfig.get(ApiUrls.MESSAGE_GROUP_LIST).tag(this).retryCount(0).execute(object : RetvalCallback<NewMessageGroupEntityArray>() {
            override fun onErrorInfo(retval: String?, reterr: String?) {
                super.onErrorInfo(retval, reterr)
                ToastUtils.show(YZBApplication.getApp(), reterr)
            }

            override fun onFinish() {
                super.onFinish()

                if (isPageDestroyed()) return

                view?.findViewById<RefreshView>(CcvR.id.mRefreshLayout)?.finishRefresh()
                if (messageAdapter.itemCount <= 0) {
                    view!!.findViewById<EmptyLayout>(CcvR.id.emptyLayout)!!.visibility = View.VISIBLE
                    view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.visibility = View.GONE
                } else {
                    view!!.findViewById<EmptyLayout>(CcvR.id.emptyLayout)!!.visibility = View.GONE
                    view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(response: Response<NewMessageGroupEntityArray>) {
                if (!isPageDestroyed()) view!!.findViewById<RefreshView>(CcvR.id.mRefreshLayout)!!.finishRefresh()
                val entity = response.body()
                allData.clear()
                if (entity == null || isPageDestroyed()) return

                val groupArray = entity.groups
                val unreadList = ArrayList<NewMessageGroupEntityArray.MessageEntity>()
                for (i in groupArray.indices) {
                    val messageEntity = groupArray.get(i)
                    val title = messageEntity.getTitle()
                    val bodyText = messageEntity.getContent()
                    val iconUrl = messageEntity.getIcon()
                    val groupId = messageEntity.getGroupid()
                    when (messageEntity.getType()) {
                        0, 1 -> allData.add(messageEntity)

                        5 -> allData.add(messageEntity)

                        3 -> {
                            messageEntity.setUnread(unreadMeiqia)
                            allData.add(messageEntity)
                        }
                    }
                }
                Collections.reverse(allData)
                loadSessions()
                messageAdapter.setList(allData)

                for (group in entity.groups) {
                    if (group.getUnread() > 0 && group.getTitle() != getString(R.string.new_friend)) {
                        break
                    }
                }
                for (group in entity.groups) {
                    if (group.getUnread() > 0 && group.getTitle() == getString(R.string.new_friend)) {
                        EventBus.getDefault().post(EventBusMessage(33))
                        break
                    }
                }
            }
        })

    }

    private fun configureMeiqiaUi() {
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black

    }

    private fun initMeiqia() {

        val meiqia = preferences.getString("key_mei_qia")

        initMeiqiaChat(meiqia)
        com.meiqia.core.MQManager.setDebugMode(false)
    }

    private fun fetchPrivateMessages(msgId: String, sender: String, roomId: Long) {
        OkGoConfig.get(ApiUrls.CHAT_MESSAGE_LIST).tag(this@MainMessageMessageFragment).params("lastMessageId", msgId)
                .params("sender", sender).retryCount(1).execute(object : JsonResultCallback<PrivateLetterResultEntity>() {
                    override fun onSuccess(response: Response<PrivateLetterResultEntity>) {
                        val letterResultEntity = response.body()
                        if (isPageDestroyed() || letterResultEntity == null) return

                        if (letterResultEntity.getRetinfo() != null) {
                            val messageEntityList = letterResultEntity.getRetinfo().getMessages()
                            ChatUtil.saveChatMessageList(ChatUtil.getChatMessageEntityFromPrivateLetter(messageEntityList, roomId))
                        }
                    }
                })
    }

    private fun getLastServerId(offset: List<ChatMessageEntity>?): String {
        if (offset == null || offset.isEmpty()) {
            return "0"
        }
        for (i in offset.size - 1 downTo 0) {
            if (offset[i].getServer_id() != 0L) {
                return offset[i].getServer_id().toString()
            }
        }
        return "0"
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMeiqiaUnread()
    }

    fun jumpToUnread() {
        if (hasUnread) {
            scrollToNextUnread()
        } else {
            ToastUtils.showRes(YZBApplication.getApp(), R.string.no_unread_msg)
        }
    }

    private fun scrollToNextUnread() {
        unreadList.clear()
        for (j in allData.indices) {
            if (allData[j] is NewMessageGroupEntityArray.MessageEntity) {
                val unread = (allData[j] as NewMessageGroupEntityArray.MessageEntity).getUnread()
                if (unread > 0) {
                    unreadList.add(allData.indexOf(allData[j]))
                }
                continue
            }

            if (allData[j] is PrivateLetter) {
                val unReadMessageCount = (allData[j] as PrivateLetter).unReadMessageCount
                if (unReadMessageCount > 0) {
                    unreadList.add(allData.indexOf(allData[j]))
                }
                continue
            }
        }

        if (unreadList.size > 0) {
            if (unreadIndex < unreadList.size) {
                scrollToUnread(unreadList[unreadIndex])
                unreadIndex++
            } else {
                unreadIndex = 0
                scrollToUnread(unreadList[unreadIndex])
                unreadIndex++
            }
        }
    }

    private fun scrollToUnread(unreadPos: Int) {

        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        if (unreadPos <= firstItem) {
            view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.scrollToPosition(unreadPos);
        } else if (unreadPos <= lastItem) {
            val topY = view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.getChildAt(unreadPos - firstItem).top
            view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.scrollBy(0, topY)
        } else {

            view!!.findViewById<SwipeRecyclerView>(CcvR.id.mRecyclerView)!!.scrollToPosition(unreadPos);
        }
    }

    // Merges the server sessions with letters rebuilt from the locally stored chat messages
    private fun mergeLetters(messages: MutableList<PrivateLetter>) {
        val privateLetters = ArrayList<PrivateLetter>()
        val daoSession = YZBApplication.getDaoSession()
        try {

            val messageEntityDao = daoSession.getChatMessageEntityDao()
            val roomList = messageEntityDao.getSession().loadAll<ChatMessageEntity, Long>(ChatMessageEntity::class.java)
            if (roomList.size > 0) {
                for (room in roomList) {
                    if (room.receiver_imuser == YZBApplication.getCurrentUser()!!.new_imuser
                            || room.sender_imuser == YZBApplication.getCurrentUser()!!.new_imuser) {
                        val letter = PrivateLetter()
                        var userEntity = ChatUserUtil.getChatUserinfo(room.sender_imuser)
                        if (room.sender_imuser == YZBApplication.getCurrentUser()!!.new_imuser) {
                            userEntity = ChatUserUtil.getChatUserinfo(room.receiver_imuser)
                        }
                        if (userEntity != null) {
                            if (userEntity.imUser == YZBApplication.getCurrentUser()!!.new_imuser)
                                continue
                            letter.avatar = userEntity.logourl
                            letter.nickname = userEntity.nickname
                        }
                        letter.setMessageContent(room.message_content)
                        letter.setMessageTime("" + room.message_send_time)
                        letter.setMessageContentType(room.message_content_type)
                        if (room.sender_imuser == YZBApplication.getCurrentUser()!!.new_imuser) {
                            letter.imUser = room.receiver_imuser
                        } else {
                            letter.imUser = room.sender_imuser
                        }
                        letter.setLastMessageId("" + room.server_id)
                        letter.setMessageType(room.message_type)
                        if ((room.send_state == 19) and ("6" == room.message_content_type)) {
                            letter.setUnReadMessageCount(1)
                        } else {
                            letter.setUnReadMessageCount(0)

                        }
                        if (!TextUtils.isEmpty(letter.nickname) && !TextUtils.isEmpty(letter.avatar)) {
                            privateLetters.add(letter)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.error(e.toString())
        }

        if (privateLetters.size > 0) {

            for (serverLetter in messages) {
                for (privateLetter in privateLetters) {
                    if ((!TextUtils.isEmpty(serverLetter.imUser) and !TextUtils.isEmpty(privateLetter.imUser))) {
                        if (privateLetter.imUser == serverLetter.imUser && serverLetter.unReadMessageCount > 0) {
                            privateLetter.unReadMessageCount = serverLetter.unReadMessageCount + privateLetter.unReadMessageCount
                        }
                    }
                }
            }
        }
        messages.addAll(privateLetters)
        Collections.sort(messages, MessageTimeComparator)
        removeDuplicates(messages)
        allData.addAll(messages)
        messageAdapter.setList(allData)
        if (countUnread() > 0) {
            hasUnread = true
            (parentFragment as MainMessageFragment).onUserVisibilityChanged(true)
        } else {
            hasUnread = false
            (parentFragment as MainMessageFragment).onUserVisibilityChanged(false)
        }
    }

    private fun countUnread(): Int {
        var count = 0
        for (entity in allData) {
            if (entity is NewMessageGroupEntityArray.MessageEntity) {
                count += entity.getUnread()
                continue
            } else if (entity is PrivateLetter) {
                count += entity.unReadMessageCount
                continue
            }
        }
        LogUtils.debug("getUnreadMessageCount", "" + count)
        return count
    }

    // Newest message first
    private object MessageTimeComparator : Comparator<PrivateLetter> {
        override fun compare(o1: PrivateLetter?, o2: PrivateLetter?): Int {
            return (o2?.messageTime as String).toInt() - (o1?.messageTime as String).toInt()
        }
    }

    private fun initMeiqiaChat(token: String) {
        com.meiqia.core.MQManager.setDebugMode(false)
        MQConfig.init(YZBApplication.getApp(), token, object : com.meiqia.core.callback.OnInitCallback {
            override fun onFailure(code: Int, message: String?) {
                ToastUtils.show(YZBApplication.getApp(), "int failure message = $message")
            }

            override fun onSuccess(clientId: String?) {
                val userEntity = YZBApplication.getCurrentUser()

                if (!TextUtils.isEmpty(preferences.getString("user_feed_back_token"))) {
                    MQConfig.isShowClientAvatar = true
                    MQImage.setImageLoader(GlideImageLoader())
                    val clientInfo = HashMap<String, String>()
                    clientInfo.put("name", userEntity!!.nickname)
                    clientInfo.put("avatar", userEntity.logourl)
                    if ("female" == userEntity.gender) {
                        clientInfo.put("gender", "女")
                    } else {
                        clientInfo.put("gender", "男")
                    }
                    clientInfo.put("tel", preferences.getString("login_phone_number"))
                    clientInfo.put("comment", preferences.getString("user_feed_back_token"))

                    val intentBuilder = com.meiqia.meiqiasdk.util.MQIntentBuilder(activity as HomeTabActivity)
                    intentBuilder.setClientInfo(clientInfo)
                    intentBuilder.setCustomizedId(preferences.getString("user_feed_back_token"))
                    val intent = intentBuilder.build()
                    startActivity(intent)
                }
            }
        })
        configureMeiqiaUi()
    }

    // Drops later letters that share an IM user with an earlier one
    private fun removeDuplicates(messages: MutableList<PrivateLetter>) {
        for (i in 0 until messages.size - 1) {
            for (j in messages.size - 1 downTo i + 1) {
                if (messages[j].imUser != null && messages[i].imUser != null) {
                    if (messages[j].imUser == messages[i].imUser) {
                        messages.removeAt(j)
                    }
                }
            }
        }
    }

    fun showUnreadDialog() {
        if (hasUnread) {
            if (unreadDialog == null) {
                unreadDialog = IgnoreUnreadDialog(activity as HomeTabActivity, object : IgnoreUnreadDialog.OnConfirmListener {
                    override fun onConfirm() {
                        syncMessages()
                    }

                })
            }
            unreadDialog?.show()
        } else {
            ToastUtils.showRes(YZBApplication.getApp(), R.string.no_unread_msg)
        }
    }

    private fun syncMessages() {
        for (mData in allData) {
            if (mData is PrivateLetter) {
                val roomId = ChatRoomUtil.createOrQueryRoom(mData)
                val chatMessageEntity = ChatUtil.getLastMessageFromRoom(roomId)
                if (chatMessageEntity != null && chatMessageEntity.getSend_state() == 19) {
                    chatMessageEntity.setSend_state(16)
                    val daoSession = YZBApplication.getDaoSession()
                    if (daoSession != null) {
                        val messageEntityDao = daoSession.getChatMessageEntityDao()
                        if (messageEntityDao != null) {
                            messageEntityDao.update(chatMessageEntity)
                        }
                    }
                }
            }
        }

        if (lastMessageIds.size <= 0) return
        OkGoConfig.post(ApiUrls.CHAT_MESSAGE_READ_ALL).tag(this@MainMessageMessageFragment).params("lastMsgId", lastMessageIds.get(lastMessageIds.size - 1)).
                execute(object : RetvalCallback<String>() {
                    override fun onLotusError(ret: Int, errmsg: String?) {
                        super.onLotusError(ret, errmsg)
                        ToastUtils.show(YZBApplication.getApp(), errmsg)
                    }

                    override fun onSuccess(response: Response<String>) {
                        val string = response.body()
                        if (string != null && !isPageDestroyed()) {
                            ResponseUtils.getValue(string, "retval")
                        }
                    }
                })
        refreshMeiqia()
    }

    companion object {
        fun newInstance(): MainMessageMessageFragment {
            return MainMessageMessageFragment()
        }
    }

}
