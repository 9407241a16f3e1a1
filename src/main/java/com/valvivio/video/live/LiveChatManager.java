/*
 * Runs a bottom-sheet chat panel for an activity, holding a conversation list and a one-to-one
 * chat screen, plus a side screen opened from the list's header entry. showChatDialog inflates the
 * dialog once, builds the list through initTabsAndPager and createPersonView, and builds the chat
 * screen through initChatView. refreshPersonList and loadChatSessions rebuild the list: local
 * header entries first, then server sessions that already have local history. openChat switches to
 * one peer, showing local pages before asking the server for newer letters, while sendTextMessage
 * adds the outgoing text at once and settles its state when the reply arrives. EventBus events,
 * delivered on the main thread, update rows, append incoming letters or reload the current screen.
 * Callers must set chatMode, chatType, imUser, lastMessageId and chatRoomId before openChat, and
 * must call release to unregister from EventBus.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.MessageQueueAdapter;
import com.valvivio.video.adapter.recycler.ChatPersonGroupAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.SignatureUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.chat_new.object.SendMsgResult;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.chat_new.object.entity.SendMsgResultEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import callback.ValueListener;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ServerParams;
import app.net.ToastUtil;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看页面聊天管理类，1V1 和群聊
 */
public class LiveChatManager {

    /**
     * Tab labels; onPageSelected switches their text colors and the indicators under them to
     * follow the selected pager page.
     */
    TextView personTab, groupTab;
    private TextView personIndicator, groupIndicator;
    private LayoutInflater inflater;
    /**
     * Oldest local page currently shown. loadMessages points it at the newest page, and each
     * scroll to the top counts it down by one, stopping at 0.
     */
    private int pageIndex;//本地消息分页索引
    private int currentPageIndex;//选择的页面index
    //1v1聊天用到的各种view
    private View personGroupView;
    private ViewPager personPager;
    /**
     * Rows for the side screen's list. initSecretaryView replaces the list and its adapter each
     * time the screen is opened.
     */
    private List<NewMessageItemEntityArray.ItemsEntity> secretaryItems;
    private MessageQueueAdapter secretaryAdapter;
    private PullToRefreshListView secretaryList;
    private View secretaryView;
    /**
     * Mixed list shared by reference with personAdapter: ChatHeaderItem entries first, then
     * PrivateLetter rows. Only createPersonView assigns a new list, so every change to it must be
     * followed by an adapter notify before the rows show it.
     */
    private List chatItems;
    private View chatView;
    private EditText inputEdit;
    //各种参数
    private Activity activity;  //当前的activity
    /**
     * Every assignment in this class sets it to 1, so the back handlers in the chat and side
     * screens always reach refreshPersonList.
     */
    private int sourceType = 1;
    /**
     * Peer number taken from the user cache when a list row is clicked; sendPresetMessage sends it
     * with the preset request.
     */
    private String userNumber;//用户的唯一ID
    private int chatType = 2;//聊天类型，2-从聊天列表进入 1-直接打开指定用户的聊天
    /**
     * Peer of the open conversation. Sending, matching incoming letters, reporting, following and
     * loadUserInfo all read it, so it must be assigned before openChat runs.
     */
    private String imUser;//识别ID
    private int chatMode;//当前聊天模式
    /**
     * Cursor sent as lastMessageId to the letter-list endpoint. When it is empty, loadMessages
     * replaces it with the newest local server id; showChatDialog and event 37 clear it.
     */
    private String lastMessageId;//当前拉取的最后一条ID
    private String imNickname;//用户昵称
    /**
     * Local room for the open peer. openChat sets it from createOrQueryRoom with message type "2",
     * and every local page query, the cache check and each outgoing entity use it.
     */
    private long chatRoomId;//聊天室ID
    private String sendBlockReason;//发送消息的限制原因
    /**
     * openChat resets this to false, and only a loadChatImStatus reply sets it again, so the send
     * button refuses text until that check has answered.
     */
    private boolean canSend;//是否能发送消息
    /**
     * Peer passed to the constructor. When fromPlayer is false, loadChatSessions pins this peer to
     * the top of the list, and personAdapter also receives it.
     */
    private String initialImUser = "";//初始聊天对象ID
    private String initialNickname = "";//初始聊天对象昵称
    private String initialAvatar = "";//初始聊天对象头像

    /**
     * When true, the constructor starts the send-permission lookup at once and loadChatSessions
     * does not pin the initial peer.
     */
    private boolean fromPlayer;//是否来自观看界面


    private TextView reportView;//1v1聊天举报
    private Dialog reportDialog;
    private TextView titleView;
    private NestedScrollView contentScroll;
    private RecyclerView messageList;
    private ImageView sendButton;
    private MessageRvAdapter messageAdapter;
    /**
     * Created lazily in showChatDialog and set back to null on dismiss, so the next showChatDialog
     * call inflates and wires every view again.
     */
    private ChatBottomDialog chatDialog;
    /**
     * Built on the first long press and reused afterwards; the row it acts on comes from
     * deletePosition at the moment confirm is pressed.
     */
    private Dialog deleteDialog;
    /**
     * Written before the delete dialog is shown and read inside its confirm handler, which lets a
     * single reused dialog act on whichever row opened it last.
     */
    private int deletePosition;//待删除的聊天对象位置
    private PullToLoadView pullLoadView;
    private ChatPersonGroupAdapter personAdapter;
    /**
     * Told when the dialog is shown and dismissed; both calls are skipped while it is null.
     */
    private ChatDialogCallback dialogCallback;

    /**
     * Follow button container. loadUserInfo shows it only when the peer is not followed yet, and a
     * successful followUser hides it.
     */
    private View attentionView;//关注按钮

