/*
 * Lists the extra send options of the chat input as icons, one row per ChatSendExtra item. Every
 * row uses the same layout and only its icon is set, from the item's drawable resource. onBindView
 * stays empty because binding goes through the holder by view id.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.chat_new.object.ChatSendExtra;

public class SendExtraMessageRvAdapter extends CommonBaseRvAdapter<ChatSendExtra> {

    public SendExtraMessageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<ChatSendExtra> getAdaperItem(int viewType) {
        return new AdapterItem<ChatSendExtra>() {
            @Override
            public int getLayoutRes() {
                return R.layout.chat_item_send_extra_msg_layout;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<ChatSendExtra> holder) {
            }

            @Override
            public void onBindData(CommonBaseRVHolder<ChatSendExtra> holder, ChatSendExtra item, int position) {
                // The item must supply a valid drawable resource id, since it is applied to the
                // image view directly.
                holder.setImageResource(R.id.iv_icon, item.getDrawableRes());
            }
        };
    }
}
