/*
 * Fallback row for message types with no dedicated item. Whichever side the message belongs to
 * shows the same txt_message_not_support string, and the message content is never read.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

public class MessageNotSurpportItem extends BaseMessageAdapterItem {


    public MessageNotSurpportItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(mContext, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_not_surpport;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, int position, boolean replaceSelf) {
        String showContent = holder.getContext().getString(R.string.txt_message_not_support);
        if (replaceSelf) {
            holder.setText(R.id.iv_sender_content, showContent);
        } else {
            holder.setText(R.id.iv_friend_content, showContent);
        }
    }

}
