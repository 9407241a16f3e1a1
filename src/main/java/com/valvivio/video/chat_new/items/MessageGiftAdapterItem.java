/*
 * Shows a gift message. The content JSON is parsed into a gift entity, whose icon and the
 * chat_type_gift string, formatted with the gift count and name, go into either the own-side or
 * the friend-side views.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.utils.JsonUtils;

public class MessageGiftAdapterItem extends BaseMessageAdapterItem {

    /**
     * Holds the same context as the inherited mContext, which this field hides.
     */
    private Context mContext;

    public MessageGiftAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(mContext, onChatItemClickListener);
        this.mContext = mContext;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_gift_type;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, int position, boolean replaceSelf) {
        // When parsing yields null, nothing is bound for this row's content.
        ChatGiftTypeEntity entity = JsonUtils.fromJson(message.getMessage_content(), ChatGiftTypeEntity.class);
        if (entity != null) {
            if (replaceSelf) {
                holder.setImageUrl(R.id.iv_send_gift, entity.getIcon());
                holder.setText(R.id.tv_send_gift, mContext.getString(R.string.chat_type_gift, entity.getNumber(), entity.getName()));
            } else {
                holder.setImageUrl(R.id.iv_friend_gift, entity.getIcon());
                holder.setText(R.id.tv_friend_gift, mContext.getString(R.string.chat_type_gift, entity.getNumber(), entity.getName()));
            }
        }
    }

}
