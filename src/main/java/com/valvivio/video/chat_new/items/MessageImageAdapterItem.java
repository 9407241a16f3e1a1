/*
 * Shows a chat image message. The content JSON becomes a media entity. Own images load from the
 * local file path and/or the remote URL, and friend images load from the URL only. Tapping either
 * image opens the full-size viewer with the remote URL, but only when the context is the
 * single-chat screen. A long press reports the position only for own images.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.activity.ChatDisplayImageActivity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.utils.JsonUtils;

public class MessageImageAdapterItem extends BaseMessageAdapterItem {

    public MessageImageAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(mContext, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_image;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, final int position, boolean replaceSelf) {
        final ChatMediaEntity mediaEntity = JsonUtils.fromJson(message.getMessage_content(), ChatMediaEntity.class);
        if (mediaEntity != null) {
            // One listener serves both sides. It captures the parsed entity, so it opens the URL
            // of the message that was bound when it was created.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看大图
                    if (mContext instanceof SingleChatActivity) {
                        // With any other host context, the tap does nothing.
                        Intent intent = new Intent(mContext, ChatDisplayImageActivity.class);
                        intent.putExtra("key_path", mediaEntity.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            };
            if (replaceSelf) {
                // The local file is loaded first for my own images. The URL load below runs
                // unless there is a local file but no URL yet, and is issued after it.
                if (!TextUtils.isEmpty(mediaEntity.getFilePath())) {
                    holder.loadImage(R.id.iv_sender_content, mediaEntity.getFilePath());
                }
                // For example, path "/a.jpg" with an empty URL skips this call, so the local file
                // stays. An empty path with an empty URL still calls setImageUrl, with the empty
                // URL and the somebody drawable.
                if (!TextUtils.isEmpty(mediaEntity.getUrl()) || TextUtils.isEmpty(mediaEntity.getFilePath())) {
                    holder.setImageUrl(R.id.iv_sender_content, mediaEntity.getUrl(), R.drawable.somebody);
                }
                ImageView iv = (ImageView) holder.getView(R.id.iv_sender_content);
                iv.setOnClickListener(listener);
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnChatItemClickListener != null) {
                            mOnChatItemClickListener.onMessageLongClick(position);
                        }
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });
            } else {
                // Friend images get no long-press handler here.
                holder.setImageUrl(R.id.iv_friend_content, mediaEntity.getUrl(), R.drawable.somebody);
                holder.getView(R.id.iv_friend_content).setOnClickListener(listener);
            }
        }
    }
}
