/*
 * Sends an accost to a user looked up by name and records it locally as both a chat message and a
 * chat room entry. The chain first fetches the target's profile and copies its IM id, avatar and
 * nickname into the two cache entities. It then calls the accost endpoint and fills in the
 * returned message id and text before storing each entity. On the main thread, a true accost flag
 * shows a success toast; otherwise a chat with that user is opened. Both branches post the name to
 * a LiveData shared by every AccostModel, while refreshFriends fires a friend-data request whose
 * result is ignored.
 */
package com.talteren.bridge.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import entity.ChatMessageCacheEntity
import entity.ChatRoomCacheEntity
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.room.repository.MessageRepository
import com.lorvedor.sdk.im.util.UserSession
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.AccostResultEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.FriendRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import config.ConfigHolder

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class AccostModel: ViewModel() {

    /**
     * The instance comes from the companion, so every AccostModel shares one stream of accosted
     * names and observers see posts made through any instance.
     */
    val accostSuccess by lazy { AccostEntityEntityLiveData.getInstance() }

    /**
     * Makes LiveData's protected setters public so the view model can push values; the private
     * constructor leaves getInstance as the only way to create one.
     */
    class AccostEntityEntityLiveData private constructor() : LiveData<String>() {

        companion object {
            private var instance: AccostEntityEntityLiveData? = null

            /**
             * Creates the instance on the first call and returns the stored object on later calls.
             */
            fun getInstance(): AccostEntityEntityLiveData {
                if (instance == null) {
                    synchronized(this) {
                        instance = AccostEntityEntityLiveData()
                    }
                }
                return instance!!
            }
        }

        public override fun postValue(value: String?) {
            super.postValue(value)
        }

        public override fun setValue(value: String?) {
            super.setValue(value)
        }
    }

    /**
     * context is used only to open the chat when the accost flag is false; name drives both the
     * profile lookup and the accost request.
     */
    fun accost(context: Context?, name: String?) {
        val uid = UserSession.getOwnerImId()
        val dbUserChatContentEntity = ChatMessageCacheEntity().apply {
            this.fromImUser = uid
            this.ownerImId = uid
            this.messageContentType = MessageType.ACCOST.type
        }
        val dbChatListItemEntity = ChatRoomCacheEntity().apply {
            this.fromImUser = uid
            this.lastMessageContentType = MessageType.ACCOST.type
            // Whole seconds as a string, e.g. 12345678 ms becomes "12345".
            this.lastMessageTime = (System.currentTimeMillis() / 1000).toString()
            this.ownerImId = uid
        }

        // Captured by the lambdas so onSuccess can reuse the looked-up profile; it stays null if
        // the lookup emits nothing.
        var mUserInfoEntity: UserInfoEntity? = null

        // The profile must arrive before the accost call so both entities carry the remote ids;
        // subscribeOn(io) moves both requests and both database writes off the main thread, since
        // observeOn comes after them.
        UserInfoRepository.getUserInfoByName(name)
            .doOnNext { userInfo ->
                mUserInfoEntity = userInfo
                // A missing IM id, avatar or nickname is stored as an empty string rather than
                // null.
                dbUserChatContentEntity.remoteImId = userInfo.imUser ?: ""
                dbChatListItemEntity.remoteImId = userInfo.imUser ?: ""
                dbChatListItemEntity.remoteUserAvatar = userInfo.avatar ?: ""
                dbChatListItemEntity.remoteUserNickname = userInfo.nickname ?: ""
            }
            .flatMap { FriendRepository.accost(name) }
            .subscribeOn(Schedulers.io())
            .doOnNext { accostResult ->
                dbUserChatContentEntity.messageId = accostResult.messageId ?: ""
                // Unlike messageId, accostMsg is copied with no empty-string fallback.
                dbUserChatContentEntity.messageContent = accostResult.accostMsg
                // If this insert throws, RxJava routes the error to onError and the chat room save
                // below does not run.
                MessageRepository.insertMessage(dbUserChatContentEntity)
            }
            .doOnNext { accostResult ->
                dbChatListItemEntity.lastMessageId = accostResult.messageId ?: ""
                dbChatListItemEntity.lastMessageContent = accostResult.accostMsg
                ChatRoomRepository.saveChatRoom(dbChatListItemEntity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<AccostResultEntity, Any?>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "搭讪异常，请稍后重试"
                    )
                }

                override fun onSuccess(t: AccostResultEntity) {
                    // Either branch reports the name as accosted, so observers cannot tell the two
                    // outcomes apart from the posted value alone.
                    if (t.getAccostFlag()) {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getInstanceLazy(),
                            "搭讪成功"
                        )
                        accostSuccess.postValue(name)
                    } else {
                        accostSuccess.postValue(name)
                        // Returns silently when context is null or when any of imUser, name or
                        // avatar is missing; the chat title comes from the profile's name field,
                        // not its nickname.
                        if (context == null) return
                        val imUser = mUserInfoEntity?.imUser ?: return
                        val nickname = mUserInfoEntity?.name ?: return
                        val avatar = mUserInfoEntity?.avatar ?: return
                        // The safe call skips opening the chat when no service is configured.
                        ConfigHolder.followGuardianService?.openChat(
                            context, imUser,
                            nickname, avatar
                        )
                    }
                }

                // Shows the server's message, which may be null.
                override fun onFail(response: FailResponse<Any?>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                }
            })
    }

    /**
     * Only triggers the request; NoOpFriendObserver discards every outcome.
     */
    fun refreshFriends() {
        FriendRepository.getFriendData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpFriendObserver())
    }
}
