/*
 * Shows a one-to-one call invitation. Own invitations show a fixed hint. Friend invitations show
 * the parsed title, and a tap either refuses with a toast when the item was built for a live
 * screen or asks the server for the current solo state by solo id. Only a successful reply with a
 * non-empty name and status 1 opens LiveWaitingCallActivity with the reply attached and reports an
 * analytics event. Every other outcome either shows an error toast or does nothing.
 */
package com.valvivio.video.chat_new.items;

import com.valvivio.video.activity.LiveWaitingCallActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatSoloEntity;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

public class MessageSoloInviteAdapterItem extends BaseMessageAdapterItem {
    /**
     * Set once at construction. When true, a tap shows a toast instead of starting a call from
     * this row.
     */
    private boolean fromLive;

    public MessageSoloInviteAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        // The two-argument form is the non-live case.
        this(mContext, onChatItemClickListener, false);
    }

    public MessageSoloInviteAdapterItem(Context mContext, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener, boolean fromLive) {
        super(mContext, onChatItemClickListener);
        this.fromLive = fromLive;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_solo_invitate;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity message, int position, boolean replaceSelf) {
        final ChatSoloEntity chatSoloEntity = JsonUtils.fromJson(message.getMessage_content(), ChatSoloEntity.class);
        if (replaceSelf) {
            holder.setText(R.id.iv_sender_content, R.string.message_item_solo_hint);
        } else {
            if (chatSoloEntity != null) {
                holder.setText(R.id.msg_content, chatSoloEntity.getTitle());
            }
            // The listener is set even when parsing failed, but then a tap does nothing.
            holder.getView(R.id.ll_solo_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据当前solo信息  重新获取下solo状态
                    if (chatSoloEntity != null) {
                        if (fromLive) {
                            ToastUtils.show(mContext, R.string.solo_in_live_forbid);
                        } else {
                            requestSoloChat(chatSoloEntity);
                        }
                    }
                }
            });
        }
    }

    //Solo邀请码
    private void requestSoloChat(ChatSoloEntity chatSoloEntity) {
        if (chatSoloEntity == null) {
            return;
        }
        String code = chatSoloEntity.getSoloId();
        // The third argument is an empty string. Results arrive only through the callback below,
        // and its toasts use the item's context.
        ApiHelper.getSoloByAnchor(mContext, code, "", new StatusCodeCallback<SoloEntity>() {
            @Override
            public void onError(Response<SoloEntity> response) {
                super.onError(response);
                ToastUtils.show(mContext, R.string.Network_error);
            }

            @Override
            public void onLotusError(int status, String msg) {
                super.onLotusError(status, msg);
                // Shows the server's message text unchanged.
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onSuccess(Response<SoloEntity> response) {
                SoloEntity solo = response.body();
                if (solo != null) {
                    // For example, status 1 with an empty name, or any other status, opens nothing
                    // and reports nothing.
                    if (!TextUtils.isEmpty(solo.getName()) && solo.getStatus() == 1) {
                        //发起solo  等待 主播应答 开启连接
                        Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                        intent.putExtra("data", solo);
                        mContext.startActivity(intent);

                        //统计点
                        UmengReporter.reportEvent("one_to_one_invite_url");
                    }
                }
            }
        });
    }
}
