/*
 * Static helpers for the local greenDAO store of private chat messages and for the flows that open
 * a one-to-one chat screen. Incoming PrivateLetter objects become ChatMessageEntity rows. Each row
 * is tagged with a chat room id from ChatRoomUtil and inserted through saveChatMessageEntity. The
 * query helpers read rows back by room, either newest first by Id or in pages of 20. All database
 * work uses the DaoSession held by YZBApplication. The open-chat methods find the peer in the
 * ChatUserUtil cache, or fetch it from the server and cache it first, then start
 * SingleChatActivity with the peer's IM user, nickname and room id as extras.
 */
package com.valvivio.video.chat_new;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntityDao;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.LogUtils;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;
import callback.ValueListener;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no state of its own; every method is static and reads the session and the current user
 * from YZBApplication on each call.
 */
public class ChatUtil {

    /**
     * 删除与环信user的会话
     *
     * @param imUser 环信user
     */
    public static void deleteConversation(final Context context, String imUser) {
        // Only failures are reported, as a toast; a successful response is ignored, and this
        // method itself removes no local rows.
        ApiHelper.getInstance(context).getMessageByUser(imUser, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, R.string.delete_chat_error);
            }

            @Override
            public void onError(String message) {
                // The base class's onError runs first, then the same toast as onFailure is shown.
                super.onError(message);
                ToastUtils.show(context, R.string.delete_chat_error);
            }
        });
    }

    /**
     * 删除私信聊天消息
     */
    public static void deleteChatMessage(ChatMessageEntity chatMessageEntity) {

        DaoSession daoSession = YZBApplication.getDaoSession();

        // Deletion is by the entity's primary key; any exception is logged and swallowed, so the
        // caller cannot tell whether the row was removed.
        try {
            daoSession.getChatMessageEntityDao().delete(chatMessageEntity);
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }
    }


    /**
     * 保存私信消息
     */
    public static void savePrivateLetter(PrivateLetter p) {
        // This overload requires a strictly positive message id, while the room-id overloads below
        // also accept 0. The row is always stored as an incoming message: the receiver is the
        // current user and by_self is false.
        if (p != null && p.getMessageId() > 0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            // Uses send state 16, while the room-id overloads use 19; openChatRoomById later turns
            // a room's latest row from 19 into 16.
            chatMessageEntity.setSend_state(16);
            chatMessageEntity.setMessage_send_time(p.getMessageTime());
            chatMessageEntity.setServer_id(p.getMessageId());
            chatMessageEntity.setMessage_content(p.getMessageContent());
            chatMessageEntity.setSender_imuser(p.getImUser());
            chatMessageEntity.setReceiver_imuser(YZBApplication.getCurrentUser().getNew_imuser());
            chatMessageEntity.setMessage_content_type(p.getMessageContentType());
            chatMessageEntity.setMessage_type(p.getMessageType());
            chatMessageEntity.setBy_self(false);
            chatMessageEntity.setTime_section(p.getTime_section());
            // The room is found or created from the letter itself; a negative result leaves the
            // chat room id unset rather than storing a negative id.
            long room_id = ChatRoomUtil.createOrQueryRoom(p);
            if (room_id >= 0) {
                chatMessageEntity.setChat_room_id(room_id);
            }
            // Plain insert, with no check for an existing row with the same server id;
            // isMessageCacheExists is the helper that performs that check.
            saveChatMessageEntity(chatMessageEntity);
        }
    }

    /**
     * 更新红包消息的内容
     */
    public static void updateRedEnvelopMessage(ChatMessageEntity chatMessageEntity) {

        // Only rows with a positive server id and content type "2" are updated. The stored row is
        // matched by server id alone, regardless of room.
        if (chatMessageEntity != null && chatMessageEntity.getServer_id() > 0
                && "2".equals(chatMessageEntity.getMessage_content_type())) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            try {
                QueryBuilder<ChatMessageEntity> queryBuilder =
                        daoSession.getChatMessageEntityDao().queryBuilder();
                queryBuilder.where(
                        ChatMessageEntityDao.Properties.Server_id.eq(chatMessageEntity.getServer_id()));
                // Limiting to one row keeps unique() from failing when several local rows share
                // the same server id; only the first match is changed.
                queryBuilder.limit(1);
                ChatMessageEntity serverMessage = queryBuilder.build().unique();
                if (serverMessage != null) {
                    // Only the content column is overwritten; send state, room, times and every
                    // other stored field keep their local values. If no row matches, nothing is
                    // written.
                    serverMessage.setMessage_content(chatMessageEntity.getMessage_content());
                    daoSession.getChatMessageEntityDao().update(serverMessage);
                }
            } catch (Exception ex) {
                LogUtils.log(ChatUtil.class, ex.toString());
            }
        }
    }

    /**
     * 保存私信消息
     */
    public static void savePrivateLetter(PrivateLetter p, long room_id) {
        // Accepts a message id of 0, unlike the one-argument overload. The caller supplies the
        // room id, and it is stored without validation.
        if (p != null && p.getMessageId() >= 0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            chatMessageEntity.setSend_state(19);
            chatMessageEntity.setMessage_send_time(p.getMessageTime());
            chatMessageEntity.setServer_id(p.getMessageId());
            chatMessageEntity.setMessage_content(p.getMessageContent());
            chatMessageEntity.setSender_imuser(p.getImUser());
            chatMessageEntity.setReceiver_imuser(
                    YZBApplication.getCurrentUser().getNew_imuser());
            chatMessageEntity.setMessage_content_type(p.getMessageContentType());
            chatMessageEntity.setMessage_type(p.getMessageType());
            chatMessageEntity.setBy_self(false);
            chatMessageEntity.setTime_section(p.getTime_section());
            chatMessageEntity.setChat_room_id(room_id);

            String logMessage = "调入saveChatMessageEntity  " + chatMessageEntity.toString();
            saveChatMessageEntity(chatMessageEntity);
        }
    }

    /**
     * 保存私信消息
     */
    public static void savePrivateLetterMySelf(PrivateLetter p, long room_id) {
        // Unlike savePrivateLetter, the receiver comes from the letter's toImUser, so this
        // overload also fits messages sent by the current user.
        if (p != null && p.getMessageId() >= 0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            chatMessageEntity.setSend_state(19);
            chatMessageEntity.setMessage_send_time(p.getMessageTime());
            chatMessageEntity.setServer_id(p.getMessageId());
            chatMessageEntity.setMessage_content(p.getMessageContent());
            chatMessageEntity.setSender_imuser(p.getImUser());
            chatMessageEntity.setReceiver_imuser(p.getToImUser());
            chatMessageEntity.setMessage_content_type(p.getMessageContentType());
            chatMessageEntity.setMessage_type(p.getMessageType());
            // TextUtils.equals is null-safe. For example, sender "u1" with current IM id "u1"
            // gives by_self true, and "u2" gives false; if both values are null, it also gives
            // true.
            chatMessageEntity.setBy_self(TextUtils.equals(p.getImUser(), YZBApplication.getImUserId()));
            chatMessageEntity.setTime_section(p.getTime_section());
            chatMessageEntity.setChat_room_id(room_id);

            String logMessage = "调入saveChatMessageEntity  " + chatMessageEntity.toString();
            saveChatMessageEntity(chatMessageEntity);
        }
    }

    /**
     * 保存聊天信息
     */
    public static void saveChatMessageEntity(ChatMessageEntity chatMessageEntity) {

        // A negative server id or a null entity is silently skipped. insert fails if the entity's
        // primary key already exists in the table; that exception is logged and the row is
        // dropped.
        if (chatMessageEntity != null && chatMessageEntity.getServer_id() >= 0) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            try {
                daoSession.getChatMessageEntityDao().insert(chatMessageEntity);
            } catch (Exception e) {
                LogUtils.log("ssss", e.toString());
            }
        }
    }


    /**
     * 取得对方最后一条消息ID
     */
    public static String getLastPrivateMessageId(long room_id) {
        // Returns the server id of the peer's latest message in the room as text, for example 1052
        // becomes "1052". It returns "" when the peer has no message or there is no DaoSession.
        List<ChatMessageEntity> privateList = getLastPrivateMessageList(room_id);
        if (privateList != null && privateList.size() > 0) {
            return String.valueOf(privateList.get(0).getServer_id());
        }
        return "";
    }


    /**
     * saveInTx writes the whole list in one transaction, inserting entities without a key and
     * updating those with one; a null or empty list is a no-op, and a failure is only logged.
     */
    public static void saveChatMessageList(List<ChatMessageEntity> chatMessageEntityList) {

        try {
            if (chatMessageEntityList != null && chatMessageEntityList.size() > 0) {
                DaoSession daoSession = YZBApplication.getDaoSession();
                daoSession.getChatMessageEntityDao().saveInTx(chatMessageEntityList);
            }
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }
    }

    /**
     * 取得私信列表
     */
    public static List<ChatMessageEntity> getPrivateChatMessage(long room_id) {
        // Never returns null: on any exception the empty list created here is returned. No sort
        // order is set, so rows come in whatever order the query yields.
        List<ChatMessageEntity> chatMessage = new ArrayList<ChatMessageEntity>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id));
            chatMessage = queryBuilder.build().list();
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }
        return chatMessage;
    }

    /**
     * 分页取得私信列表，每页20条
     */
    public static List<ChatMessageEntity> getPrivateChatMessageOffset(long room_id, int offset) {
        List<ChatMessageEntity> chatMessage = new ArrayList<ChatMessageEntity>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id));
            // Page index, not row offset, is passed in: for example, offset 2 skips 40 rows and
            // returns rows 40 to 59. greenDAO only accepts an offset together with a limit, which
            // is why both are set.
            queryBuilder.offset(offset * 20);
            queryBuilder.limit(20);
            chatMessage = queryBuilder.build().list();
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }
        return chatMessage;
    }

    /**
     * 取得私信数量
     */
    public static int getPrivateChatMessageCount(long room_id) {
        // Counts by loading every row of the room into memory and taking the list size; any
        // failure yields 0.
        List<ChatMessageEntity> chatMessage = new ArrayList<ChatMessageEntity>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id));
            chatMessage = queryBuilder.build().list();
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }
        return chatMessage.size();
    }

    /**
     * 取得最后一条消息
     */
    public static ChatMessageEntity getLastMessageFromRoom(long room_id) {
        // Not wrapped in try/catch, so query exceptions reach the caller. Returns null when there
        // is no session or the room is empty; "last" means the highest Id.
        DaoSession daoSession = YZBApplication.getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id));
            queryBuilder.orderDesc(ChatMessageEntityDao.Properties.Id);
            queryBuilder.limit(1);
            return queryBuilder.build().unique();
        }
        return null;
    }


    /**
     * 取得对面的最后一条消息
     */
    public static List<ChatMessageEntity> getLastPrivateMessageList(long room_id) {
        DaoSession daoSession = YZBApplication.getDaoSession();
        if (daoSession != null) {
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            // By_self false restricts the match to messages written by the other party.
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id),
                    ChatMessageEntityDao.Properties.By_self.eq(false));
            queryBuilder.orderDesc(ChatMessageEntityDao.Properties.Id);
            queryBuilder.limit(1);
            // list() rather than unique(), so a room with no peer message gives an empty list;
            // null is returned only when there is no DaoSession.
            return queryBuilder.build().list();
        }
        return null;
    }


    /**
     * 取得最后一条消息
     *
     */
    public static ChatMessageEntity getLastChatSection(long roomid) {

        try {
            DaoSession daoSession = YZBApplication.getDaoSession();
            if (daoSession != null) {
                QueryBuilder<ChatMessageEntity> queryBuilder =
                        daoSession.getChatMessageEntityDao().queryBuilder();

                // Rows whose time section is null are skipped, so the result is the newest row
                // that carries a time section, which may be older than the room's newest message.
                queryBuilder.where(
                        ChatMessageEntityDao.Properties.Chat_room_id.eq(roomid),
                        ChatMessageEntityDao.Properties.Time_section.isNotNull());

                queryBuilder.orderDesc(ChatMessageEntityDao.Properties.Id);
                queryBuilder.limit(1);
                return queryBuilder.build().unique();
            }
        } catch (Exception e) {
            LogUtils.log(ChatUtil.class, e.toString());
        }


        return null;
    }



    /**
     * 判断消息是否已缓存
     */
    public static boolean isMessageCacheExists(ChatMessageEntity chatMessageEntity, long room_id) {
        // A server id of 0 or less, or a null entity, is reported as not cached. The match must be
        // in the given room, so the same server id in another room does not count.
        if (chatMessageEntity != null && chatMessageEntity.getServer_id() > 0) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            QueryBuilder<ChatMessageEntity> queryBuilder =
                    daoSession.getChatMessageEntityDao().queryBuilder();
            queryBuilder.where(
                    ChatMessageEntityDao.Properties.Server_id.eq(chatMessageEntity.getServer_id()),
                    ChatMessageEntityDao.Properties.Chat_room_id.eq(room_id));
            queryBuilder.limit(1);
            if (queryBuilder.build().unique() != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * An empty or null IM user returns at once without a request. Any pending request tagged with
     * this IM user is cancelled before the new one starts.
     */
    public static void syncUserBaseInfo(final Context context, final String imUser, final int from) {

        if (TextUtils.isEmpty(imUser)) {
            return;
        }

        OkGoConfig.getInstance().cancelTag(imUser);

        ApiHelper.getUserSimpleInfo(imUser, "", imUser, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity user = response.body();
                if (user != null) {
                    ChatUserEntity chatUserEntity = new ChatUserEntity();
                    chatUserEntity.setImUser(user.getImUser());
                    chatUserEntity.setLogourl(user.getLogoUrl());
                    chatUserEntity.setNickname(user.getNickname());
                    chatUserEntity.setNumber(user.getName());

                    // The fetched profile is cached on every non-null response, even when no event
                    // is posted below.
                    ChatUserUtil.saveUserinfoToCache(chatUserEntity);

                    // The event is posted only for a non-negative from code and when both avatar
                    // URL and nickname are present; from becomes the EventBusMessage code that
                    // subscribers match on.
                    if (from >= 0 && !TextUtils.isEmpty(chatUserEntity.getLogourl())
                            && !TextUtils.isEmpty(chatUserEntity.getNickname())) {
                        EventBusMessage busMessage = new EventBusMessage(from);
                        busMessage.setObject(chatUserEntity);
                        EventBus.getDefault().post(busMessage);
                    }
                }
            }
        });

    }

    /**
     * Same fetch-and-cache flow as the overload above, but it reports the result to a listener
     * instead of posting an EventBus message.
     */
    public static void syncUserBaseInfo(final Context context, final String imUser, final ValueListener<String> eventCallback) {

        if (TextUtils.isEmpty(imUser)) {
            return;
        }
        OkGoConfig.getInstance().cancelTag(imUser);

        ApiHelper.getUserSimpleInfo(imUser, "", imUser, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity user = response.body();
                if (user != null) {
                    ChatUserEntity chatUserEntity = new ChatUserEntity();
                    chatUserEntity.setImUser(user.getImUser());
                    chatUserEntity.setLogourl(user.getLogoUrl());
                    chatUserEntity.setNickname(user.getNickname());
                    chatUserEntity.setNumber(user.getName());

                    ChatUserUtil.saveUserinfoToCache(chatUserEntity);

                    if (eventCallback != null) {
                        // Hands the user's name (stored as the number field), not the nickname, to
                        // the listener; with a null listener the profile is still cached.
                        eventCallback.onValue(user.getName());
                    }
                }
            }
        });
    }

    /**
     * 通过环信user打开私聊
     *
     * @param callImUser 环信user
     */
    public static void openChatRoomById(Context context, String callImUser) {

        // Chatting with yourself is refused with a toast. The comparison is on the current user's
        // IM id, so a null callImUser simply fails the check.
        if (YZBApplication.getCurrentUser().getNew_imuser().equals(callImUser)) {
            ToastUtils.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        // A cached profile lets the chat open immediately; otherwise the profile is fetched first
        // and the screen opens only after a non-null response.
        ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(callImUser);
        if (chatUserEntity != null) {
            long room_id = ChatRoomUtil.createOrQueryRoom("2",
                    chatUserEntity.getImUser(), YZBApplication.getImUserId());
            ChatMessageEntity entity = getLastMessageFromRoom(room_id);
            // Only the room's single newest row is checked; if its send state is 19 it is set to
            // 16 and written back before the chat screen opens.
            if (entity != null && entity.getSend_state() == 19) {
                entity.setSend_state(16);
                DaoSession daoSession = YZBApplication.getDaoSession();
                if (daoSession != null) {
                    daoSession.getChatMessageEntityDao().update(entity);
                }
            }
            // SingleChatActivity receives the peer's IM user, nickname and room id under these
            // extra keys.
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", chatUserEntity.getImUser());
            intent.putExtra("key_im_nickname", chatUserEntity.getNickname());
            intent.putExtra("key_room_id", room_id);

            context.startActivity(intent);
        } else {

            // 从服务器同步，获取对方的基本信息
            OkGoConfig.getInstance().cancelTag(callImUser);

            // On a cache miss the profile is fetched, cached and given a room, then the screen
            // opens; a null body does nothing. The send-state update done on the cached path is
            // not applied here.
            ApiHelper.getUserSimpleInfo(callImUser, "", callImUser, new StatusCodeCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {
                    UserSimpleEntity user = response.body();
                    if (user != null) {

                        ChatUserEntity entity = new ChatUserEntity();
                        entity.setNickname(user.getNickname());
                        entity.setNumber(user.getName());
                        entity.setImUser(user.getImUser());
                        entity.setLogourl(user.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(entity);
                        long room_id = ChatRoomUtil.createOrQueryRoom("2",
                                entity.getImUser(), YZBApplication.getImUserId());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", user.getImUser());
                        intent.putExtra("key_im_nickname", user.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 通过环信user打开私聊
     *
     * @param callImUser 环信user
     */
    public static void openChatRoomById(Context context, String callImUser, String id) {
        // Same flow as the two-argument overload, plus the id passed on as the "last_message_id"
        // extra on both paths; this overload skips the send-state update.
        if (YZBApplication.getCurrentUser().getNew_imuser().equals(callImUser)) {
            ToastUtils.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(callImUser);
        if (chatUserEntity != null) {
            long room_id = ChatRoomUtil.createOrQueryRoom("2",
                    chatUserEntity.getImUser(), YZBApplication.getImUserId());
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", chatUserEntity.getImUser());
            intent.putExtra("key_im_nickname", chatUserEntity.getNickname());
            intent.putExtra("key_room_id", room_id);
            intent.putExtra("last_message_id", id);
            context.startActivity(intent);
        } else {

            // 从服务器同步，获取对方的基本信息

            OkGoConfig.getInstance().cancelTag(callImUser);

            ApiHelper.getUserSimpleInfo(callImUser, "", callImUser, new StatusCodeCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {
                    UserSimpleEntity user = response.body();
                    if (user != null) {

                        ChatUserEntity entity = new ChatUserEntity();
                        entity.setNickname(user.getNickname());
                        entity.setNumber(user.getName());
                        entity.setImUser(user.getImUser());
                        entity.setLogourl(user.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(entity);
                        long room_id = ChatRoomUtil.createOrQueryRoom("2",
                                entity.getImUser(), YZBApplication.getImUserId());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", user.getImUser());
                        intent.putExtra("key_im_nickname", user.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        intent.putExtra("last_message_id", id);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 通过靓号打开私聊
     */
    public static void openChatRoomByNumber(Context context, String number) {


        // The self check compares against the current user's name (number) rather than the IM id.
        if (YZBApplication.getCurrentUser().getName().equals(number)) {
            ToastUtils.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        // Looks up the cached profile by number; rooms are still keyed by the IM user found in
        // that profile.
        ChatUserEntity entity = ChatUserUtil.getChatUserinfoByNumber(number);
        if (entity != null) {
            long room_id = ChatRoomUtil.createOrQueryRoom("2",
                    entity.getImUser(), YZBApplication.getImUserId());
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", entity.getImUser());
            intent.putExtra("key_im_nickname", entity.getNickname());
            intent.putExtra("key_room_id", room_id);
            context.startActivity(intent);
        } else {
            // 从服务器同步，获取对方的基本信息
            OkGoConfig.getInstance().cancelTag(number);
            // The server is queried by number; the number is passed twice in the call's first two
            // arguments.
            ApiHelper.getUserSimpleInfoByNumber(number, number, new StatusCodeCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {
                    UserSimpleEntity user = response.body();
                    if (user != null) {

                        // A profile without an IM user is dropped, because the room and the chat
                        // screen both need one.
                        if (TextUtils.isEmpty(user.getImUser())) {
                            return;
                        }

                        ChatUserEntity entity = new ChatUserEntity();
                        entity.setNickname(user.getNickname());
                        entity.setNumber(user.getName());
                        entity.setImUser(user.getImUser());
                        entity.setLogourl(user.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(entity);
                        long room_id = ChatRoomUtil.createOrQueryRoom("2",
                                entity.getImUser(), YZBApplication.getImUserId());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", user.getImUser());
                        intent.putExtra("key_im_nickname", user.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        context.startActivity(intent);
                    }
                }


            });
        }
    }

    /**
     * 通知服务器,私信已读
     */
    public static void readMessage(String imUser, PrivateLetter privateLetter) {

        // The POST is tagged with the peer's IM user, sends the letter's message id as text under
        // "toMessageId" and the peer as "toImuser", and ignores the response.
        PostRequest request = (PostRequest) OkGoConfig.post(ApiUrls.READ_MESSAGE).tag(imUser);

        // The empty boolean array fills OkGo's varargs replace flag, so its default behaviour
        // applies.
        request.params("toMessageId", "" + privateLetter.getMessageId(), new boolean[0]);
        request.params("toImuser", imUser, new boolean[0]);

        request.execute(new JsonResultCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }


    /**
     * Converts each letter through PrivateLetter.getChatMessage; a null list yields an empty list,
     * not null.
     */
    public static List<ChatMessageEntity> getChatMessageEntityFromPrivateLetter(List<PrivateLetter> privateLetterList) {
        List<ChatMessageEntity> chatMessageEntityList = new ArrayList<>();
        if (privateLetterList != null) {
            for (PrivateLetter p : privateLetterList) {
                chatMessageEntityList.add(p.getChatMessage());
            }
        }
        return chatMessageEntityList;
    }

    /**
     * Same conversion, but each letter is given the room id through getChatMessage(roomId).
     */
    public static List<ChatMessageEntity> getChatMessageEntityFromPrivateLetter(List<PrivateLetter> privateLetterList, long roomId) {
        List<ChatMessageEntity> chatMessageEntityList = new ArrayList<>();
        if (privateLetterList != null) {
            for (PrivateLetter p : privateLetterList) {
                chatMessageEntityList.add(p.getChatMessage(roomId));
            }
        }
        return chatMessageEntityList;
    }


    /**
     * 根据ROOM_ID删除指定房间的消息
     */
    public static void deleteMessageFromRoomId(long room_id) {
        try {
            // Room ids of 0 or below delete nothing. The delete runs as a single bulk query, and
            // any failure is only logged.
            if (room_id > 0) {
                DaoSession daoSession = YZBApplication.getDaoSession();
                QueryBuilder<ChatMessageEntity> queryBuilder =
                        daoSession.getChatMessageEntityDao().queryBuilder();
                queryBuilder.where(ChatMessageEntityDao.Properties.Chat_room_id.eq(
                        room_id));
                DeleteQuery<ChatMessageEntity> deleteQuery = queryBuilder.buildDelete();
                // Entities already loaded stay in the DAO's identity scope after the rows are
                // deleted.
                deleteQuery.executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception ex) {
            LogUtils.log(ChatUtil.class, ex.toString());
        }
    }
}
