/*
 * Shows a live-stream share message. Own messages show a fixed hint string. Friend messages are
 * parsed into a living entity whose nickname, cover and title are shown. Tapping the row builds a
 * VideoEntity2 and opens it through ShareUtils.watchVideo. The name and nickname in that video
 * come from the constructor arguments, not from the message, while the cover, permission and vid
 * come from the parsed entity.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;

public class MessageLivingAdapterItem extends BaseMessageAdapterItem {
    /**
     * Hides the inherited mContext and holds the same context.
     */
    private Context mContext;
    private final String name;
    private final String nickName;
    private final String logoUrl;

    public MessageLivingAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener listener, String name, String nickName, String logoUrl) {
        super(mContext, listener);
        this.mContext = mContext;
        this.name = name;
        this.nickName = nickName;
        this.logoUrl = logoUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_living_type;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, int position, boolean replaceSelf) {
        if (replaceSelf) {
            // Clears any row click left by an earlier friend-side bind of this recycled holder.
            holder.setOnItemClickListener(null);
            holder.setText(R.id.iv_sender_content, holder.getContext().getString(R.string.message_item_video_hint));
        } else {
            final ChatLivingEntity entity = JsonUtils.fromJson(message.getMessage_content(), ChatLivingEntity.class);
            if (entity != null) {
                holder.setText(R.id.tv_anchor_name, entity.getNickname());
                holder.loadImage(R.id.ic_living_cover, entity.getCover());
                holder.setText(R.id.tv_living_desc, entity.getTitle());
                holder.setOnItemClickListener(v -> {
                    VideoEntity2 videoEntity = new VideoEntity2();
                    videoEntity.setName(name);
                    videoEntity.setNickname(nickName);
                    // The cover URL is used for both the logo and the thumbnail.
                    videoEntity.setLogourl(entity.getCover());
                    videoEntity.setThumb(entity.getCover());
                    videoEntity.setPermission(entity.getPermission());
                    videoEntity.setVid(entity.getVid());
                    ShareUtils.watchVideo(mContext, videoEntity);
                });
            }
        }
    }
}