    /**
     * Registers with EventBus straight away, so the owner must call release once it is done with
     * the manager. With fromPlayer set, the send-permission check for userName starts here instead
     * of waiting for openChat.
     */
    public LiveChatManager(Activity activity, String userName, boolean fromPlayer) {
        new ArrayList<>();
        new ArrayList<>();
        new LinkedList<>();

        this.activity = activity;
        this.initialImUser = userName;
        this.fromPlayer = fromPlayer;
        this.inflater = LayoutInflater.from(activity);
        EventBus.getDefault().register(this);

        if (fromPlayer) {
            loadUserNumber(userName);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread. The handler switches on msg.getWhat(): 9
     * copies nickname and avatar from a ChatUserEntity payload into matching rows, 7 sends an
     * incoming PrivateLetter to the open chat or to the list, and 37 reloads whichever screen
     * chatMode selects. Any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage msg) {
        if (msg == null) return;
        // Locks on the class object, so handling is serialized against any code that locks
        // LiveChatManager.class, across every instance.
        synchronized (LiveChatManager.class) {
            if (msg.getWhat() == 9) {
                if (chatItems == null || chatItems.size() == 0) return;
                for (int i = 0; i < chatItems.size(); i++) {
                    Object object = chatItems.get(i);
                    //如果接收到的数据是PrivateLetter类型的（即聊天对象类型），更新聊天界面的对象信息头像等
                    if (object instanceof PrivateLetter) {
                        // Code 9's payload is cast to ChatUserEntity without a type check. It is
                        // also the code this class passes to ChatUtil.syncUserBaseInfo when a row
                        // lacks a cached user.
                        ChatUserEntity user = (ChatUserEntity) msg.getObject();
                        if (user.getImUser().equals(((PrivateLetter) object).getImUser())) {
                            PrivateLetter private_ = (PrivateLetter) chatItems.get(i);
                            private_.setNickname(user.getNickname());
                            private_.setAvatar(user.getLogourl());
                        }
                        // The notify sits outside the id match, so every PrivateLetter row is
                        // rebound, matched or not.
                        personAdapter.notifyItemChanged(i);
                    }
                }

            } else if (msg.getWhat() == 7) {
                //在聊天室接收到消息
                if (chatView != null && chatView.getVisibility() == View.VISIBLE) {
                    // Only letters from the peer now open are appended. While the chat screen is
                    // visible, a letter from anyone else changes nothing here.
                    if (msg.getObject() != null && msg.getObject() instanceof PrivateLetter) {
                        PrivateLetter letter = (PrivateLetter) msg.getObject();
                        if (imUser.equals(letter.getImUser()))
                            appendLetter(letter);
                    }
                }
                //在聊天列表界面
                else if (personGroupView != null && personGroupView.getVisibility() == View.VISIBLE) {

                    // With the list screen visible, an incoming letter either updates its sender's
                    // row or adds a new row. An empty list, or a payload that is not a
                    // PrivateLetter, stops here.
                    if (chatItems == null || chatItems.size() == 0) return;

                    if (!(msg.getObject() instanceof PrivateLetter)) return;

                    // First looks for an existing row from the same sender. That row takes the new
                    // letter's content, id, time and content type, its unread count goes up by
                    // one, the flag and broadcast are raised, and the handler returns.
                    PrivateLetter newLetter = (PrivateLetter) msg.getObject();
                    //更新一下列表中对应对象的信息
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (chatItems.get(i) instanceof PrivateLetter) {
                            PrivateLetter pl = (PrivateLetter) chatItems.get(i);
                            if (pl.getImUser().equals(newLetter.getImUser())) {
                                pl.setMessageContent(newLetter.getMessageContent());
                                pl.setMessageId(newLetter.getMessageId());
                                pl.setMessageTime(newLetter.getMessageTime());
                                pl.setMessageContentType(newLetter.getMessageContentType());
                                pl.setUnReadMessageCount(pl.getUnReadMessageCount() + 1);
                                // The is_ignore_update preference and the new-message broadcast
                                // are raised on each of the three paths that count a new unread
                                // letter.
                                AppPrefs.getInstance(activity).putBoolean("is_ignore_update", true);
                                activity.sendBroadcast(new Intent("action_show_new_message_icon"));
                                personAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }

                    //列表中没有对应的对象，则将聊天对象插入到第一个聊天对象之前
                    boolean added = false;
                    // A sender with no row goes in front of the first PrivateLetter, which places
                    // it right after the header entries. Example: [header, A, B] receiving from C
                    // becomes [header, C, A, B], and C's unread count is one higher than it
                    // arrived with.
                    for (int i = 0; i < chatItems.size(); i++) {
                        if (chatItems.get(i) instanceof PrivateLetter) {
                            newLetter.setUnReadMessageCount(newLetter.getUnReadMessageCount() + 1);
                            AppPrefs.getInstance(activity).putBoolean("is_ignore_update", true);
                            activity.sendBroadcast(new Intent("action_show_new_message_icon"));
                            chatItems.add(i, newLetter);
                            added = true;
                            break;
                        }
                    }

                    //如果列表中没有聊天对象，则添加到末尾
                    if (!added) {
                        newLetter.setUnReadMessageCount(newLetter.getUnReadMessageCount() + 1);
                        AppPrefs.getInstance(activity).putBoolean("is_ignore_update", true);
                        activity.sendBroadcast(new Intent("action_show_new_message_icon"));
                        chatItems.add(chatItems.size(), newLetter);
                    }

                    // Nickname and avatar come from the local user cache when present. Otherwise a
                    // sync is requested with code 9, which is the code the handler above uses to
                    // update rows.
                    if (!TextUtils.isEmpty(newLetter.getImUser())) {
                        ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(newLetter.getImUser());
                        if (userEntity != null) {
                            newLetter.setAvatar(userEntity.getLogourl());
                            newLetter.setNickname(userEntity.getNickname());
                        } else {
                            ChatUtil.syncUserBaseInfo(activity, newLetter.getImUser(), 9);
                        }
                    }

                    // A full notify is used here because an insertion shifts the positions of
                    // later rows.
                    personAdapter.notifyDataSetChanged();

                }
            } else if (37 == msg.getWhat()) {
                // Code 37 reloads sessions on the list (mode 3) or messages in a chat (mode 1).
                if (chatMode == 3) {//拉群聊天列表
                    loadChatSessions();
                } else if (chatMode == 1) {//拉聊天内容
                    // Clearing lastMessageId makes loadMessages take the newest local server id
                    // again instead of an older cursor; the rows shown are cleared so they are
                    // not added twice.
                    if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
                        // Clearing the cursor and the shown rows first lets loadMessages start
                        // from the newest local server id again without adding rows twice.
                        lastMessageId = "";
                        messageAdapter.clearData();
                    }
                    loadMessages();
                }
            }

        }
    }


    /**
     * Acts only in chat mode 1. A direct open (chatType 1) shows the nickname passed to
     * showChatDialog; any other open reads the cached user, so that user must already be in the
     * cache.
     */
    private void updateTitle() {
        if (chatMode == 1) {
            if (chatType == 1) {
                titleView.setText(imNickname);
            } else {
                ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUser);
                titleView.setText(userEntity.getNickname());
            }
        }
    }

