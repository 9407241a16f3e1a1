package com.valvivio.video.activity_new.activity.message;

import com.valvivio.video.bean.user.User;
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity;

import com.brivatix.video.activity_new.activity.message.NewFriendsActivity;


import json.OkGoConfig;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.meiqia.core.bean.MQConversation;
import com.meiqia.core.callback.OnGetMQConversationsCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brivatix.video.activity_new.activity.NotificationTrendActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.dialog.IgnoreUnreadDialog;
import com.valvivio.video.activity_new.item.MessageRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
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
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.utils.ActivityManagerUtil;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view_new.EmptyLayout;

import app.chat.AppPrefs;
import app.net.ApiUrls;
import com.renrovia.common.util.JsonUtils;
import app.net.ServerParams;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import lib.support.feedback.core.FeedbackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：分组消息和私信
 */
public class MessageActivity extends BaseInjectActivity {

    private static final int WHAT_REMOVE_HINT = 3;
    /**************************************************标题栏*****************************************************/
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.fl_common_title)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.iv_title_msg)
    AppCompatImageView icMsgFlag;
    @BindView(R.id.iv_title_friends)
    AppCompatImageView mFriends;
    @BindView(R.id.iv_title_fun)
    View mInviteFriends;
    @BindView(R.id.iv_title_clear)
    AppCompatImageView commonCleanBtn;
    /**************************************************标题栏*****************************************************/

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;

    @BindView(R.id.double_click_tips)
    AppCompatTextView clickTips;

    private MessageRvAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private List messageList;
    private AppPrefs prefs;
    private IgnoreUnreadDialog clearDialog;
    private BaseActivity.SoftRefHandler delayHandler;
    private List<Integer> unreadPositions;
    private int unreadCursor = 0;
    private boolean hasUnread;
    private List<String> latestMessageIds;
    private static long lastClickTime;
    private FeedbackHelper chatSdk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        prefs = AppPrefs.getInstance(getApplicationContext());
        messageList = new ArrayList<>();
        unreadPositions = new ArrayList<>();
        latestMessageIds = new ArrayList<>();
        chatSdk = FeedbackHelper.getInstance(getApplicationContext());
        chatSdk.initialize(getApplication(), "YOUR_APP_KEY");//注册
        messageAdapter = new MessageRvAdapter(this, mRecyclerView);
        tvCommonTitle.setText(R.string.tab_title_message);
        emptyLayout.setEmptyContent(R.drawable.ic_no_firends, getString(R.string.empty_no_data_title));
        // The hint shows until the delayed message fires 2 s later and sets the preference. If the
        // screen is destroyed first, onDestroy drops the message and the hint appears again next
        // time.
        if (!prefs.getBoolean("key_first_message", false)) {
            clickTips.setVisibility(View.VISIBLE);
            delayHandler = new BaseActivity.SoftRefHandler<>(mActivity);
            Message message = Message.obtain();
            message.what = WHAT_REMOVE_HINT;
            delayHandler.sendMessageDelayed(message, 2000);
        } else clickTips.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        setMeiqiaCustomerInfo();

        EventBus.getDefault().register(this);

        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // 处理各种类型跳转
                if (adapterPosition >= messageList.size()) return;
                Object object = messageList.get(adapterPosition);
                if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                    NewMessageGroupEntityArray.MessageEntity entity = (NewMessageGroupEntityArray.MessageEntity) object;
                    // Clears only the in-memory unread count; the list is not redrawn here.
                    entity.setUnread(0);
                    // 客服消息
                    if (entity.getType() == 3) {
                        startMeiqiaChat();
                    } else if (entity.getType() == 4) {
                        ShareUtils.share(mActivity);
                    } else if(entity.getType() == 1){
                        Intent intent = new Intent(mActivity, NewFriendsActivity.class);
                        intent.putExtra("extra_message_group_id", entity.getGroupid());
                        intent.putExtra("extra_message_group_name", entity.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }else if (entity.getType() == 5) {
                        Intent intent = new Intent(mActivity, NotificationTrendActivity.class);
                        intent.putExtra("extra_message_group_id", entity.getGroupid());
                        intent.putExtra("extra_message_group_name", entity.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }  else {
                        Intent intent = new Intent(mActivity, SecretaryActivity.class);
                        intent.putExtra("extra_message_group_id", entity.getGroupid());
                        intent.putExtra("extra_message_group_name", entity.getTitle());
                        intent.putExtra("extra_message_group_icon", entity.getIcon());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                    // Posted after any group click. Since this activity also subscribes, it
                    // triggers refreshPrivateSessions here too.
                    EventBus.getDefault().post(new EventBusMessage(10));
                } else if (object instanceof PrivateLetter) {
                    PrivateLetter privateLetter = (PrivateLetter) object;
                    // Only message type "2" opens a chat; other types show a toast.
                    if ("2".equals(privateLetter.getMessageType())) {
                        ChatMessageEntity lastMessage = ChatUtil.getLastMessageFromRoom(ChatRoomUtil.createOrQueryRoom(privateLetter));
                        if (lastMessage != null) {
                            // Opening the room moves a last message in send state 19 to 16 in the
                            // local database.
                            if (lastMessage.getSend_state() == 19) {
                                lastMessage.setSend_state(16);
                                DaoSession session = YZBApplication.getDaoSession();
                                if (session != null) {
                                    session.getChatMessageEntityDao().update(lastMessage);
                                }
                            }
                        }
                        ChatUtil.openChatRoomById(mActivity, privateLetter.getImUser(), privateLetter.getLastMessageId());
                    } else {
                        ToastUtils.show(mActivity, getString(R.string.chat_no_support));
                    }
                }
            }
        });
        // 创建滑动菜单。
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                if (position >= messageList.size()) return;
                Object obj = messageList.get(position);
                if (obj instanceof PrivateLetter) {
                    PrivateLetter privateLetter = (PrivateLetter) obj;
                    if (!"2".equals(privateLetter.getMessageType())) return;
                    if (privateLetter.getUnReadMessageCount() > 0) {
                        SwipeMenuItem readItem = new SwipeMenuItem(mActivity);
                        readItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.message_un_read_color));
                        readItem.setTextColor(Color.WHITE);
                        readItem.setText(R.string.mask_read);
                        readItem.setTextSize(12);
                        readItem.setHeight(-1);
                        readItem.setWidth(DensityUtil.dp2px(mActivity, 63));
                        swipeRightMenu.addMenuItem(readItem);

                        readItem = new SwipeMenuItem(mActivity);
                        readItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                        readItem.setTextColor(Color.WHITE);
                        readItem.setText(R.string.delete);
                        readItem.setTextSize(12);
                        readItem.setHeight(-1);
                        readItem.setWidth(DensityUtil.dp2px(mActivity, 48));
                        swipeRightMenu.addMenuItem(readItem); // 添加一条右侧菜单。
                    } else {
                        SwipeMenuItem readItem = new SwipeMenuItem(mActivity);
                        readItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                        readItem.setTextColor(Color.WHITE);
                        readItem.setText(R.string.delete);
                        readItem.setTextSize(12);
                        readItem.setHeight(-1);
                        readItem.setWidth(DensityUtil.dp2px(mActivity, 63));
                        swipeRightMenu.addMenuItem(readItem); // 添加一条右侧菜单。
                    }
                }
            }
        });

        // 响应菜单点击事件。
        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu(); // 先关闭菜单。

                // Rejects positions past the adapter's end before the list lookup below.
                if (adapterPosition >= messageAdapter.getItemCount())
                    return;
                int menuPosition = menuBridge.getPosition();
                // Menu index 0 means "mark read" only when unread > 0. For a row without unread it
                // is the lone delete button, which is why case 0 re-checks the count.
                switch (menuPosition) {
                    case 0: // 标为已读的按钮。
                        Object obj = messageList.get(adapterPosition);
                        if (obj instanceof PrivateLetter) {
                            //标记该会话已读
                            PrivateLetter privateLetter = (PrivateLetter) obj;
                            if (privateLetter.getUnReadMessageCount() > 0)
                                markConversationRead(adapterPosition);
                            else deleteConversation(adapterPosition);
                        }
                        break;
                    case 1: // 删除按钮
                        deleteConversation(adapterPosition);
                        break;
                }
            }
        });
        // 设置适配器。
        mRecyclerView.setAdapter(messageAdapter);


    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == WHAT_REMOVE_HINT) {
            clickTips.setVisibility(View.GONE);
            prefs.putBoolean("key_first_message", true);
        }
    }

    @Override
    protected void loadData() {
        loadServiceUnread();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The unread total is saved for other screens on both back paths, the system back and the
        // title back button.
        prefs.putInt("unread_message_count", getUnreadMessageCount());
    }

    @OnClick({R.id.iv_common_back, R.id.iv_title_friends, R.id.iv_title_fun, R.id.iv_title_clear, R.id.tv_common_title, R.id.iv_title_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                prefs.putInt("unread_message_count", getUnreadMessageCount());
                finish();
                break;
            case R.id.tv_common_title:
                // Scrolls to the top only on the second tap within one second.
                if (!isDoubleClick()) return;
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.iv_title_friends:
                UmengReporter.reportEvent("mine_find_friend_contact");
                startActivity(new Intent(this, MyFriendsActivity.class));
                break;
            case R.id.iv_title_fun:
                UmengReporter.reportEvent("message_friends_search_btn");
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.iv_title_clear:
                if (hasUnread) {
                    if (clearDialog == null) {
                        clearDialog = new IgnoreUnreadDialog(mActivity, new IgnoreUnreadDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                markAllRead();
                            }
                        });
                    }
                    clearDialog.show();
                } else ToastUtils.showRes(mActivity, R.string.no_unread_msg);
                break;

            case R.id.iv_title_msg:
                if (hasUnread) scrollToNextUnread();
                else ToastUtils.showRes(mActivity, R.string.no_unread_msg);
                break;
        }
    }

    /**
     * Unread positions are rebuilt on every tap, so the cursor indexes into a fresh list. When the
     * cursor reaches the last index it resets to 0 and scrolls to the first unread row.
     */
    private void scrollToNextUnread() {
        unreadPositions.clear();
        for (Object object : messageList) {
            if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                NewMessageGroupEntityArray.MessageEntity entity = (NewMessageGroupEntityArray.MessageEntity) object;
                if (entity.getUnread() > 0) {
                    unreadPositions.add(messageList.indexOf(entity));
                }
            } else if (object instanceof PrivateLetter) {
                PrivateLetter letter = (PrivateLetter) object;
                if (letter.getUnReadMessageCount() > 0) {
                    unreadPositions.add(messageList.indexOf(letter));
                }
            }
        }
        if (unreadPositions.size() > 0) {
            if (unreadCursor < unreadPositions.size() - 1) {
                scrollToListPosition(unreadPositions.get(unreadCursor));
                unreadCursor++;
            } else {
                unreadCursor = 0;
                scrollToListPosition(unreadPositions.get(0));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending hint message so it cannot touch views after destruction.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage event) {
        synchronized (this) {
            // Events arriving before the first successful load, while the list is empty, are
            // dropped.
            if (isFinishing() || messageList == null || messageList.size() == 0 || event == null)
                return;

            //更新nick
            if (event.getWhat() == 9) {
                for (int i = 0; i < messageList.size(); i++) {
                    Object obj = messageList.get(i);
                    if (obj instanceof PrivateLetter) {
                        // Event 9 must carry a ChatUserEntity. Every private row with the same
                        // imUser gets the new nickname and avatar.
                        ChatUserEntity entity = (ChatUserEntity) event.getObject();
                        if (entity.getImUser().equals(((PrivateLetter) obj).getImUser())) {
                            ((PrivateLetter) messageList.get(i)).setNickname(entity.getNickname());
                            ((PrivateLetter) messageList.get(i)).setAvatar(entity.getLogourl());
                        }
                    }
                }
                messageAdapter.setList(messageList);
            } else if (event.getWhat() == 7) {
                icMsgFlag.setImageResource(R.drawable.icon_unread_msg);
                hasUnread = true;
                if (event.getObject() instanceof PrivateLetter) {
                    PrivateLetter letter = (PrivateLetter) event.getObject();
                    boolean insert = false;
                    for (int i = 0; i < messageList.size(); i++) {
                        Object obj = messageList.get(i);
                        if (obj instanceof PrivateLetter) {
                            PrivateLetter messageItem = (PrivateLetter) obj;
                            if (messageItem.getImUser().equals(letter.getImUser())) {
                                messageItem.setMessageContent(letter.getMessageContent());
                                messageItem.setMessageId(letter.getMessageId());
                                messageItem.setMessageTime(letter.getMessageTime());
                                messageItem.setMessageContentType(letter.getMessageContentType());
                                // An incoming letter for an existing row bumps its unread count
                                // and posts event 33. The exception is when the foreground screen
                                // is a SingleChatActivity for that same imUser.
                                Activity activity = ActivityManagerUtil.getInstance().getCurrentActivity();
                                if (activity instanceof SingleChatActivity) {
                                    String imUser = ((SingleChatActivity) activity).getIMUser();
                                    if (!messageItem.getImUser().equals(imUser)) {
                                        messageItem.setUnReadMessageCount(messageItem.getUnReadMessageCount() + 1);
                                        EventBus.getDefault().post(new EventBusMessage(33));
                                    }
                                } else {
                                    messageItem.setUnReadMessageCount(messageItem.getUnReadMessageCount() + 1);
                                    EventBus.getDefault().post(new EventBusMessage(33));
                                }
                                messageAdapter.setList(messageList);
                                return;
                            }
                        }
                    }
                    // A letter for a new imUser is inserted in front of the first private row,
                    // i.e. just after the groups. It is appended at the end when no private row
                    // exists yet.
                    for (int i = 0; i < messageList.size(); i++) {
                        Object obj = messageList.get(i);
                        if (obj instanceof PrivateLetter) {
                            letter.setUnReadMessageCount(letter.getUnReadMessageCount() + 1);
                            EventBus.getDefault().post(new EventBusMessage(33));
                            messageList.add(i, letter);
                            insert = true;
                            break;
                        } else {
                            insert = false;
                        }
                    }
                    if (!insert) {
                        letter.setUnReadMessageCount(letter.getUnReadMessageCount() + 1);
                        EventBus.getDefault().post(new EventBusMessage(33));
                        messageList.add(messageList.size(), letter);
                    }
                    if (!TextUtils.isEmpty(letter.getImUser())) {
                        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(letter.getImUser());
                        if (chatUserinfo != null) {
                            letter.setAvatar(chatUserinfo.getLogourl());
                            letter.setNickname(chatUserinfo.getNickname());
                        }
                    }
                    messageAdapter.setList(messageList);
                }
            } else if (event.getWhat() == 10 || 37 == event.getWhat()) {
                refreshPrivateSessions();
            }
        }
    }

    @Override
    protected void removeDuplicateData(List list) {
        // Walks j backwards from the end, so removing list.get(j) does not shift the indices still
        // to be visited for the current i.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                PrivateLetter item1 = (PrivateLetter) list.get(j);
                PrivateLetter item2 = (PrivateLetter) list.get(i);
                if (item1.getImUser() != null && item2.getImUser() != null && item1.getImUser().equals(item2.getImUser())) {
                    list.remove(j);
                }
            }
        }
    }

    /*************************************************美洽客服模块*********************************************/

    private void setMeiqiaCustomerInfo() {
        // The stored phone value is split on underscores. The second part is used only when there
        // are exactly two parts, so "a_b" gives "b" and anything else gives "".
        String[] names = TextFormatUtils.splitUnderscore(AppPrefs.getInstance(this).getString("login_phone_number", ""));
        String userName = names.length == 2 ? names[1] : "";
        if (YZBApplication.getCurrentUser() != null) {
            chatSdk.setUserInfo("", userName, AppPrefs.getInstance(this).getName2(), YZBApplication.getCurrentUser().getLogourl(), "");
        }
    }

    private void initMeiqia(String key) {
        com.meiqia.core.MQManager.setDebugMode(false);
        MQConfig.init(this, key, new com.meiqia.core.callback.OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                User currentUser = YZBApplication.getCurrentUser();
                // The customer-service chat opens only when a feedback token is stored. Otherwise
                // success does nothing.
                if (!TextUtils.isEmpty(prefs.getString("user_feed_back_token"))) {
                    MQConfig.isShowClientAvatar = true;
                    MQImage.setImageLoader(new GlideImageLoader());

                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", currentUser.getNickname());
                    clientInfo.put("avatar", currentUser.getLogourl());
                    // Any gender value other than "female" is sent with the male label.
                    if ("female".equals(currentUser.getGender())) {
                        clientInfo.put("gender", "女");
                    } else {
                        clientInfo.put("gender", "男");
                    }
                    clientInfo.put("tel", prefs.getString("login_phone_number"));
                    clientInfo.put("comment", prefs.getString("user_feed_back_token"));
                    com.meiqia.meiqiasdk.util.MQIntentBuilder mqIntentBuilder = new com.meiqia.meiqiasdk.util.MQIntentBuilder(MessageActivity.this);
                    mqIntentBuilder.setClientInfo(clientInfo);
                    mqIntentBuilder.setCustomizedId(prefs.getString("user_feed_back_token"));
                    Intent intent = mqIntentBuilder.build();
                    MessageActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showWithDuration(MessageActivity.this, "int failure message = " + message, Toast.LENGTH_SHORT);
            }
        });
        configMeiqiaUi();
    }

    private void configMeiqiaUi() {
        //修改顶部栏的对齐方式
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black;
    }

    /*********************************************美洽客服模块end******************************************/

    /**
     * 消息未读数统计
     */
    private int getUnreadMessageCount() {
        // Sums group unread counts and private-letter unread counts over the whole list. A null
        // list gives 0.
        int msCount = 0;
        if (messageList != null) {
            for (int i = 0, length = messageList.size(); i < length; i++) {
                Object object = messageList.get(i);
                if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                    msCount += ((NewMessageGroupEntityArray.MessageEntity) object).getUnread();
                } else if (object instanceof PrivateLetter) {
                    msCount += ((PrivateLetter) object).getUnReadMessageCount();
                }
            }
        }
        LogUtils.debug("getUnreadMessageCount", "" + msCount);
        return msCount;
    }


    /**
     * 加载私信
     */
    private void refreshPrivateSessions() {
        final List<PrivateLetter> dataList = new ArrayList<>();
        List<PrivateLetter> pls = new ArrayList<>();
        for (Object item : messageList) {
            if (item instanceof PrivateLetter)
                pls.add((PrivateLetter) item);
        }
        // Existing private rows are removed before the request. They come back only through
        // mergeLocalLetters in onFinish, which runs on error too, so local history still appears
        // when the request fails.
        messageList.removeAll(pls);
        OkGoConfig.<ChatSessionArray>get(ApiUrls.PRIVATE_SESSIONS)
                .tag(this)
                .retryCount(1)
                .execute(new RetvalCallback<ChatSessionArray>() {
                    @Override
                    public void onErrorInfo(String ret, String msg) {
                        super.onErrorInfo(ret, msg);
                        ToastUtils.show(MessageActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Response<ChatSessionArray> response) {
                        ChatSessionArray array = response.body();
                        if (isFinishing() || array == null || array.getMessages() == null || array.getMessages().size() == 0)
                            return;
                        for(ChatSessionEntity entity:array.getMessages()){
                            String senderId = entity.getImSession();
                            // Ids are appended on every refresh and never cleared. markAllRead
                            // sends only the last one recorded.
                            latestMessageIds.add(entity.getLatestMessageId());
                            if(!TextUtils.isEmpty(senderId)){
                                ChatUserEntity user = ChatUserUtil.getChatUserinfo(senderId);
                                PrivateLetter privateLetter = entity.getLastMessage();
                                privateLetter.setImUser(senderId);
                                privateLetter.setUnReadMessageCount(entity.getUnreadCount());
                                privateLetter.setLastMessageId(entity.getLatestMessageId());
                                if (user != null) {
                                    privateLetter.setAvatar(user.getLogourl());
                                    privateLetter.setNickname(user.getNickname());
                                }
                                //获取当前会话最新一条消息
                                long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter.getMessageType(), senderId, YZBApplication.getImUserId());
                                ChatUtil.getLastMessageFromRoom(roomId);
                                int messageCount = ChatUtil.getPrivateChatMessageCount(roomId);
                                // A server session is kept only if the local room already has
                                // messages or the server reports unread ones.
                                if ((messageCount > 0 || privateLetter.getUnReadMessageCount() > 0)) {
                                    dataList.add(privateLetter);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The unread flag is set here from the group rows alone and set again
                        // inside mergeLocalLetters once private rows are merged back.
                        if (getUnreadMessageCount() > 0) {
                            hasUnread = true;
                            icMsgFlag.setImageResource(R.drawable.icon_unread_msg);
                        } else {
                            hasUnread = false;
                            icMsgFlag.setImageResource(R.drawable.icon_no_msg);
                        }
                        mergeLocalLetters(dataList);
                        ServerParams.updateNewMessageIcon(MessageActivity.this, messageList);
                    }
                });
    }

    /**
     * 全部标为已读
     */
    private void markAllRead() {
        // Rooms whose last message is in send state 19 are moved to state 16 in the local database
        // before the server call.
        for (Object item : messageList) {
            if (item instanceof PrivateLetter) {
                ChatMessageEntity lastMessage = ChatUtil.getLastMessageFromRoom(ChatRoomUtil.createOrQueryRoom((PrivateLetter) item));
                if (lastMessage != null && lastMessage.getSend_state() == 19) {
                    lastMessage.setSend_state(16);
                    DaoSession session = YZBApplication.getDaoSession();
                    if (session != null) {
                        session.getChatMessageEntityDao().update(lastMessage);
                    }
                }
            }
        }
        // With no session ids recorded, only the local state changes and the list is not reloaded.
        if (latestMessageIds.size() <= 0) {
            return;
        }
        OkGoConfig.<String>post(ApiUrls.MARK_ALL_READ)
                .tag(this)
                .params("lastMsgId", latestMessageIds.get(latestMessageIds.size() - 1))
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onLotusError(int code, String msg) {
                        super.onLotusError(code, msg);
                        ToastUtils.show(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (data != null && !isFinishing()) {
                            "ok".equals(JsonUtils.getString(data, "retval"));
                        }
                    }
                });
        // Reloads at once, without waiting for the mark-all response.
        loadData();
    }

    private void markConversationRead(final int position) {
        final PrivateLetter letter = (PrivateLetter) messageList.get(position);
        final long roomId = ChatRoomUtil.createOrQueryRoom("2", letter.getImUser(), YZBApplication.getImUserId());
        //先本地已读
        List<ChatMessageEntity> list = ChatUtil.getPrivateChatMessageOffset(roomId, 20);
        final String user = letter.getImUser();
        final String serverId = letter.getLastMessageId();
        // The row is marked read locally before the server call, so the badge clears at once even
        // if the request fails.
        letter.setUnReadMessageCount(0);
        messageList.set(position, letter);
        messageAdapter.setList(messageList);
        final String historyID = getHistoryMessageId(list);
        // Prefers the row's server message id. When that is empty it falls back to the newest
        // non-zero server id among the last 20 local messages, or "0" if none has one.
        final String messageId = TextUtils.isEmpty(serverId) ? historyID : serverId;
        //标记服务端已读
        OkGoConfig.<String>post(ApiUrls.MARK_SESSION_READ)
                .tag(this)
                .params("toImuser", letter.getImUser())
                .params("lastMsgId", messageId)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onErrorInfo(String ret, String msg) {
                        super.onErrorInfo(ret, msg);
                        ToastUtils.show(mActivity, msg);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (data != null && !isFinishing() && "ok".equals(JsonUtils.getString(data, "retval"))) {
                            // Only after the server answers "ok" is history fetched from messageId
                            // and saved into the local room.
                            fetchAndSaveHistory(messageId, user, roomId);
                        }
                    }
                });
    }

    private void scrollToListPosition(final int position) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        // A target above the first visible row, or below the last one, is brought into view with
        // scrollToPosition.
        if (position <= firstPosition) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // For a visible target, getChildAt takes an index relative to the first visible row.
            // Scrolling by the child's top aligns that row with the top of the list.
            int top = mRecyclerView.getChildAt(position - firstPosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void fetchAndSaveHistory(final String messageId, final String senderId, final long roomId) {
        OkGoConfig.<PrivateLetterResultEntity>get(ApiUrls.PRIVATE_HISTORY)
                .tag(this)
                .params("lastMessageId", messageId)
                .params("sender", senderId)
                .retryCount(1)
                .execute(new JsonResultCallback<PrivateLetterResultEntity>() {
                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity entity = response.body();
                        if (!isFinishing() && entity != null && entity.getRetinfo() != null) {
                            List<ChatMessageEntity> chatMessageList = ChatUtil.getChatMessageEntityFromPrivateLetter(entity.getRetinfo().getMessages(), roomId);
                            ChatUtil.saveChatMessageList(chatMessageList);
                        }
                    }
                });
    }

    /**
     * Scans from the end of the list towards the start and returns the first non-zero server id.
     * Returns "0" for a null or empty list or when all ids are 0.
     */
    private String getHistoryMessageId(List<ChatMessageEntity> list) {
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ChatMessageEntity entity = list.get(i);
                if (entity.getServer_id() != 0) {
                    return String.valueOf(entity.getServer_id());
                }
            }
        }
        return "0";
    }

    private void deleteConversation(final int position) {
        final PrivateLetter item = (PrivateLetter) messageList.get(position);
        OkGoConfig.<String>get(ApiUrls.DELETE_SESSION)
                .tag(this)
                .params("sender", item.getImUser())
                .retryCount(1)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onErrorInfo(String ret, String msg) {
                        super.onErrorInfo(ret, msg);
                        ToastUtils.show(MessageActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Removes the row that was tapped, wherever it has moved while the request
                        // was in flight.
                        messageList.remove(item);
                        //同时删掉本地数据库表
                        final long roomId = ChatRoomUtil.createOrQueryRoom(item);
                        ChatUtil.deleteMessageFromRoomId(roomId);
                        ChatRoomUtil.deleteRoom(roomId);
                        messageAdapter.setList(messageList);
                    }
                });
    }


    /**
     * lastClickTime is static, so taps are compared across instances. The timestamp is updated
     * only on taps that are not double taps. Taps at 0 and 600 ms return true; a third at 1200 ms
     * is compared with 0, returns false and records 1200.
     */
    public static boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentInterval = currentTimeMillis - lastClickTime;
        if (0 < currentInterval && currentInterval < 1000) {
            return true;
        } else {
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    /**
     * 加载重新定义的所有分组的消息
     */
    private void loadMessageGroups(final int meiqiaUnread) {
        OkGoConfig.<NewMessageGroupEntityArray>get(ApiUrls.MESSAGE_GROUPS)
                .tag(this)
                .retryCount(0)
                .execute(new RetvalCallback<NewMessageGroupEntityArray>() {
                    @Override
                    public void onErrorInfo(String ret, String msg) {
                        super.onErrorInfo(ret, msg);
                        ToastUtils.show(MessageActivity.this, msg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        // Reads the adapter count when the group request finishes, before any
                        // private rows from refreshPrivateSessions have arrived.
                        if (messageAdapter.getItemCount() <= 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<NewMessageGroupEntityArray> response) {
                        isFinishing();
                        NewMessageGroupEntityArray retval = response.body();
                        messageList.clear();
                        if (retval != null && !isFinishing()) {
                            for (NewMessageGroupEntityArray.MessageEntity item : retval.getGroups()) {
                                // The group of type 3 takes its unread count from the
                                // customer-service SDK (see loadServiceUnread) rather than from
                                // the server value.
                                if (3 == item.getType()) {
                                    item.setUnread(meiqiaUnread);
                                }
                                messageList.add(item);
                            }
                            //刷新数据适配器
                            Collections.reverse(messageList);
                            refreshPrivateSessions();
                            messageAdapter.setList(messageList);

                            for (NewMessageGroupEntityArray.MessageEntity entity : retval.getGroups()) {
                                if (entity.getUnread() > 0 && !entity.getTitle().equals(MessageActivity.this.getString(R.string.new_friend))) {
                                    break;
                                }
                            }
                            // Posts event 33 once if the group titled with the new-friend string
                            // has unread items.
                            for (NewMessageGroupEntityArray.MessageEntity entity : retval.getGroups()) {
                                if (entity.getUnread() > 0 && entity.getTitle().equals(MessageActivity.this.getString(R.string.new_friend))) {
                                    EventBus.getDefault().post(new EventBusMessage(33));
                                    break;
                                }
                            }
                        }

                    }
                });
    }


    /*****************************************美洽消息数*****************************************/
    private void loadServiceUnread() {
        // Group loading waits for the SDK's unread list. Its size becomes the type 3 unread count,
        // and a failure falls back to 0.
        com.meiqia.core.MQManager.getInstance(this).getMQConversations(new OnGetMQConversationsCallback() {
            @Override
            public void onSuccess(List<MQConversation> list) {
                loadMessageGroups(list.size());
            }

            @Override
            public void onFailure(int i, String s) {
                loadMessageGroups(0);
            }
        });
    }

    //打开美洽客服
    private void startMeiqiaChat() {
        // Each tap re-runs SDK setup with the stored key before opening the chat.
        initMeiqia(prefs.getString("key_mei_qia"));
        com.meiqia.core.MQManager.setDebugMode(false);
    }
    /*****************************************美洽消息数*****************************************/

    /*****************************************合并本地*****************************************/

    private void mergeLocalLetters(List<PrivateLetter> originDatas) {
        List<PrivateLetter> dbResult = new ArrayList<>();
        DaoSession session = YZBApplication.getDaoSession();
        try {
            // Loads every stored chat message and keeps only those sent or received by the current
            // user. Any exception, including a null session, is logged and leaves dbResult empty,
            // so only the server rows are shown.
            List<ChatMessageEntity> chatMessageEntities = session.getChatMessageEntityDao().getSession().loadAll(ChatMessageEntity.class);
            //服务端返回的结果，与之前的本地历史混合在一起
            if (chatMessageEntities.size() > 0) {
                for (int i = 0; i < chatMessageEntities.size(); i++) {
                    ChatMessageEntity chatMessageEntity = chatMessageEntities.get(i);
                    if (chatMessageEntity.getReceiver_imuser().equals(YZBApplication.getCurrentUser().getNew_imuser())
                            || chatMessageEntity.getSender_imuser().equals(YZBApplication.getCurrentUser().getNew_imuser())) {
                        //找到该消息对应的用户的昵称，图像
                        PrivateLetter privateLetter = new PrivateLetter();
                        ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(chatMessageEntity.getSender_imuser());
                        if (chatMessageEntity.getSender_imuser().equals(YZBApplication.getCurrentUser().getNew_imuser()))
                            chatUserEntity = ChatUserUtil.getChatUserinfo(chatMessageEntity.getReceiver_imuser());
                        if (chatUserEntity != null) {
                            if (chatUserEntity.getImUser().equals(YZBApplication.getCurrentUser().getNew_imuser()))
                                continue;
                            privateLetter.setAvatar(chatUserEntity.getLogourl());
                            privateLetter.setNickname(chatUserEntity.getNickname());
                        }
                        privateLetter.setMessageContent(chatMessageEntity.getMessage_content());
                        privateLetter.setMessageTime(String.valueOf(chatMessageEntity.getMessage_send_time()));
                        privateLetter.setMessageContentType(chatMessageEntity.getMessage_content_type());
                        if (chatMessageEntity.getSender_imuser().equals(YZBApplication.getCurrentUser().getNew_imuser()))
                            privateLetter.setImUser(chatMessageEntity.getReceiver_imuser());
                        else
                            privateLetter.setImUser(chatMessageEntity.getSender_imuser());
                        privateLetter.setLastMessageId(chatMessageEntity.getServer_id() + "");
                        privateLetter.setMessageType(chatMessageEntity.getMessage_type());
                        int unreadActual = 0;
                        // A local row counts as one unread only when its send state is 19 and its
                        // content type is "6". Otherwise it contributes 0.
                        if (chatMessageEntity.getSend_state() == 19 && chatMessageEntity.getMessage_content_type().equals("6")) {
                            unreadActual = 1;
                        }
                        privateLetter.setUnReadMessageCount(unreadActual);
                        // Local rows without both a nickname and an avatar are dropped. So are
                        // rows whose counterpart resolves to the current user (the continue
                        // above).
                        if (TextUtils.isEmpty(privateLetter.getNickname()) || TextUtils.isEmpty(privateLetter.getAvatar()))
                            continue;
                        dbResult.add(privateLetter);
                    }
                }

            }
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
        }
        if (dbResult.size() > 0) {
            // A server row with unread > 0 writes its own count plus the database row's own unread
            // flag (at most 1) onto the database row for the same imUser. For example, server
            // unread 3 with a flagged database row gives 4.
            for (PrivateLetter privateLetter1 : originDatas) {
                for (PrivateLetter privateLetter2 : dbResult) {
                    if (!TextUtils.isEmpty(privateLetter1.getImUser()) && !TextUtils.isEmpty(privateLetter2.getImUser())
                            && privateLetter2.getImUser().equals(privateLetter1.getImUser())) {
                        if (privateLetter1.getUnReadMessageCount() > 0) {
                            privateLetter2.setUnReadMessageCount(privateLetter1.getUnReadMessageCount() + privateLetter2.getUnReadMessageCount());
                        }
                    }
                }
            }
        }
        originDatas.addAll(dbResult);
        //按消息时间从大到小排列
        Collections.sort(originDatas, new Comparator<PrivateLetter>() {
            @Override
            public int compare(PrivateLetter o1, PrivateLetter o2) {
                // Sorts newest first by parsing the time strings as ints. For times 200 and 150
                // the result is 150 - 200 = -50, so the 200 row comes first. Collections.sort is
                // stable, so on equal times server rows, added before database rows, keep the
                // lead.
                return Integer.parseInt(o2.getMessageTime()) - Integer.parseInt(o1.getMessageTime());
            }
        });
        // Must run after the sort. For each imUser it keeps the earliest row, which is the newest
        // one, and drops later duplicates. Every element is cast to PrivateLetter, so the list
        // must hold nothing else. Rows with a null imUser are never treated as duplicates.
        removeDuplicateData(originDatas);
        messageList.addAll(originDatas);
        messageAdapter.setList(messageList);

        if (getUnreadMessageCount() > 0) {
            hasUnread = true;
            icMsgFlag.setImageResource(R.drawable.icon_unread_msg);
        } else {
            hasUnread = false;
            icMsgFlag.setImageResource(R.drawable.icon_no_msg);
        }
    }

    /*****************************************合并本地*****************************************/
}
