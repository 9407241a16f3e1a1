/*
 * Shows a red-envelope message. The content JSON is parsed once per bind and captured by the click
 * handler, which opens RedEnvelopInfoDialog and calls showAndLoad. Own envelopes use the dialog
 * constructor with an extra true argument and also report long presses. Friend envelopes use the
 * two-argument constructor and have no long-press handler.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.dialog.RedEnvelopInfoDialog;
import com.valvivio.video.utils.JsonUtils;

public class MessageRedPackAdapterItem extends BaseMessageAdapterItem {

    public MessageRedPackAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(mContext, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_red_envelop;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, final int position, boolean replaceSelf) {
        // Parsed before the side check. Both click handlers capture whatever this returns,
        // including null.
        final ChatRedDevelopEntity redDevelopEntity = JsonUtils.fromJson(message.getMessage_content(), ChatRedDevelopEntity.class);
        if (replaceSelf) {
            View v = holder.getView(R.id.chat_red_pack_by_self);
            //点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedEnvelopInfoDialog redEnvelopInfoDialog = new RedEnvelopInfoDialog(mContext, redDevelopEntity, true);
                    redEnvelopInfoDialog.showAndLoad();
                }
            });
            // Only the own-side view reports long presses, and it passes the row position captured
            // at bind time.
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    // Returning true consumes the long press, so the click dialog does not also
                    // open.
                    return true;
                }
            });
        } else {
            View v = holder.getView(R.id.chat_red_pack_by_friend);
            //点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedEnvelopInfoDialog redEnvelopInfoDialog = new RedEnvelopInfoDialog(mContext, redDevelopEntity);
                    redEnvelopInfoDialog.showAndLoad();
                }
            });
        }
    }
}