    //加载聊天列表数据
    private void loadChatSessions() {
        //取出原有的PrivateLetter（聊天对象）数据
        ApiHelper.getInstance(activity).getChatSessions(new ApiCallback<ChatSessionArray>() {
            // Failures are ignored. After refreshPersonList, the list then keeps only its header
            // entry.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(ChatSessionArray data) {
                // Rebuilds the conversation rows from the server's session list while leaving
                // non-letter entries, such as the header, in place. A null reply changes nothing,
                // and a null message list counts as empty.
                if (data == null) return;

                if (data.getMessages() == null) {
                    data.setMessages(new ArrayList<>());
                }

                List<PrivateLetter> letters = new ArrayList<PrivateLetter>();

                // Old PrivateLetter rows are gathered first and then removed together, so the
                // header entries keep their places at the front.
                for (Object object : chatItems) {
                    if (object instanceof PrivateLetter) {
                        letters.add((PrivateLetter) object);
                    }
                }

                //全部删除
                chatItems.removeAll(letters);

                // The same list is then reused to collect the rebuilt rows.
                letters.clear();

                //根据接口数据重新组装列表
                for (ChatSessionEntity entity : data.getMessages()) {
                    // Sessions without an id are skipped. Each other session turns its last
                    // message into a row, taking its peer id and unread count from the session
                    // entity.
                    String imSession = entity.getImSession();
                    if (!TextUtils.isEmpty(imSession)) {
                        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imSession);

                        PrivateLetter privateLetter = entity.getLastMessage();
                        privateLetter.setImUser(imSession);
                        privateLetter.setUnReadMessageCount(entity.getUnreadCount());

                        // The avatar and nickname come from the cache; when the cache has no
                        // entry, a sync is requested with code 9, and event 9 fills the row in
                        // later.
                        if (chatUserinfo != null) {
                            privateLetter.setAvatar(chatUserinfo.getLogourl());
                            privateLetter.setNickname(chatUserinfo.getNickname());
                        } else {
                            ChatUtil.syncUserBaseInfo(activity, imSession, 9);
                        }

                        //放入列表
                        long room = ChatRoomUtil.createOrQueryRoom(privateLetter.getMessageType(), imSession, YZBApplication.getImUserId());
                        ChatUtil.getLastMessageFromRoom(room);
                        // A session is listed only when its local room already holds at least one
                        // message, so server sessions with no local history do not appear.
                        if (ChatUtil.getPrivateChatMessageCount(room) > 0) {
                            letters.add(privateLetter);
                        }
                    }
                }

                //加入到列表头部
                if (!fromPlayer && !TextUtils.isEmpty(initialImUser)) {
                    // Pins the initial peer to the top. Example: the rebuilt rows are [A, B] and
                    // initialImUser is B; B is found at index 1, removed and reinserted at 0,
                    // giving [B, A], and the list becomes [header, B, A].
                    boolean spotted = false;
                    int index = 0;
                    PrivateLetter privateLetter = new PrivateLetter();
                    for (int i = 0; i < letters.size(); i++) {
                        PrivateLetter entity = letters.get(i);
                        if (initialImUser.equals(entity.getImUser())) {
                            spotted = true;
                            privateLetter = entity;
                            index = i;
                            break;
                        }
                    }

                    // When the peer is not among the sessions, a new row is built from
                    // initialNickname and initialAvatar. A sync is also requested when the user
                    // cache or either of those values is missing.
                    if (!spotted) {
                        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(initialImUser);
                        if (chatUserinfo == null) {
                            ChatUtil.syncUserBaseInfo(activity, initialImUser, -1);
                        }

                        privateLetter.setImUser(initialImUser);
                        privateLetter.setNickname(initialNickname);
                        privateLetter.setAvatar(initialAvatar);

                        if (TextUtils.isEmpty(initialAvatar) || TextUtils.isEmpty(initialNickname)) {
                            ChatUtil.syncUserBaseInfo(activity, initialImUser, 9);
                        }
                    } else {
                        letters.remove(index);
                    }

                    letters.add(0, privateLetter);
                }

                // The rebuilt rows go after the header entries that were kept.
                chatItems.addAll(letters);

                //刷新adapter
                personAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Takes results from the host activity but does nothing with them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    /**
     * Hides the chat screen and clears any draft. It does nothing when the screen is already gone,
     * and it relies on initChatView having set inputEdit.
     */
    private void hideChatView() {
        if (chatView != null && chatView.getVisibility() != View.GONE) {
            chatView.setVisibility(View.GONE);
            inputEdit.setText("");
        }
    }

    /**
     * Posted so the selection is applied after the list has laid out the items just added.
     */
    private void scrollListToBottom() {
        secretaryList.post(new Runnable() {
            @Override
            public void run() {
                ((ListView) secretaryList.getRefreshableView())
                        .setSelection(secretaryAdapter.getCount());
            }
        });
    }

    /**
     * 滑到消息底部
     */
    private void scrollMessagesToBottom() {
        // The RecyclerView sits inside a NestedScrollView with nested scrolling turned off, so the
        // bottom is reached by scrolling the outer view to list height minus viewport height,
        // never below 0. Example: an 1800px list in a 1200px viewport scrolls to 600, while a
        // 900px list stays at 0. Posting the work lets the measured height include newly added
        // rows.
        if (contentScroll != null)
            messageList.post(new Runnable() {
                @Override
                public void run() {
                    if (contentScroll != null && messageList != null) {
                        int y = messageList.getMeasuredHeight() - contentScroll
                                .getHeight();
                        if (y < 0) {
                            y = 0;
                        }
                        contentScroll.scrollTo(0, y);
                    }
                }
            });
    }


    /**
     * Asks the server about the open peer. The follow button is shown only when the peer is not
     * followed, and the peer's name, nickname and logo are written to the user cache.
     */
    private void loadUserInfo() {
        ApiHelper.getUserSimpleByImUser(this, "", imUser, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity data = response.body();
                if (data != null) {
                    if (data.isFollowed()) {
                        if (attentionView != null)
                            attentionView.setVisibility(View.GONE);
                    } else {
                        if (attentionView != null)
                            attentionView.setVisibility(View.VISIBLE);
                    }
                    // The cache is written only when both name and nickname are non-empty, so a
                    // partial reply never overwrites a cached user.
                    if (!TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(data.getNickname())) {
                        ChatUserEntity userEntity = new ChatUserEntity();
                        userEntity.setImUser(imUser);
                        userEntity.setNickname(data.getNickname());
                        userEntity.setNumber(data.getName());
                        userEntity.setLogourl(data.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(userEntity);
                    }
                }
            }
        });
    }

    /**
     * Builds the skeleton for an outgoing text: marked as sent by self, bound to the current room,
     * with message type "2" and content type "0" to match the send request, the logged-in IM id as
     * sender and the open peer as receiver. The caller fills in content, state and time.
     */
    private ChatMessageEntity buildMessageEntity() {
        ChatMessageEntity entity = new ChatMessageEntity();
        entity.setBy_self(true);
        entity.setChat_room_id(chatRoomId);
        entity.setMessage_type("2");
        entity.setMessage_content_type("0");
        entity.setSender_imuser(YZBApplication.getImUserId());
        entity.setReceiver_imuser(imUser);
        return entity;
    }


    //创建聊天列表界面（全部聊天）
    private View createPersonView() {
        // A new list is created on each inflate and handed to the new adapter below. Adapters
        // created before this keep the old list.
        chatItems = new ArrayList<Object>();

        //加载xml文件，每次拿到的是新的对象
        View view = inflater.inflate(R.layout.live_chat_person_item,
                null, false);

        //pull-load-view 聊天列表数据
        pullLoadView = view
                .findViewById(R.id.pull_load_view_chat_person);

        //设置布局管理器
        LinearLayoutManager layoutManager = new GridLayoutManager(
                activity, 1);
        // A GridLayoutManager with a single span lays the rows out as a plain vertical list.
        layoutManager
                .setOrientation(LinearLayoutManager.VERTICAL);

        pullLoadView.getRecyclerView().setLayoutManager(
                layoutManager);
        pullLoadView.initLoad();
        //将chatItems数据加入到adapter中
        personAdapter = new ChatPersonGroupAdapter(activity,
                chatItems, initialImUser);
        pullLoadView.getRecyclerView().setAdapter(
                personAdapter);

        pullLoadView.initLoad();

        pullLoadView.setPullCallback(null);
        // A pull-to-refresh ends at once without reloading anything. Load-more is never reported
        // as finished or as busy.
        pullLoadView.setPullCallback(new PullCallback() {

            @Override
            public void onRefresh() {
                pullLoadView.completeRefresh();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }

        });

        //聊天列表的点击跳转逻辑处理
        personAdapter
                .setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view,
                                            int position) {

                        // A header entry opens the side screen for its userId. A PrivateLetter row
                        // opens that conversation.
                        Object object = chatItems
                                .get(position);

                        if (object instanceof ChatHeaderItem) {
                            //私信助手点击逻辑
                            initSecretaryView(((ChatHeaderItem) chatItems
                                    .get(position)).userId);
                            secretaryView
                                    .setVisibility(View.VISIBLE);

                        } else if (object instanceof PrivateLetter) {//具体的聊天对象
                            final PrivateLetter privateLetter = (PrivateLetter) object;
                            // A conversation opens only when its peer is in the local user cache.
                            // The number stored there becomes userNumber for the preset messages.
                            ChatUserEntity me = ChatUserUtil
                                    .getChatUserinfo(privateLetter
                                            .getImUser());
                            if (me == null) {
                                ToastUtils.show(
                                        activity,
                                        R.string.other_chat_error);
                                return;
                            }

                            userNumber = me.getNumber();
                            // These fields must be set before openChat. Mode 1 makes updateTitle
                            // and event 37 treat the screen as a chat, and the row's last message
                            // id seeds the server cursor.
                            chatMode = 1;
                            imUser = privateLetter.getImUser();//聊天对象ID
                            lastMessageId = privateLetter
                                    .getLastMessageId();
                            sourceType = 1;
                            openChat(imUser);
                        }
                    }
                });

        //聊天对象绑定长按事件
        personAdapter
                .setOnItemLongClickListener(new CommonRcvAdapter.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(View view,
                                                   int position) {
                        // Only PrivateLetter rows with a positive message id offer deletion. The
                        // press counts as handled whether or not a dialog opened.
                        Object object = chatItems
                                .get(position);
                        if (object instanceof PrivateLetter
                                && ((PrivateLetter) object)
                                .getMessageId() > 0L) {
                            showDeleteDialog(position);
                            return true;
                        }
                        return true;
                    }

                });

        // Must run after personAdapter is set above, because refreshPersonList notifies it.
        refreshPersonList(false);

        return view;
    }

    //根据ID加载本地对应的消息记录
    private void loadMessages() {
        //先取出本地数据的聊天记录，如果本地聊天记录有内容，使用本地的最后一条的ServerID作为当前拉取ID
        int count = ChatUtil.getPrivateChatMessageCount(chatRoomId);
        // Shows local history first, then asks the server for letters after lastMessageId and
        // appends them. Local count picks the newest page, entities from that page are shown and
        // scrolled into view, and the newest non-zero server id in them becomes the default
        // cursor.
        String serverId = "";
        if (count > 0) {
            // Computes the index of the page holding the newest rows, using 20 rows per page.
            // Example: 45 local messages give (45 - 1) / 20 = 2, so pages 2, 1 and 0 can be shown
            // as the user scrolls up.
            pageIndex = (count - 1) / 20;
            List<ChatMessageEntity> entities = ChatUtil.getPrivateChatMessageOffset(chatRoomId, pageIndex);
            if (entities.size() > 0) {
                messageAdapter.addList(entities);

                scrollMessagesToBottom();

                //重置发送中状态
                for (ChatMessageEntity entity : entities) {
                    // Entities still in state 19 are set to 16 in memory. This loop writes nothing
                    // back to the database.
                    if (entity.getSend_state() == 19) {
                        entity.setSend_state(16);
                    }
                }

                serverId = findLastServerId(entities);
                // A cursor already taken from a list row is kept; only an empty one is replaced by
                // the local server id.
                if (TextUtils.isEmpty(lastMessageId))
                    lastMessageId = serverId;
            } else {
                // A room whose count is positive but whose page query returns nothing starts the
                // server request from "0".
                lastMessageId = "0";
            }

        }
        // Captured for the callback, which compares it with the cursor that was actually sent.
        final String lastServerId = serverId;

        ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.PRIVATE_LETTER_LIST).tag(this)).params("lastMessageId", lastMessageId, new boolean[0])).params("sender", imUser, new boolean[0]))
                .execute(new JsonResultCallback<PrivateLetterResultEntity>() {
                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity data = response.body();
                        // Replies that arrive after the activity has started finishing are
                        // dropped.
                        if (activity.isFinishing())
                            return;

                        if (data != null && data.getRetinfo() != null) {
                            List<PrivateLetter> privateLetters = data
                                    .getRetinfo().getMessages();
                            List<ChatMessageEntity> list = ChatUtil
                                    .getChatMessageEntityFromPrivateLetter(
                                            privateLetters, chatRoomId);
                            long msgId = NameFormatter
                                    .parseLong(lastMessageId);
                            long sid = NameFormatter
                                    .parseLong(lastServerId);
                            //如果页面下拉的是新消息，则要将服务器返回的可能在本地缓存过的删除
                            if (msgId < sid) {
                                // When the cursor is older than the newest local server id, the
                                // reply can contain letters already stored, and those are dropped
                                // before saving. Example: cursor 100 with local newest 130 means
                                // letters 101 to 130 may come back and are filtered out.
                                removeCachedMessages(list);
                            }
                            //存入数据库里面
                            ChatUtil.saveChatMessageList(list);
                            messageAdapter.addList(list);
                            scrollMessagesToBottom();
                        }
                    }
                });
    }

    //重置状态
    public void resetToPersonList() {
        // Returns the panel to the list state. Only valid after showChatDialog has inflated the
        // views, because secretaryView and personPager are dereferenced here.
        hideChatView();
        secretaryView.setVisibility(View.GONE);
        chatType = 2;//person list
        personPager.setCurrentItem(0);
    }


    //初始化列表
    private void initTabsAndPager(View view) {
        // Wires the list screen: tab labels and indicators, a ViewPager with a single list page,
        // and a root that absorbs touches.
        personTab = (TextView) view
                .findViewById(R.id.live_chat_person);
        groupTab = (TextView) view
                .findViewById(R.id.live_chat_group);
        // The ignore-unread label shares the tab listener, but its id matches neither branch
        // there, so tapping it does nothing.
        TextView tvIgnoreUnread = view.findViewById(R.id.live_chat_ignore_unread);
        personIndicator = (TextView) view
                .findViewById(R.id.live_chat_person_indicator);
        groupIndicator = (TextView) view
                .findViewById(R.id.live_chat_group_indicator);

        personTab.setTextColor(activity.getResources()
                .getColor(
                        R.color.text_color_main_red));

        personIndicator.setVisibility(View.VISIBLE);
        groupIndicator.setVisibility(View.GONE);

        //绑定点击事件
        personTab
                .setOnClickListener(tabClickListener);
        groupTab
                .setOnClickListener(tabClickListener);
        tvIgnoreUnread.setOnClickListener(tabClickListener);

        // createPersonView also creates chatItems and personAdapter, so this has to run before any
        // refreshPersonList call.
        ArrayList<View> personViews = new ArrayList<View>();
        //生成聊天列表view，只有一个
        View personView = createPersonView();

        personViews.add(personView);

        ChatPagerAdapter chatPagerAdapter = new ChatPagerAdapter();
        chatPagerAdapter.setViews(personViews);
        personPager = view
                .findViewById(R.id.person_pager_chat);
        personPager.setAdapter(chatPagerAdapter);
        personPager.setCurrentItem(0);
        chatPagerAdapter.notifyDataSetChanged();
        // Keeps the tab colors and indicators in step with the page shown.
        personPager.addOnPageChangeListener(
                new ChatPageChangeListener());

        // Returning true consumes every touch on the list screen, so taps never reach views behind
        // the panel.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v,
                                   MotionEvent event) {
                return true;
            }
        });
    }

    private void initChatView(View view) {
        // Binds the chat screen's views and handlers and creates a fresh message adapter. The
        // report entry is visible only for the special flavor, and it needs a non-empty peer id.
        reportView = view.findViewById(R.id.tv_report);
        if (FlavorConfig.isSpecialFlavor())
            reportView.setVisibility(View.VISIBLE);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imUser != null && !TextUtils.isEmpty(imUser))
                    showReportDialog(imUser);
            }
        });

        View tvTitleBack = view.findViewById(R.id.tv_title_back);

        ImageView ivAttention = view.findViewById(R.id.iv_attention);

        titleView = view.findViewById(R.id.tv_title);

        sendButton = view.findViewById(R.id.bt_chat_msg_send);
        messageList = view.findViewById(R.id.rv_msg_list);
        contentScroll = view.findViewById(R.id.fl_content);
        inputEdit = view.findViewById(R.id.et_chat_message_content);
        attentionView = view.findViewById(R.id.fl_attention);
        // Follow needs the peer's number from the cache; a peer missing from the cache makes the
        // tap do nothing.
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imUser);
                if (chatUserinfo != null) {
                    followUser(chatUserinfo.getNumber());
                }
            }
        });

        // Back from a chat opened from the list (chatType 2) returns to the refreshed list in mode
        // 3. A chat opened directly for one user (chatType 1) closes the whole dialog instead.
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideChatView();
                hideKeyboard();

                if (chatType == 2)// person list
                {
                    chatMode = 3;
                    if (sourceType == 1) {
                        refreshPersonList(false);
                    }

                    chatView.setVisibility(View.GONE);
                    personGroupView.setVisibility(View.VISIBLE);
                    secretaryView.setVisibility(View.GONE);
                } else if (chatType == 1) {
                    dismissChat();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = inputEdit.getText().toString();

                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(activity, activity.getString(R.string.live_chat_message_null), Toast.LENGTH_SHORT);
                } else {
                    // Non-empty text is sent only after loadChatImStatus allowed it. Otherwise the
                    // server's reason is shown, or a default string when no reason was given.
                    if (canSend) {
                        sendTextMessage(text);
                    } else {
                        if (!TextUtils.isEmpty(sendBlockReason))
                            ToastUtils.show(activity, sendBlockReason);
                        else
                            ToastUtils.show(activity, R.string.cant_send_mg_not_permission);
                    }
                }
            }
        });

        // Touching the list hides the keyboard and moves focus there. Returning false still lets
        // the list handle the scroll.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                messageList.requestFocus();
                return false;
            }
        });

        contentScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑到顶部加载更多
                if (scrollY == 0 && pageIndex > 0) {
                    // Reaching the top loads the next older local page and puts it in front.
                    // Example: with pageIndex 2 the first top hit shows page 1, the next one page
                    // 0, and after that nothing more is loaded.
                    pageIndex--;
                    List<ChatMessageEntity> chatMessageEntityList = ChatUtil.getPrivateChatMessageOffset(chatRoomId, pageIndex);
                    messageAdapter.insertToHeaderList(chatMessageEntityList);
                }
            }
        });

        // The previous adapter's EventBus registration is released before it is replaced, so only
        // one message adapter stays subscribed.
        if (messageAdapter != null) {
            messageAdapter.releaseEventBus();
        }
        messageAdapter = new MessageRvAdapter(activity, true);
        messageList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Rows stack from the bottom, so short conversations sit against the input bar.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(messageAdapter);
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtil.dp2px(activity, 10);
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;
                // Rows get 10dp of spacing, split in half between neighbours. The first row gets
                // the full space on top and the last row gets it at the bottom; a single row
                // counts as last, because that branch is checked first.
                if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = space / 2;
                    outRect.bottom = space;
                } else if (pos == 0) {
                    outRect.top = space;
                    outRect.bottom = space / 2;
                } else {
                    outRect.top = space / 2;
                    outRect.bottom = space / 2;
                }
            }
        });

        // Runs with whatever imUser holds when the views are built; openChat calls it again for
        // the peer actually opened.
        loadUserInfo();
    }

    /**
     * Switches the panel to one peer's chat. The room is resolved before messages load, and the
     * send permission is cleared and then rechecked. Callers must set chatMode, chatType, imUser
     * and lastMessageId first.
     */
    private void openChat(String me) {
        updateTitle();
        // Message type "2" is the same value that buildMessageEntity and the send request use for
        // this chat.
        chatRoomId = ChatRoomUtil.createOrQueryRoom("2", me, YZBApplication.getImUserId());
        //重置发送状态
        canSend = false;
        sendBlockReason = "";
        loadUserNumber(me);
        personGroupView.setVisibility(View.GONE);
        chatView.setVisibility(View.VISIBLE);
        loadMessages();
        loadUserInfo();
    }

    /**
     * Loads report reasons and hands their names, in server order, to the shared report dialog. A
     * missing or empty list gives the dialog an empty array, and the id passed in here is the
     * peer's imUser.
     */
    private void showReportDialog(String userNumber) {
        ApiHelper.getInstance(YZBApplication.getInstance()).getReportInfo(new ApiCallback<ReportInfoArray>() {
            @Override
            public void onFailure(String message) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void onSuccess(ReportInfoArray data) {
                String[] titleArray = {};
                if (data != null) {
                    List<ReportInfoEntity> list = data.getList();
                    if (list != null && list.size() > 0) {
                        titleArray = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            titleArray[i] = list.get(i).getReport_name();
                        }
                    }
                }
                reportDialog = DialogUtils.createReportDialog(activity, userNumber, titleArray);
            }
        });
    }

    /**
     * Scans from the end for the newest entity with a non-zero server id. Example: ids [5, 9, 0]
     * give "9"; a list with no non-zero id, or an empty one, gives "0".
     */
    private String findLastServerId(List<ChatMessageEntity> entities) {
        if (entities != null && entities.size() > 0) {
            for (int i = entities.size() - 1; i >= 0; i--) {
                ChatMessageEntity entity = entities.get(i);
                if (entity.getServer_id() != 0) {
                    return String.valueOf(entity.getServer_id());
                }
            }
        }
        return "0";
    }

    /**
     * Sends a text optimistically: the entity appears in state 18 and the input clears before the
     * request goes out. An ok reply with a result moves it to 16 with its server id and saves it,
     * and any other reply or an error marks it failed with state 17. A null body leaves the entity
     * in 18.
     */
    private void sendTextMessage(String message) {
        final DaoSession daoSession = YZBApplication.getDaoSession();
        final ChatMessageEntity entity = buildMessageEntity();
        entity.setMessage_content(message);
        entity.setSend_state(18);
        entity.setMessage_send_time((System.currentTimeMillis() / 1000) + "");
        messageAdapter.addItem(entity);
        scrollMessagesToBottom();
        inputEdit.setText("");

        // A TreeMap iterates its keys in sorted order, so the signature is computed over a fixed
        // key order no matter what order the values were put in.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("sessionid", YZBApplication.getStoredString());
        params.put("sender", YZBApplication.getCurrentUser().getNew_imuser());
        params.put("receiver", imUser);
        params.put("messageType", "2");
        params.put("messageContent", message);
        params.put("messageContentType", "0");

        // The signature is added to the map before the AES header is built, so the header covers
        // it as well.
        params.put("signature", SignatureUtil.getAppSignature(params));
        String req = SignatureUtil.getAesSignature(params);

        ((PostRequest) ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.SEND_PRIVATE_LETTER).tag(this)).headers("req", req)).params(params)).execute(new JsonResultCallback<SendMsgResultEntity>() {
            @Override
            public void onSuccess(Response<SendMsgResultEntity> response) {
                SendMsgResultEntity data = response.body();
                if (activity.isFinishing())
                    return;

                if (data != null) {
                    // Only retval "ok" with a non-null result counts as delivered. The
                    // sensitive-words reply also shows a toast before the entity is marked failed.
                    if ("ok".equals(data.getRetval())) {
                        SendMsgResult result = data.getRetinfo();
                        if (result != null) {
                            entity.setSend_state(16);
                            entity.setServer_id(result.getMessageId());
                            daoSession.getChatMessageEntityDao().save(entity);
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else if ("E_SENSITIVE_WORDS".equals(data.getRetval())) {
                        ToastUtils.show(activity, activity.getString(R.string.chat_str_msg_sensitive));
                        markSendFailed(daoSession, entity);
                    } else {
                        markSendFailed(daoSession, entity);
                    }
                }
            }

            @Override
            public void onError(Response<SendMsgResultEntity> response) {
                super.onError(response);
                // A transport error saves the entity as failed, so it is shown that way after a
                // reload too.
                markSendFailed(daoSession, entity);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Scrolls again after any outcome so the row's changed state stays in view.
                scrollMessagesToBottom();
            }
        });
    }

    /**
     * Sends one of two preset requests for the given number; type 1 and any other value pick
     * different success toasts. Failures show nothing here.
     */
    private void sendPresetMessage(int type, String numberId) {
        ApiHelper.withdrawRequest(type, numberId, new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtils.show(activity, type == 1 ? "发送飞机票成功" : "发送秘聊成功");
            }
        });
    }

    //tab点击
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // With only one page in the adapter, ViewPager clamps the requested item 1 to the last
            // page.
            if (id == R.id.live_chat_group) {//全部留言
                personPager.setCurrentItem(1);
            } else if (id == R.id.live_chat_person) {//私信列表
                personPager.setCurrentItem(0);
            }
        }
    };

    //列表页面滑动监听
    private class ChatPageChangeListener
            implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Page 0 highlights the person tab; any other position highlights the group tab.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                currentPageIndex = 0;
                personIndicator
                        .setVisibility(View.VISIBLE);
                groupIndicator.setVisibility(View.GONE);

                personTab
                        .setTextColor(activity.getResources()
                                .getColor(
                                        R.color.text_color_main_red));
                groupTab
                        .setTextColor(activity.getResources()
                                .getColor(
                                        R.color.text_color_main_black));
            } else {
                currentPageIndex = 1;

                personIndicator.setVisibility(View.GONE);
                groupIndicator
                        .setVisibility(View.VISIBLE);

                personTab
                        .setTextColor(activity.getResources()
                                .getColor(
                                        R.color.text_color_main_black));
                groupTab
                        .setTextColor(activity.getResources()
                                .getColor(
                                        R.color.text_color_main_red));

            }

        }

    }

    /**
     * Only page 0 triggers a reload; the call needs chatItems and personAdapter, which exist only
     * after showChatDialog has inflated the panel.
     */
    public void refreshOnPageSelect(int position) {
        //聊天列表
        if (position == 0) {
            refreshPersonList(false);
        }
    }

    //adapter，为1v1聊天界面的列表提供数据
    public class ChatPagerAdapter extends
            PagerAdapter {

        private ArrayList<View> views;

        /**
         * Notifies right away so the pager recounts its pages.
         */
        public void setViews(ArrayList<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container,
                                int position, Object object) {
            views = null;
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Adds the view stored at that position and returns the same view as the page key, which
         * lets isViewFromObject compare by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view,
                                        Object object) {
            return view == object;
        }

    }

    /**
     * Lets the host react to the chat dialog being shown or dismissed.
     */
    public interface ChatDialogCallback {
        void onShown();

        void onDismissed();
    }

    //从底部弹出dialog
    public class ChatBottomDialog extends Dialog {

        /**
         * Bottom sheet that spans the full width and closes on an outside touch. The window flags
         * are set in the constructor because requestWindowFeature has to come before
         * setContentView.
         */
        public ChatBottomDialog(Context context) {
            super(context, R.style.BottomSheet_Dialog);
            this.applyWindowStyle();
        }

        private void applyWindowStyle() {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.onWindowAttributesChanged(wl);
            this.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Opens the panel. The first call after a dismiss inflates and wires every view, and each call
     * resizes the window for the orientation, reattaches the listeners and reloads the list. A
     * non-null imUserName then opens that peer's chat directly in mode 1; null leaves the list
     * showing in mode 3.
     */
    public void showChatDialog(String imUserName, String imUserNickName, boolean isFromPlayerActivity) {
        LogUtils.log("撩一下", "imUserName: " + imUserName + " imUserNickName: " + imUserNickName + " isFromPlayerActivity: " + isFromPlayerActivity);
        //重置最后一条消息ID
        lastMessageId = "";
        imNickname = imUserNickName;
        // Inflation happens only while no dialog exists. The dismiss listener sets chatDialog to
        // null, so a new dialog is built on the next call.
        if (chatDialog == null) {
            chatDialog = new ChatBottomDialog(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View chatDialogView = inflater.inflate(R.layout.live_chat_dialog, null, false);

            //chatView
            chatView = chatDialogView.findViewById(R.id.live_chat);
            //message list
            personGroupView = chatDialogView.findViewById(R.id.live_chat_person_group);
            //私信助手界面
            secretaryView = chatDialogView.findViewById(R.id.live_chat_secretary);
            AppCompatTextView sendLivingMessageBtn = chatDialogView.findViewById(R.id.send_living_message);
            AppCompatTextView tvSendPrivateMsgBtn = chatDialogView.findViewById(R.id.send_solo_message);

            sendLivingMessageBtn.setVisibility(isFromPlayerActivity ? View.GONE : View.VISIBLE);
            tvSendPrivateMsgBtn.setVisibility(isFromPlayerActivity ? View.GONE : View.VISIBLE);
            sendLivingMessageBtn.setOnClickListener((v -> {
                sendPresetMessage(1, userNumber);
            }));
            tvSendPrivateMsgBtn.setOnClickListener((v -> {
                sendPresetMessage(2, userNumber);
            }));
            // These later assignments decide visibility, also hiding both preset buttons for the
            // special flavor.
            sendLivingMessageBtn.setVisibility(isFromPlayerActivity || FlavorConfig.isSpecialFlavor() ? View.GONE : View.VISIBLE);
            tvSendPrivateMsgBtn.setVisibility(isFromPlayerActivity || FlavorConfig.isSpecialFlavor() ? View.GONE : View.VISIBLE);

            personGroupView.setVisibility(View.VISIBLE);
            chatView.setVisibility(View.GONE);
            secretaryView.setVisibility(View.GONE);

            //初始化消息列表和聊天界面
            initTabsAndPager(personGroupView);
            // The list must be built before the chat screen, because both read fields set up here
            // and refreshPersonList below needs the list.
            initChatView(chatView);

            chatDialogView.setMinimumWidth(10000);

            chatDialog.setContentView(chatDialogView);
        }
        Window w = chatDialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // In portrait the sheet is as wide as the screen at the bottom. In landscape
            // heightPixels is the shorter side, so the sheet and its three screens take that width
            // on the right edge, at full height and with a left-rounded background.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = activity.getResources().getDisplayMetrics().widthPixels;
                w.setGravity(Gravity.BOTTOM);
            } else {
                lp.width = activity.getResources().getDisplayMetrics().heightPixels;
                w.setGravity(Gravity.END | Gravity.BOTTOM);

                if (chatView != null) {
                    ViewGroup.LayoutParams cvlp = chatView.getLayoutParams();
                    cvlp.width = activity.getResources().getDisplayMetrics().heightPixels;
                    cvlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatView.setBackgroundResource(R.drawable.shape_left_corner);
                    chatView.setLayoutParams(cvlp);
                }

                if (personGroupView != null) {
                    ViewGroup.LayoutParams cvlp = personGroupView.getLayoutParams();
                    cvlp.width = activity.getResources().getDisplayMetrics().heightPixels;
                    cvlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    personGroupView.setBackgroundResource(R.drawable.shape_left_corner);
                    personGroupView.setLayoutParams(cvlp);
                }

                if (secretaryView != null) {
                    ViewGroup.LayoutParams cvlp = secretaryView.getLayoutParams();
                    cvlp.width = activity.getResources().getDisplayMetrics().heightPixels;
                    cvlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    secretaryView.setBackgroundResource(R.drawable.shape_left_corner);
                    secretaryView.setLayoutParams(cvlp);
                }
            }
            w.setAttributes(lp);
            w.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }

        // On dismiss, new-message checking runs and the keyboard hides, the panel returns to the
        // list, and chatDialog is cleared so the next showChatDialog call rebuilds it.
        chatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ServerParams.checkNewMessages(activity);
                hideSoftInput();
                resetToPersonList();
                if (dialogCallback != null)
                    dialogCallback.onDismissed();
                chatDialog = null;
            }
        });

        chatDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialogCallback != null)
                    dialogCallback.onShown();
            }
        });

        // The list is reloaded on every call, before the direct-open branch below may switch to a
        // chat.
        refreshPersonList(false);
        chatDialog.show();

        //区分外部和内部进入
        if (imUserName != null) {
            // Direct open: back from this chat closes the dialog instead of returning to the list.
            chatType = 1;
            chatMode = 1;
            imUser = imUserName;
            openChat(imUser);
        } else {
            chatType = 2;
            chatMode = 3;
        }
    }


    //展示删除对话窗
    private void showDeleteDialog(final int position) {
        // Only a valid position holding a PrivateLetter opens the dialog. The position is saved
        // first, so the reused dialog deletes the right row.
        if (position < chatItems.size()
                && chatItems.get(position) instanceof PrivateLetter) {
            deletePosition = position;
            if (deleteDialog != null) {
                deleteDialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                deleteDialog = builder
                        .setTitle(R.string.delete_conversation_confirm)
                        .setPositiveButton(
                                R.string.confirm,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Reads deletePosition when confirm is pressed and asks
                                        // ChatUtil to delete that peer's conversation.
                                        ChatUtil.deleteConversation(activity, ((PrivateLetter) chatItems.get(deletePosition)).getImUser());
                                    }
                                })
                        .setNegativeButton(R.string.cancel,
                                null)
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(
                                    DialogInterface dialog,
                                    int keyCode, KeyEvent event) {
                                // The dialog is not cancelable, so Back is handled here; acting
                                // only on ACTION_UP closes it once per key press.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                    dialog.dismiss();
                                    return true;
                                }
                                return false;
                            }
                        })
                        .setCancelable(false).create();
                deleteDialog.show();
            }
        }
    }

    /**
     * Saves the entity with state 17 and redraws, so the failure is also shown after a reload.
     */
    private void markSendFailed(DaoSession daoSession, ChatMessageEntity entity) {
        entity.setSend_state(17);
        daoSession.getChatMessageEntityDao().save(entity);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Removes letters that already exist in the current room's local store. Going through the
     * iterator allows removing during the loop.
     */
    private void removeCachedMessages(List<ChatMessageEntity> entities) {
        if (entities != null && entities.size() > 0) {
            Iterator<ChatMessageEntity> entityIterator = entities.iterator();
            while (entityIterator.hasNext()) {
                ChatMessageEntity messageEntity = entityIterator.next();
                if (ChatUtil.isMessageCacheExists(messageEntity, chatRoomId))
                    entityIterator.remove();
            }
        }
    }

    /**
     * Shows the newest local message of the letter's room instead of the letter itself. An entity
     * still in state 19 is set to 16 and updated in the database when a session exists, and the
     * letter is then reported as read.
     */
    private void appendLetter(PrivateLetter letter) {
        long roomId = ChatRoomUtil.createOrQueryRoom(letter);
        ChatMessageEntity entity = ChatUtil.getLastMessageFromRoom(roomId);
        if (entity != null && entity.getSend_state() == 19) {
            entity.setSend_state(16);
            DaoSession daoSession = YZBApplication.getDaoSession();
            if (daoSession != null)
                daoSession.getChatMessageEntityDao().update(entity);
        }
        messageAdapter.addItem(entity);
        scrollMessagesToBottom();
        ChatUtil.readMessage(imUser, letter);
    }

    /**
     * Sets up the side screen for a header entry. Back returns to the list or closes the dialog,
     * following chatType, and close always dismisses the dialog.
     */
    private void initSecretaryView(long id) {
        View back = secretaryView.findViewById(R.id.live_chat_back);
        TextView name = (TextView) secretaryView.findViewById(R.id.live_chat_name);
        TextView close = (TextView) secretaryView.findViewById(R.id.live_chat_close);
        LogUtils.log("initChatSecretaryView", back + "  " + secretaryView);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // person list
                if (chatType == 2) {
                    if (sourceType == 1) {
                        refreshPersonList(false);
                    }
                    personGroupView.setVisibility(View.VISIBLE);
                    secretaryView.setVisibility(View.GONE);
                } else if (chatType == 1) {
                    dismissChat();
                }
            }
        });

        name.setText(activity
                .getString(R.string.live_chat_secretary));

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideChatView();
                dismissChat();
            }
        });

        secretaryList = (PullToRefreshListView) secretaryView.findViewById(R.id.refresh_lv);
        // New lists and a new adapter are created on every open, and personAdapter's current title
        // is copied over.
        secretaryItems = new ArrayList<NewMessageItemEntityArray.ItemsEntity>();
        secretaryAdapter = new MessageQueueAdapter(activity, true);
        secretaryAdapter.setItems(secretaryItems);
        if (personAdapter != null) {
            String currentTitle = personAdapter.getCurrentTitle();
            secretaryAdapter.setCurrentTitle(currentTitle);
        }
        secretaryList.setAdapter(secretaryAdapter);
        if (secretaryItems != null && secretaryItems.size() > 0) {
            if (secretaryAdapter != null && secretaryAdapter.getCount() >= 1) {
                ((ListView) secretaryList.getRefreshableView()).setSelection(secretaryAdapter.getCount() - 1);
                secretaryAdapter.notifyDataSetChanged();
            }
            scrollListToBottom();
        } else {

            // Requests the first 20 items for the header's id. The reply is reversed so the
            // server's first item ends up last, which is where scrollListToBottom lands; failures
            // are shown as a toast.
            ApiHelper.getInstance(activity).getNewMessageItems(
                    0,
                    20, id + "",
                    new ApiCallback<NewMessageItemEntityArray>() {

                        @Override
                        public void onSuccess(
                                NewMessageItemEntityArray data) {
                            if (data != null) {
                                List<NewMessageItemEntityArray.ItemsEntity> items = data.getItems();
                                Collections.reverse(items);
                                secretaryItems.clear();
                                secretaryItems.addAll(items);
                                secretaryAdapter
                                        .notifyDataSetChanged();
                                scrollListToBottom();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.showMessage(message);
                        }
                    });
        }
    }

    /**
     * Follows the given number. Requests tagged with that number are cancelled first, so repeated
     * taps do not stack up, and a true result shows a toast and hides the follow button.
     */
    private void followUser(String userNumber) {
        OkGoConfig.getInstance().cancelTag(userNumber);

        ApiHelper.submitVideoMeta(activity, userNumber, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity data = response.body();
                if (data != null) {
                    if (data.getData()) {
                        ToastUtils.show(activity,
                                activity.getString(R
                                        .string.contact_friend_followed));
                        if (attentionView != null)
                            attentionView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                ToastUtils.show(activity,
                        activity.getString(R
                                .string.msg_network_bad));
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(activity, message);
            }
        });
    }

    /**
     * Hides the keyboard through the input field's window token only; focus stays where it is.
     */
    protected void hideKeyboard() {
        if (inputEdit != null) {
            InputMethodManager imm = (InputMethodManager) inputEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Also clears input focus and repeats the hide for the chat view, the activity's focused view
     * and its decor view, so the keyboard closes whichever window currently owns it.
     */
    protected void hideSoftInput() {
        if (inputEdit != null) {
            InputMethodManager imm = (InputMethodManager) inputEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            inputEdit.clearFocus();
            InputMethodManager activityImm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            activityImm.hideSoftInputFromWindow(chatView.getWindowToken(), 0);
            if (activity != null && activity.getCurrentFocus() != null)
                activityImm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null)
                activityImm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Finds the peer's number in the cache, or through a sync callback when it is missing, and
     * then checks whether sending is allowed.
     */
    private void loadUserNumber(String imUserName) {
        ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUserName);
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getNumber())) {
            loadChatImStatus(userEntity.getNumber());
        } else//如果用户不存在本地，从网络获取信息
            ChatUtil.syncUserBaseInfo(activity, imUserName, new ValueListener<String>() {
                @Override
                public void onValue(String arg) {
                    loadChatImStatus(arg);
                }
            });
    }

    /**
     * A reply sets canSend and the block reason together. A failure leaves both as they were,
     * which after openChat means sending stays blocked.
     */
    private void loadChatImStatus(String number) {
        ApiHelper.getInstance(activity).getChatIM(1, number, new ApiCallback<ChatIMEntity>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(ChatIMEntity data) {
                if (data != null) {
                    canSend = data.isAvailable();
                    sendBlockReason = data.getReason();
                }
            }
        });
    }

    /**
     * Unregisters from EventBus and releases the message adapter's subscription; the owner calls
     * this when done, since the constructor registered.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (messageAdapter != null) {
            messageAdapter.releaseEventBus();
        }
    }

    /**
     * Dismissing runs the dismiss listener, which resets the panel to the list; the field is also
     * cleared here.
     */
    public void dismissChat() {
        hideSoftInput();
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
            chatDialog = null;
        }
    }

    //刷出聊天列表信息
    public void refreshPersonList(boolean needRefresh) {
        //首先删除原来的所有数据
        chatItems.clear();

        //私信助手入口
        ChatHeaderItem header = new ChatHeaderItem();
        // Clears the list and adds a fresh header entry, shows it at once, then loads server
        // sessions to fill the rows in. With needRefresh set, the header is marked remote and a
        // message request is made whose result is not used.
        if (needRefresh) {
            header.setRemote(true);
            ApiHelper.getInstance(activity).getNewMessageItems(0, 20,
                    FlavorConfig.getFlavorCode(),
                    new ApiCallback<NewMessageItemEntityArray>() {
                        @Override
                        public void onError(String error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.showMessage(message);
                        }

                        @Override
                        public void onSuccess(NewMessageItemEntityArray data) {

                        }
                    });
        } else {
            header.setRemote(false);
        }
        chatItems.add(header);

        //调用接口获取所有的聊天列表，并重新填充adapter数据，实现数据刷新
        loadChatSessions();
        // This notify shows only the header; loadChatSessions notifies again once its reply
        // arrives.
        personAdapter.notifyDataSetChanged();//刷新
    }

    /**
     * Takes effect only when loadChatSessions builds a new top row for an initial peer that is
     * missing from the sessions, so it should be called before the list loads.
     */
    public void setInitialUserInfo(String nickname, String avatar) {
        this.initialNickname = nickname;
        this.initialAvatar = avatar;
    }

    /**
     * Header entry placed first in the conversation list. A click passes userId to
     * initSecretaryView, and refreshPersonList sets remote.
     */
    public class ChatHeaderItem {
        public long userId;
        private boolean remote;

        public boolean getRemote() {
            return remote;
        }

        public void setRemote(boolean remote) {
            this.remote = remote;
        }
    }
}
