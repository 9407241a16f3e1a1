/*
 * Renders a chat conversation as a RecyclerView list whose row layout is chosen per message.
 * getItemViewType reads each message's content type code and, for most codes, parses its JSON
 * content to check a required field before returning one of the TYPE_ constants. getAdaperItem
 * then builds the matching row item, handing it the click listener and, for live messages, the
 * profile values given to the constructor. While attached to a RecyclerView, the adapter listens
 * on the default EventBus and redraws all rows on one event code. addItem and remove change the
 * list one row at a time and send the matching notifications.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.items.MessageGiftAdapterItem;
import com.valvivio.video.chat_new.items.MessageImageAdapterItem;
import com.valvivio.video.chat_new.items.MessageLivingAdapterItem;
import com.valvivio.video.chat_new.items.MessageNotSurpportItem;
import com.valvivio.video.chat_new.items.MessageRedPackAdapterItem;
import com.valvivio.video.chat_new.items.MessageSoloInviteAdapterItem;
import com.valvivio.video.chat_new.items.MessageTextAdapterItem;
import com.valvivio.video.chat_new.items.MessageVideoAdapterItem;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.ChatSoloEntity;
import com.valvivio.video.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageRvAdapter extends CommonBaseRvAdapter<ChatMessageEntity> {
    /**
     * These are the view type codes returned by getItemViewType, and they differ from the message
     * content type codes: content type "4" maps to TYPE_CHAT_VIDEO (0x03), "1" to TYPE_CHAT_IMG
     * (0x02), "5" to TYPE_CHAT_GIFT (0x08) and "8" to TYPE_CHAT_LIVE_ROOM_INVITE (0x09).
     */
    public static final int TYPE_NOT_SUPPORT = -1;  // 找不到对应的
    public static final int TYPE_CHAT_TEXT = 0x01;  //文本
    public static final int TYPE_CHAT_VIDEO = 0x03; //视频
    public static final int TYPE_CHAT_IMG = 0x02; //图片
    public static final int TYPE_CHAT_RED_PACK = 0x04; //红包
    public static final int TYPE_CHAT_SOLO_INVITATE = 0x05; //连线
    public static final int TYPE_CHAT_LIVING = 0x06; //直播
    public static final int TYPE_CHAT_GIFT = 0x08; //礼物
    public static final int TYPE_CHAT_LIVE_ROOM_INVITE = 0x09; //邀请进直播间
    private OnChatItemClickListener mOnChatItemClickListener;
    /**
     * Passed only to live-message rows, and left null when the two-argument constructor is used.
     */
    private String name;
    private String nickName;
    private String logoUrl;


    // 是否是直播间的数据
    private boolean isFromLive;

    /**
     * Always marks the data as not coming from a live room.
     */
    public MessageRvAdapter(Context context, String name, String nickName, String logoUrl) {
        this(context,false);
        this.name = name;
        this.nickName=nickName;
        this.logoUrl=logoUrl;
    }

    public MessageRvAdapter(Context context, boolean isFromLive) {
        super(context);
        this.isFromLive = isFromLive;
    }

    @Override
    protected AdapterItem<ChatMessageEntity> getAdaperItem(int viewType) {
        // Each row item gets the listener value held at the moment it is built, so
        // setOnChatItemClickListener should run before rows are created. Text and live-room invite
        // messages share one item class and are told apart by the boolean flag. Any code without a
        // branch, including TYPE_NOT_SUPPORT, gets the fallback item.
        if (viewType == TYPE_CHAT_TEXT)
            return new MessageTextAdapterItem(mContext, mOnChatItemClickListener,false);
        else if (viewType == TYPE_CHAT_RED_PACK)
            return new MessageRedPackAdapterItem(mContext, mOnChatItemClickListener);
        else if (viewType == TYPE_CHAT_SOLO_INVITATE) {
            String notice = "TYPE_CHAT_SOLO_INVITATE " + viewType;
            return new MessageSoloInviteAdapterItem(mContext, mOnChatItemClickListener, isFromLive);
        } else if (viewType == TYPE_CHAT_IMG)
            return new MessageImageAdapterItem(mContext, mOnChatItemClickListener);
        else if (viewType == TYPE_CHAT_VIDEO) {
            return new MessageVideoAdapterItem(mContext, mOnChatItemClickListener);
        } else if (viewType == TYPE_CHAT_LIVING) {
            String notice = "TYPE_CHAT_LIVING " + viewType;
            return new MessageLivingAdapterItem(mContext, mOnChatItemClickListener,name,nickName,logoUrl);
        } else if (viewType == TYPE_CHAT_GIFT) {
            return new MessageGiftAdapterItem(mContext, mOnChatItemClickListener);
        } else if (viewType == TYPE_CHAT_LIVE_ROOM_INVITE) {
            return new MessageTextAdapterItem(mContext, mOnChatItemClickListener,true);
        }

        String notice = "不支持的消息 " + viewType;
        return new MessageNotSurpportItem(mContext, mOnChatItemClickListener);
    }

    public interface OnChatItemClickListener {
        //消息长按
        void onMessageLongClick(int position);

        //好友头像点击
        void onFriendHeadClick(int uid);
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the row kind from message_content_type. Codes "0" and "8" need no parsing. Codes
        // "1", "2", "3", "4", "5" and "6" parse the JSON content and need url, content, soloId,
        // url, icon and vid, respectively, to be non-empty. A null parse result, an empty required
        // field or any other code falls through to TYPE_NOT_SUPPORT; for example, type "1" with an
        // empty url is shown as unsupported rather than as an image.
        ChatMessageEntity audienceMessageEntity = getList().get(position);
        String content = audienceMessageEntity.getMessage_content();
        String type = audienceMessageEntity.getMessage_content_type();

        if (TextUtils.equals("0", type)) {
            return TYPE_CHAT_TEXT;
        } else if (TextUtils.equals("2", type)) {
            //红包消息
            ChatRedDevelopEntity entity = JsonUtils.fromJson(content, ChatRedDevelopEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getContent())) {
                return TYPE_CHAT_RED_PACK;
            }
        } else if (TextUtils.equals("3", type)) {
            ChatSoloEntity entity = JsonUtils.fromJson(content, ChatSoloEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getSoloId())) {
                return TYPE_CHAT_SOLO_INVITATE;
            }
        } else if (TextUtils.equals("1", type)) {
            //图片消息
            ChatMediaEntity entity = JsonUtils.fromJson(content, ChatMediaEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getUrl())) {
                return TYPE_CHAT_IMG;
            }
        } else if (TextUtils.equals("4", type)) {
            //视频消息
            ChatMediaEntity entity = JsonUtils.fromJson(content, ChatMediaEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getUrl())) {
                return TYPE_CHAT_VIDEO;
            }
        } else if (TextUtils.equals("6", type)) {
            //直播消息
            ChatLivingEntity entity = JsonUtils.fromJson(content, ChatLivingEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getVid())) {
                return TYPE_CHAT_LIVING;
            }
        } else if (TextUtils.equals("5", type)) {
            ChatGiftTypeEntity entity = JsonUtils.fromJson(content, ChatGiftTypeEntity.class);
            if (null != entity && !TextUtils.isEmpty(entity.getIcon())) {
                return TYPE_CHAT_GIFT;
            }
        } else if (TextUtils.equals("8", type)) {
            return TYPE_CHAT_LIVE_ROOM_INVITE;
        }
        String notice0 = "走了 TYPE_NOT_SUPPORT" + type;
        return TYPE_NOT_SUPPORT;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attachment, so the subscription lasts only while the adapter is
        // attached; onDetachedFromRecyclerView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        releaseEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (null != message) {
            if (8 == message.getWhat()) {
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Does nothing when the adapter is not registered, so it can be called from detach and also
     * directly by the owner.
     */
    public void releaseEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Appends one message at the bottom, as a message is sent or arrives.
     */
    public void addItem(ChatMessageEntity entity) {
        // The new row takes the last index, e.g. 5 when the list held 5 items before, which lets
        // RecyclerView animate just that row.
        data.add(entity);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Takes the message at the position out of the list, as it is deleted or sent again.
     */
    public void remove(int position) {
        // The position must be a valid index in the current list. Later rows shift up by one, and
        // RecyclerView animates only the removed row.
        data.remove(position);
        notifyItemRemoved(position);
    }


    public void setOnChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
        mOnChatItemClickListener = onChatItemClickListener;
    }
}
