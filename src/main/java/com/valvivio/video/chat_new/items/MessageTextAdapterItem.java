/*
 * Shows a text message on either side and reports long presses on the text view with the row
 * position. In normal mode the stored content is shown unchanged. When the item is built with
 * isLiaoYiXia set, non-empty content is URL-decoded and parsed as TeaseMessage JSON, and its
 * message is shown. If that parsing gives no result, the tease_you string is shown instead.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.mvp.bean.TeaseMessage;
import com.valvivio.video.utils.JsonUtils;

import java.net.URLDecoder;

public class MessageTextAdapterItem extends BaseMessageAdapterItem {

    /**
     * Fixed per item. It selects how content becomes text for both sides.
     */
    private boolean isLiaoYiXia;
    private Context context;

    public MessageTextAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener, boolean isLiaoYiXia) {
        super(mContext, onChatItemClickListener);
        this.isLiaoYiXia = isLiaoYiXia;
        context = mContext;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_text;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, final int position, boolean replaceSelf) {
        if (replaceSelf) {
            if (isLiaoYiXia){
                final String s = message.getMessage_content();
                // Empty content clears the view text.
                if (!TextUtils.isEmpty(s)){
                    // The one-argument decode uses the platform default charset. A malformed %
                    // escape is treated the same as invalid JSON.
                    TeaseMessage teaseMessage = parseTeaseMessage(s);
                    if (teaseMessage==null){
                        holder.setText(R.id.iv_sender_content,context.getString(R.string.tease_you));
                    }else {
                        holder.setText(R.id.iv_sender_content,teaseMessage.getMessage());
                    }
                }else {
                    holder.setText(R.id.iv_sender_content, "");
                }
            }else {
                holder.setText(R.id.iv_sender_content, message.getMessage_content());
            }
            // Returning true consumes the long press, and the position reported is the one
            // captured at this bind.
            holder.getView(R.id.iv_sender_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        } else {
            // Same rules as the own side: empty content clears the text, and content that gives no
            // TeaseMessage falls back to tease_you.
            if (isLiaoYiXia){
                final String s = message.getMessage_content();
                if (!TextUtils.isEmpty(s)){
                    TeaseMessage teaseMessage = parseTeaseMessage(s);
                    if (teaseMessage==null){
                        holder.setText(R.id.iv_friend_content,context.getString(R.string.tease_you));
                    }else {
                        holder.setText(R.id.iv_friend_content,teaseMessage.getMessage());
                    }
                }else {
                    holder.setText(R.id.iv_friend_content, "");
                }
            }else {
                holder.setText(R.id.iv_friend_content, message.getMessage_content());
            }
            holder.getView(R.id.iv_friend_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * URLDecoder turns '+' into a space and %XX escapes into characters, so content "a+b%21"
     * reaches the JSON parser as "a b!". A null from the JSON step is also returned as null, and
     * callers handle both cases the same way.
     */
    private TeaseMessage parseTeaseMessage(String s) {
        try {
            return JsonUtils.fromJson(URLDecoder.decode(s),TeaseMessage.class);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}
