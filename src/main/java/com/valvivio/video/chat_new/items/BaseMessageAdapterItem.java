/*
 * Binds the shared frame of one chat message row in a RecyclerView and hands the type-specific
 * part to a subclass. onBindData picks the side: a message whose sender IM id equals the current
 * user's id is shown in the sender layout, and any other message in the friend layout. Each side
 * gets its time label and avatar, and the friend avatar reports its row position to the optional
 * click listener. Each subclass supplies a layout and implements onBindChatContent, which
 * onBindData calls last with a flag saying which side's views to fill.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.utils.DateTimeUtil;

public abstract class BaseMessageAdapterItem implements AdapterItem<ChatMessageEntity> {
    protected Context mContext;
    /**
     * May be null, and every call through it in these items is guarded by a null check.
     */
    protected MessageRvAdapter.OnChatItemClickListener mOnChatItemClickListener;

    public BaseMessageAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener listener) {
        mContext = context;
        mOnChatItemClickListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {
    }

    /**
     * If the current user's IM id is empty, no sender can match it, so every row is drawn as a
     * friend message. For example, a send time of 90 becomes 90000 milliseconds before it is
     * formatted.
     */
    @Override
    public void onBindData(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity chatMessageEntity, final int position) {
        String myImuser = YZBApplication.getCurrentUser().getNew_imuser();
        // The send time is kept in whole seconds.
        String timeOfMessage = DateTimeUtil.formatWeekOrDate(holder.getContext(), chatMessageEntity.getMessage_send_time() * 1000);
        //判断头像
        if (TextUtils.isEmpty(myImuser) || !myImuser.equals(chatMessageEntity.getSender_imuser())) {
            holder.setVisibility(R.id.ll_sender_layout, View.GONE);
            holder.setVisibility(R.id.ll_friend_layout, View.VISIBLE);
            holder.setText(R.id.tv_chat_time_friend, timeOfMessage);
            // The listener is replaced on each bind, so a recycled holder reports the position of
            // the message it shows now and not an earlier one.
            holder.getView(R.id.iv_friend_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onFriendHeadClick(position);
                    }
                }
            });
            ChatUserEntity user = ChatUserUtil.getChatUserinfo(chatMessageEntity.getSender_imuser());
            // The avatar is set only when the user is cached. Otherwise a sync is requested and
            // the default image is shown for this bind (the null load also cancels a pending one).
            if (user != null) {
                holder.loadImage(R.id.iv_friend_head, user.getLogourl(), R.drawable.somebody);
            } else {
                holder.loadImage(R.id.iv_friend_head, null, R.drawable.somebody);
                // A sync is requested on every bind that misses the cache, so a row that scrolls
                // into view repeatedly can request it more than once.
                ChatUtil.syncUserBaseInfo(holder.getContext(), chatMessageEntity.getSender_imuser(), 8);
            }
            onBindChatContent(holder, chatMessageEntity, position, false);
        } else {
            holder.setVisibility(R.id.ll_sender_layout, View.VISIBLE);
            holder.setVisibility(R.id.ll_friend_layout, View.GONE);
            holder.setText(R.id.tv_chat_time_self, timeOfMessage);
            //判断发送状态  发送失败    无所谓他已读和未读
            if (chatMessageEntity.getSend_state() == 16) {
                //已读未读  先都隐藏
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            } else if (chatMessageEntity.getSend_state() == 17) {
                //发送失败
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.VISIBLE);
            } else {
                //未发送状态
                holder.setVisibility(R.id.pb_send_message, View.VISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            }
            // The own avatar is looked up by the current user's id, which in this branch equals
            // the message sender.
            ChatUserEntity user = ChatUserUtil.getChatUserinfo(myImuser);
            if (user != null) {
                holder.loadImage(R.id.iv_sender_head, user.getLogourl(), R.drawable.somebody);
            } else {
                ChatUtil.syncUserBaseInfo(holder.getContext(), myImuser, 8);
            }
            onBindChatContent(holder, chatMessageEntity, position, true);
        }
    }

    /**
     * Called by onBindData after the frame is bound. replaceSelf is true exactly when the current
     * user sent the message, and implementations then bind the own-side views; otherwise they bind
     * the friend-side views.
     */
    public abstract void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, int position, boolean replaceSelf);
}
