/*
 * Binds one video chat message into a list row. The message content JSON is parsed into a media
 * entity, and its URL drives two things: a tap that opens the video player, and a thumbnail
 * decoded on a background thread. Sent and received rows share the same image view id. Only sent
 * rows also preview the local file path and forward long presses to the item listener. The URL is
 * stored as a tag on the view, and a decoded frame is applied only if that tag still matches, so a
 * recycled row never shows another message's thumbnail.
 */
package com.valvivio.video.chat_new.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.activity.ChatDisplayVideoActivity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.VideoThumbs;

public class MessageVideoAdapterItem extends BaseMessageAdapterItem {

    public MessageVideoAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener listener) {
        super(context,listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_video;
    }

    @Override
    public void onBindChatContent(final CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity entity,  final int position, boolean isSendMessage) {
        final ChatMediaEntity mediaEntity = JsonUtils.fromJson(entity.getMessage_content(), ChatMediaEntity.class);
        // If the content does not parse, the method returns before touching any view or listener.
        if (null == mediaEntity) {
            return;
        }
        // One listener is built per bind and shared by both branches. It captures mediaEntity, so
        // a tap always plays the URL of the message bound last.
        View.OnClickListener videoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看在线视频
                if (mContext instanceof SingleChatActivity) {
                    // This is reached only when the host context is a SingleChatActivity; in any
                    // other host a tap does nothing. The player receives the remote URL under
                    // "key_path", not the local file path.
                    Intent intent = new Intent(mContext, ChatDisplayVideoActivity.class);
                    intent.putExtra("key_path", mediaEntity.getUrl());
                    mContext.startActivity(intent);
                }
            }
        };
        if (isSendMessage) {
            // The local file is shown first as an immediate preview. The frame requested below
            // from the URL may replace it once it has been decoded.
            if (!TextUtils.isEmpty(mediaEntity.getFilePath())) {
                holder.loadImage(R.id.iv_sender_content, mediaEntity.getFilePath());
            }
            ImageView imageView = holder.getView(R.id.iv_sender_content);
            imageView.setOnClickListener(videoListener);
            loadFisrtTimeImage(mediaEntity.getUrl(), imageView);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is captured at bind time, so the listener reports the adapter
                    // position this row had when it was bound.
                    mOnChatItemClickListener.onMessageLongClick(position);
                    return true;
                }
            });
        } else {
            // Received rows reuse the sender view id and get no long-click handler here.
            ImageView imageView = holder.getView(R.id.iv_sender_content);
            imageView.setOnClickListener(videoListener);
            loadFisrtTimeImage(mediaEntity.getUrl(), imageView);
        }
    }


    /**
     * The tag is written on the calling thread before the background work starts, which is what
     * makes the later comparison valid. Example: a view is bound to URL A and then rebound to URL
     * B. When A's frame arrives, the tag reads B and the frame is dropped. If decoding yields
     * null, or the context is not an Activity, nothing is posted and the view keeps whatever it
     * showed.
     */
    private void loadFisrtTimeImage(String url, final ImageView iv) {
        iv.setTag(R.id.iv_sender_content, url);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = VideoThumbs.createVideoThumbnail(url, 1);
                if (bitmap != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(url, (CharSequence) iv.getTag(R.id.iv_sender_content))) {
                                iv.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

}
