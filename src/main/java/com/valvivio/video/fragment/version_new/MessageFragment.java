/*
 * Drives a message tab that shows one mixed list: message groups from the server first, then
 * one-to-one private-letter sessions. A full reload runs as a chain. loadMeiqiaSessions asks the
 * customer-service SDK (MQManager) for its conversations and passes their count to
 * loadNewMessageGroups. That method rebuilds messageList from the groups and then calls
 * loadChatSessions, which replaces every PrivateLetter row. EventBus events patch rows in place or
 * restart part of the chain, and swipe menus call markLetterRead or deletePrivateLetter. All of
 * these share messageList and adapter, which only initViews creates, so every callback depends on
 * initViews having run.
 */
package com.valvivio.video.fragment.version_new;

import com.valvivio.video.bean.user.User;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.meiqia.core.callback.OnGetMQConversationsCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.valvivio.video.activity_new.activity.message.GlideImageLoader;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity;
import com.brivatix.video.activity_new.activity.message.NewFriendsActivity;
import com.valvivio.video.activity_new.activity.message.SecretaryActivity;
import com.valvivio.video.activity_new.item.MessageRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.utils.ActivityManagerUtil;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.view_new.EmptyLayout;

import app.net.ApiUrls;
import app.net.ServerParams;
import app.chat.AppPrefs;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class MessageFragment extends BaseBindFragment {

    @BindView(R.id.iv_common_back)
    AppCompatImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.fl_common_title)
    FrameLayout fl_common_title;
    @BindView(R.id.view_space)
    View view_space;
    @BindView(R.id.iv_title_fun)
    AppCompatImageView iv_title_fun;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;//空视图
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;//刷新布局

    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Read for the SDK client id, the feedback token and the login phone number used when the
     * customer-service chat is opened.
     */
    private AppPrefs prefs;
    /**
     * Raw list holding both NewMessageGroupEntityArray.MessageEntity and PrivateLetter objects,
     * with groups placed before letters. Click and swipe positions index straight into it, so
     * after every change it is handed back through adapter.setList(messageList) to keep the rows
     * and these indices aligned.
     */
    private List messageList;//消息
    private MessageRvAdapter adapter;//适配器

    /**
     * Single ButterKnife click handler for the three title and message views; each case opens at
     * most one activity.
     */
    @OnClick({R.id.iv_title_friends, R.id.iv_title_fun, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_friends://我的好友
                startActivity(new Intent(mActivity, MyFriendsActivity.class));
                break;
            case R.id.iv_title_fun://邀请好友
                UmengReporter.reportEvent("message_friends_search_btn");
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.tv_message:
                break;
        }
    }


    /**
     * Pairs with the EventBus.register call in initViews. Any exception thrown while unregistering
     * is printed and ignored so the view teardown still completes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and inside synchronized(this). Every event is dropped while the
     * fragment is not added or while messageList is null or empty, and that includes the reload
     * codes 10, 37 and 47.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventMessage) {
        synchronized (this) {
            if (isAdded()) {
                if (messageList != null && messageList.size() != 0) {
                    if (eventMessage != null) {
                        // Event code 9 carries a ChatUserEntity. Every PrivateLetter row whose
                        // imUser matches gets that user's nickname and logourl avatar, and then
                        // the list is pushed once.
                        if (eventMessage.getWhat() == 9) {
                            for (int i = 0; i < messageList.size(); i++) {
                                Object item = messageList.get(i);
                                if (item instanceof PrivateLetter) {
                                    ChatUserEntity userEntity = (ChatUserEntity) eventMessage.getObject();
                                    if (userEntity.getImUser().equals(((PrivateLetter) item).getImUser())) {
                                        ((PrivateLetter) messageList.get(i)).setNickname(userEntity.getNickname());
                                        ((PrivateLetter) messageList.get(i)).setAvatar(userEntity.getLogourl());
                                    }
                                }
                            }
                            adapter.setList(messageList);
                            return;
                        } else if (eventMessage.getWhat() == 7) {
                            Object object = eventMessage.getObject();
                            if (!(object instanceof PrivateLetter)) {
                                return;
                            }
                            // 更新消息未读标志
                            PrivateLetter newIncomingLetter = (PrivateLetter) object;
                            for (int i = 0; i < messageList.size(); i++) {
                                Object item = messageList.get(i);
                                if (item instanceof PrivateLetter) {
                                    PrivateLetter privateLetter = (PrivateLetter) item;
                                    if (privateLetter.getImUser().equals(newIncomingLetter.getImUser())) {
                                        // 更新未读消息的时间戳和最后一条消息内容
                                        // 影响私信红点的几个属性如下：
                                        privateLetter.setMessageContent(newIncomingLetter.getMessageContent());
                                        privateLetter.setMessageId(newIncomingLetter.getMessageId());
                                        privateLetter.setMessageTime(newIncomingLetter.getMessageTime());
                                        privateLetter.setMessageContentType(newIncomingLetter.getMessageContentType());
                                        // The unread count is raised and event 33 is posted unless
                                        // the top activity is a SingleChatActivity already
                                        // chatting with this same imUser. Example: while chatting
                                        // with "u1", a letter from "u1" only updates content and
                                        // time, but a letter from "u2" raises u2's count by one
                                        // and posts 33.
                                        Activity activity = ActivityManagerUtil.getInstance().getTopActivity();
                                        if (activity instanceof SingleChatActivity) {
                                            String imUser = ((SingleChatActivity) activity).getIMUser();
                                            if (!privateLetter.getImUser().equals(imUser)) {
                                                privateLetter.setUnReadMessageCount(privateLetter.getUnReadMessageCount() + 1);
                                                EventBus.getDefault().post(new EventBusMessage(33));
                                            }
                                        } else {
                                            //在消息页面直接刷新,添加新消息，已有消息计数
                                            privateLetter.setUnReadMessageCount(privateLetter.getUnReadMessageCount() + 1);
                                            EventBus.getDefault().post(new EventBusMessage(33));
                                        }

                                        adapter.setList(messageList);
                                        // Returning here means only the first row matching the
                                        // imUser is updated, and the insert path below is skipped.
                                        return;
                                    }
                                }
                            }

                            // 当前是新消息, 需要插在新的消息之后, 原来的消息之前
                            // 因为可能在群组的消息之后, 所以不能直接 0, 要从头遍历接着用 add() 方法操作前面的元素.
                            boolean hasAdded = false;
                            for (int i = 0; i < messageList.size(); i++) {
                                Object item = messageList.get(i);
                                if (!(item instanceof PrivateLetter)) {
                                    continue;
                                }
                                newIncomingLetter.setUnReadMessageCount(newIncomingLetter.getUnReadMessageCount() + 1);
                                EventBus.getDefault().post(new EventBusMessage(33));
                                messageList.add(i, newIncomingLetter);
                                hasAdded = true;
                                break;
                            }
                            // When the list holds only groups, the letter is appended after them,
                            // which still keeps groups ahead of letters.
                            if (!hasAdded) {
                                // 列表中还没有私信时，添加到末尾
                                newIncomingLetter.setUnReadMessageCount(newIncomingLetter.getUnReadMessageCount() + 1);
                                EventBus.getDefault().post(new EventBusMessage(33));
                                messageList.add(messageList.size(), newIncomingLetter);
                            }
                            // The nickname and avatar come from the locally stored chat user info.
                            // Because the same object was already inserted, the row shows them
                            // once setList runs.
                            if (!TextUtils.isEmpty(newIncomingLetter.getImUser())) {
                                ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(newIncomingLetter.getImUser());
                                if (chatUserinfo != null) {
                                    newIncomingLetter.setAvatar(chatUserinfo.getLogourl());
                                    newIncomingLetter.setNickname(chatUserinfo.getNickname());
                                }
                            }
                            adapter.setList(messageList);
                            return;
                        } else if (eventMessage.getWhat() == 10) {
                            loadChatSessions();
                        } else if (37 == eventMessage.getWhat()) {
                            loadChatSessions();//获取聊天列表
                        } else if (47 == eventMessage.getWhat()) {
                            loadMeiqiaSessions();//加载美洽
                        }
                    }
                }
            }
        }

    }

    /**
     * Every return to the fragment reruns the full load chain through initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 删除一对一的聊天
     */
    private void deletePrivateLetter(final int position) {
        // The row is read now, and the same letter object is removed when the response arrives.
        final PrivateLetter privateLetter = (PrivateLetter) messageList.get(position);

        ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.DELETE_CHAT_SESSION).tag(this))
                .params("sender", privateLetter.getImUser(), new boolean[0]))
                .retryCount(1))
                .execute(new RetvalCallback<String>() {

                    // The letter is removed by object identity rather than by position, so rows
                    // that shifted while the request was running do not remove the wrong entry.
                    // The local room for the letter is then looked up, its stored messages are
                    // deleted, and then the room itself. Any exception is printed, and
                    // adapter.setList is skipped if the exception happens before it.
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            messageList.remove(privateLetter);
                            long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter);
                            ChatUtil.deleteMessageFromRoomId(roomId);
                            ChatRoomUtil.deleteRoom(roomId);
                            adapter.setList(messageList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // On a server error, messageList is left untouched and only the error text is
                    // shown as a toast.
                    @Override
                    public void onErrorInfo(String errorCode, String errorMessage) {
                        super.onErrorInfo(errorCode, errorMessage);
                        ToastUtils.show(mActivity, errorMessage);
                    }
                });
    }

    /**
     * 加载new: message group, like 日常秘书, 新朋友 etc.
     */
    private void loadNewMessageGroups(final int count) {
        ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.MESSAGE_GROUP_LIST).tag(this))
                .retryCount(0))
                .execute(new RetvalCallback<NewMessageGroupEntityArray>() {

                    // Called with the SDK conversation count. The refresh spinner is stopped here
                    // and again in onFinish, so it also stops when the request fails.
                    @Override
                    public void onSuccess(Response<NewMessageGroupEntityArray> response) {
                        try {
                            if (!mActivity.isFinishing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            NewMessageGroupEntityArray array = response.body();

                            // The list is cleared before the null check. When the body is null or
                            // the activity is finishing, nothing is added back and setList is not
                            // called from this branch.
                            messageList.clear();


                            if (array != null && !mActivity.isFinishing()) {
                                List<NewMessageGroupEntityArray.MessageEntity> groups = array.getGroups();//消息分组列表
                                for (NewMessageGroupEntityArray.MessageEntity g : groups) {
                                    // Only groups of type 3 take the count passed in. Example: if
                                    // the SDK returned 3 conversations, that group shows unread 3
                                    // whatever the server reported.
                                    if (3 == g.getType()) {
                                        g.setUnread(count);
                                    }
                                }
                                // Groups are shown in the reverse of the server's order, and after
                                // the clear above they form the head of the list.
                                Collections.reverse(groups);//反序
                                messageList.addAll(groups);
                                // loadChatSessions is asynchronous. The groups are pushed to the
                                // adapter immediately, and the letters are appended only when that
                                // second response arrives.
                                loadChatSessions();//获取聊天列表
                                adapter.setList(messageList);

                                // At most one event 33 is posted: the loop stops at the first
                                // group whose title equals the localized new_friend string and
                                // whose unread count is above zero.
                                for (NewMessageGroupEntityArray.MessageEntity entity : array.getGroups()) {
                                    if (entity.getUnread() > 0 && entity.getTitle().equals(getString(R.string.new_friend))) {//新朋友有新消息
                                        EventBus.getDefault().post(new EventBusMessage(33));
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Null checks guard the second finishRefresh, because this may run after the
                    // view or activity has gone.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mActivity != null && !mActivity.isFinishing() && smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onErrorInfo(String errorCode, String errorMessage) {
                        super.onErrorInfo(errorCode, errorMessage);
                        ToastUtils.show(mActivity, errorMessage);
                    }
                });
    }

    /**
     * 标记私信已读
     */
    private void markLetterRead(int position) {
        final PrivateLetter privateLetter;
        String imUser;
        String messageId;

        privateLetter = (PrivateLetter) messageList.get(position);
        // Room type "2" is passed explicitly, matching the one-to-one check in the click and swipe
        // handlers.
        final long chatRoomId = ChatRoomUtil.createOrQueryRoom("2", privateLetter.getImUser(), YZBApplication.getImUserId());
        List<ChatMessageEntity> messages = ChatUtil.getPrivateChatMessage(chatRoomId);
        imUser = privateLetter.getImUser();

        messageId = privateLetter.getLastMessageId();

        // 都掉接口告诉服务器标记消息已读
        privateLetter.setUnReadMessageCount(0);
        messageList.set(position, privateLetter);
        adapter.setList(messageList);//通知刷新数据

        String lastSendMessageId = findLastSentMessageId(messages);
        if (TextUtils.isEmpty(messageId)) {
            messageId = lastSendMessageId;
        }

        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.MARK_MESSAGE_READ).tag(this))
                .params("lastMessageId", messageId, new boolean[0]))
                .params("sender", imUser, new boolean[0]))
                .retryCount(1))
                .execute(new JsonResultCallback<PrivateLetterResultEntity>() {

                    // The messages the server returns are converted into entities for the room
                    // resolved before the request and saved to the local database. Nothing is
                    // saved when the fragment has detached or the body or its retinfo is null.
                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity privateLetterResultEntity = response.body();

                        try {
                            if (isAdded() && privateLetterResultEntity != null
                                    && privateLetterResultEntity.getRetinfo() != null) {
                                // 保存私信到数据库
                                ChatUtil.saveChatMessageList(ChatUtil.getChatMessageEntityFromPrivateLetter(
                                        privateLetterResultEntity.getRetinfo().getMessages(), chatRoomId));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 配置美洽UI
     */
    private void configMeiqiaUi() {
        // 修改标题位置和左上角返回键图标
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black;
    }

    /**
     * 获取美洽消息数量后，再加载消息分组
     */
    private void loadMeiqiaSessions() {
        // This is the first step of a full reload. Both outcomes go on to loadNewMessageGroups,
        // with 0 on failure, so the groups still load when the SDK call fails.
        final com.meiqia.core.MQManager meiqiaManager = com.meiqia.core.MQManager.getInstance(mActivity);

        meiqiaManager.getMQConversations(new OnGetMQConversationsCallback() {

            @Override
            public void onFailure(int i, String s) {
                loadNewMessageGroups(0);//传入新消息的条数
            }

            @Override
            public void onSuccess(List<com.meiqia.core.bean.MQConversation> list) {
                // The value passed on is the number of conversations the SDK returned, and it ends
                // up as the type-3 group's unread count.
                loadNewMessageGroups(list.size());//传入新消息的条数
            }
        });
    }

    /**
     * The SDK client id is read from the "key_mei_qia" preference. Debug mode is switched off
     * again after startMeiqia has already done so.
     */
    private void openMeiqia() {
        // 美洽初始化
        startMeiqia(prefs.getString("key_mei_qia"));
        com.meiqia.core.MQManager.setDebugMode(false);
    }

    /**
     * 获取聊天列表
     */
    private void loadChatSessions() {
        ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.CHAT_SESSION_LIST).tag(this))
                .retryCount(1))
                .execute(new RetvalCallback<ChatSessionArray>() {

                    // When the fragment is detached or the response has no sessions, messageList
                    // keeps its old letters. Otherwise every existing PrivateLetter is removed and
                    // the rows are rebuilt from the sessions and appended after the groups.
                    @Override
                    public void onSuccess(Response<ChatSessionArray> response) {
                        ChatSessionArray array = response.body();
                        if (isAdded() && array != null && array.getMessages() != null &&
                                array.getMessages().size() != 0) {
                            // 去掉原列表中的PrivateLetter
                            List<PrivateLetter> oldPrivateLetters = new ArrayList<>();
                            for (Object object : messageList) {
                                if (object instanceof PrivateLetter) {
                                    oldPrivateLetters.add((PrivateLetter) object);
                                }
                            }
                            messageList.removeAll(oldPrivateLetters);
                            List<PrivateLetter> PrivateLetters = new ArrayList<>();
                            for (ChatSessionEntity entity : array.getMessages()) {
                                // Sessions with an empty imSession are skipped. Each kept
                                // session's last message becomes the row, carrying the session's
                                // unread count and latest message id.
                                String currentUserID = entity.getImSession();
                                if (!TextUtils.isEmpty(currentUserID)) {
                                    ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(currentUserID);
                                    PrivateLetter privateLetter = entity.getLastMessage();
                                    privateLetter.setImUser(currentUserID);//userid
                                    privateLetter.setUnReadMessageCount(entity.getUnreadCount());
                                    privateLetter.setLastMessageId(entity.getLatestMessageId());
                                    if (chatUserinfo != null) {
                                        privateLetter.setAvatar(chatUserinfo.getLogourl());
                                        privateLetter.setNickname(chatUserinfo.getNickname());
                                    }
                                    long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter.getMessageType(), privateLetter.getImUser(), YZBApplication.getImUserId());
                                    ChatMessageEntity messageEntity = ChatUtil.getLastMessageFromRoom(roomId);
                                    // A session appears only if its local room already holds a
                                    // message or it has unread messages. Example: a session with
                                    // unreadCount 0 and no stored messages is dropped from the
                                    // list.
                                    if (messageEntity != null || privateLetter.getUnReadMessageCount() > 0) {
                                        PrivateLetters.add(privateLetter);
                                    }
                                }
                            }
                            messageList.addAll(PrivateLetters);
                            // The full list, groups included, is passed to
                            // ServerParams.updateNewMessageIcon before the adapter refresh.
                            ServerParams.updateNewMessageIcon(mActivity, messageList);
                            adapter.setList(messageList);//通知刷新数据
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onErrorInfo(String errorCode, String errorMessage) {
                        super.onErrorInfo(errorCode, errorMessage);
                        ToastUtils.show(mActivity, errorMessage);
                    }
                });
    }

    /**
     * Creates the shared list and adapter, wires pull-to-refresh to initData, and registers for
     * EventBus. The registration is undone in onDestroyView. Load-more is disabled, so only
     * pull-down refresh is offered.
     */
    @Override
    protected void initViews() {
        ivCommonBack.setVisibility(View.GONE);
        fl_common_title.setVisibility(View.GONE);

        prefs = AppPrefs.getInstance(mActivity);
        messageList = new ArrayList<>();//消息列表
        adapter = new MessageRvAdapter(mActivity, recyclerView);
        tvCommonTitle.setText(R.string.tab_title_message);
        smartRefreshLayout.setEnableLoadMore(false);//加载更多
        smartRefreshLayout.setEnableRefresh(true);//刷新
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));//列表
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayoutRequest) {
                initData();//加载数据
            }
        });
        EventBus.getDefault().register(this);
        //init列表点击事件
        recyclerView.setOnItemClickListener(new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the end of messageList are ignored, which guards against clicks
                // on rows from a stale adapter state.
                if (position >= messageList.size()) {
                    return;
                }
                // 点击的是 group
                Object item = messageList.get(position);
                if (item instanceof NewMessageGroupEntityArray.MessageEntity) {
                    NewMessageGroupEntityArray.MessageEntity messageEntity = (NewMessageGroupEntityArray.MessageEntity) item;
                    // The unread count is cleared locally before navigating, but the adapter is
                    // not refreshed at this point.
                    messageEntity.setUnread(0);
                    //点击的是系统的私信
                    if (messageEntity.getType() == 3) {
                        openMeiqia();//打开美洽
                    } else if (messageEntity.getType() == 4) {
                        ShareUtils.share(mActivity);
                    } else if (messageEntity.getType() == 1) {//点击的是新朋友
                        Intent intent = new Intent(mActivity, NewFriendsActivity.class);
                        intent.putExtra("extra_message_group_id", messageEntity.getGroupid());
                        intent.putExtra("extra_message_group_name", messageEntity.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    } else {//点击的是其它类型
                        Intent intent = new Intent(mActivity, SecretaryActivity.class);
                        intent.putExtra("extra_message_group_id", messageEntity.getGroupid());
                        intent.putExtra("extra_message_group_name", messageEntity.getTitle());
                        intent.putExtra("extra_message_group_icon", messageEntity.getIcon());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                } else if (item instanceof PrivateLetter) {
                    PrivateLetter message = (PrivateLetter) item;
                    // Only letters whose message type is "2" open a chat; their local count is
                    // zeroed first. Letters of any other type only show the chat_no_support toast.
                    if ("2".equals(message.getMessageType())) {// 1V1聊天
                        message.setUnReadMessageCount(0);
                        ChatUtil.openChatRoomById(mActivity, message.getImUser(), message.getLastMessageId());
                    } else {// 多人聊天
                        ToastUtils.show(mActivity, getString(R.string.chat_no_support));
                    }
                }
            }
        });
        //左滑删除click
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {//左滑删除
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The viewType argument is used as a messageList index and checked against the
                // list size. Group rows and letters whose type is not "2" get no menu items.
                if (viewType >= messageList.size()) {
                    return;
                }
                Object item = messageList.get(viewType);
                if (item instanceof PrivateLetter) {
                    PrivateLetter message = (PrivateLetter) item;
                    if ("2".equals(message.getMessageType())) {// 1V1聊天
                        // An unread letter gets two items: "mark read" (63dp wide) at menu
                        // position 0, then "delete" (48dp) at position 1. A read letter gets only
                        // "delete" (63dp) at position 0.
                        if (message.getUnReadMessageCount() > 0) {// 有新消息，可点击变成已读或删除
                            com.yanzhenjie.recyclerview.SwipeMenuItem maskRead = new com.yanzhenjie.recyclerview.SwipeMenuItem(mActivity);
                            maskRead.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.message_un_read_color));
                            maskRead.setTextColor(Color.WHITE);
                            maskRead.setText(R.string.mask_read);
                            maskRead.setTextSize(12);
                            maskRead.setHeight(Color.WHITE);
                            maskRead.setWidth(DensityUtil.dp2px(mActivity, 63));
                            rightMenu.addMenuItem(maskRead);
                            com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(mActivity);
                            deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                            deleteItem.setTextColor(Color.WHITE);
                            deleteItem.setText(R.string.delete);
                            deleteItem.setTextSize(12);
                            deleteItem.setHeight(Color.WHITE);
                            deleteItem.setWidth(DensityUtil.dp2px(mActivity, 48));
                            rightMenu.addMenuItem(deleteItem);
                        } else {// 无新消息可删除
                            com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(mActivity);
                            deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                            deleteItem.setTextColor(Color.WHITE);
                            deleteItem.setText(R.string.delete);
                            deleteItem.setTextSize(12);
                            deleteItem.setHeight(Color.WHITE);
                            deleteItem.setWidth(DensityUtil.dp2px(mActivity, 63));
                            rightMenu.addMenuItem(deleteItem);
                        }
                    }
                }
            }
        });

        //左滑删除监听
        recyclerView.setOnItemMenuClickListener(new com.yanzhenjie.recyclerview.OnItemMenuClickListener() {//左滑删除监听
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before the checks, so it closes even when the click is then
                // ignored.
                menuBridge.closeMenu();

                if (adapterPosition >= adapter.getItemCount()) {
                    return;
                }
                // Position 0 is not trusted to be "mark read". The letter's current unread count
                // decides: above zero marks it read, and zero deletes it. This matches how the
                // menu was built for that count.
                int menuPosition = menuBridge.getPosition(); // 菜单项位置
                switch (menuPosition) {
                    case 0:// 第一项是标为已读或删除
                        Object item = messageList.get(adapterPosition);
                        if (item instanceof PrivateLetter) {
                            PrivateLetter message = (PrivateLetter) item;
                            if (message.getUnReadMessageCount() > 0) {// 标为已读
                                markLetterRead(adapterPosition);
                            } else {// 删除
                                deletePrivateLetter(adapterPosition);
                            }
                        }
                        break;
                    case 1:// 第二项是删除
                        deletePrivateLetter(adapterPosition);
                        break;
                }
            }
        });
        // The adapter is attached only after all the listeners above are set.
        recyclerView.setAdapter(adapter);
    }

    /**
     * This is the entry point for both pull-to-refresh and onResume. It always starts the full
     * chain: SDK conversations, then groups, then chat sessions.
     */
    @Override
    protected void initData() {
        loadMeiqiaSessions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    /**
     * 初始化美洽！
     */
    private void startMeiqia(String clientId) {
        com.meiqia.core.MQManager.setDebugMode(false);
        MQConfig.init(mActivity, clientId, new com.meiqia.core.callback.OnInitCallback() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showWithDuration(mActivity, "int failure message = " + s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String clientId) {
                User userEntity = YZBApplication.getCurrentUser();
                if (!TextUtils.isEmpty(prefs.getString("user_feed_back_token"))) {
                    MQConfig.isShowClientAvatar = true;
                    MQImage.setImageLoader(new GlideImageLoader());
                    HashMap<String, String> clientInfo = new HashMap<>();
                    // The client info sent to the SDK holds the current user's nickname, avatar,
                    // gender, phone and feedback token. The token also serves as the customized
                    // id, so one token maps to one SDK client.
                    clientInfo.put("name", userEntity.getNickname());
                    clientInfo.put("avatar", userEntity.getLogourl());
                    // Gender is mapped as "female" to "女". Every other value, null included,
                    // becomes "男".
                    if ("female".equals(userEntity.getGender())) {
                        clientInfo.put("gender", "女");
                    } else {
                        clientInfo.put("gender", "男");
                    }
                    clientInfo.put("tel", prefs.getString("login_phone_number"));
                    clientInfo.put("comment", prefs.getString("user_feed_back_token"));

                    com.meiqia.meiqiasdk.util.MQIntentBuilder intentBuilder = new com.meiqia.meiqiasdk.util.MQIntentBuilder(mActivity);
                    intentBuilder.setClientInfo(clientInfo);
                    intentBuilder.setCustomizedId(prefs.getString("user_feed_back_token"));
                    Intent intent = intentBuilder.build();
                    startActivity(intent);
                }
            }

        });
        configMeiqiaUi();
    }

    /**
     * Find the last sent message's ID in "sent" messages
     *
     * @param messages the messages need to search
     * @return message's id on server
     */
    private String findLastSentMessageId(List<ChatMessageEntity> messages) {
        if (messages != null && messages.size() > 0) {
            for (int i = (messages.size() - 1); i >= 0; i--) {
                if (messages.get(i).getSend_state() == 16) {
                    ChatMessageEntity messageEntity = messages.get(i);
                    return String.valueOf(messageEntity.getServer_id());
                }
            }
        }
        return "";
    }
}
