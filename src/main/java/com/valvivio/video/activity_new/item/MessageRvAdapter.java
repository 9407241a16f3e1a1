/*
 * Recycler adapter for a mixed list of message entries, with each row built by a
 * MessageAdapterItem that holds the swipe list. Whenever a new list is set, it adds up the unread
 * counts of the group messages and private letters in it. It then logs the total and posts it on
 * the default EventBus with the key KEY_FOLLOW_NUMBER, so listeners always see the count for the
 * current list.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.mvp.event.StringIntEvent;
import com.valvivio.video.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessageRvAdapter extends CommonBaseRvAdapter<Object> {
    private SwipeRecyclerView recyclerView;
    private Context context;

    public MessageRvAdapter(Context mContext, SwipeRecyclerView recyclerView) {
        super(mContext);
        this.context = mContext;
        this.recyclerView = recyclerView;
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        return new MessageAdapterItem(context, recyclerView);
    }

    @Override
    public void setList(List<Object> Objects) {
        super.setList(Objects);
        // The total is computed after the base adapter has taken the list. A null or empty list
        // posts 0. Entries of any other type add nothing.
        int num = 0;
        if (Objects != null && Objects.size() != 0) {
            for (int i = 0; i < Objects.size(); i++) {
                // For example, two MessageEntity rows with 2 and 3 unread and one PrivateLetter
                // with 4 unread give num = 9.
                if (Objects.get(i) instanceof NewMessageGroupEntityArray.MessageEntity) {
                    NewMessageGroupEntityArray.MessageEntity entity = (NewMessageGroupEntityArray.MessageEntity) Objects.get(i);
                    num += entity.getUnread();
                }
                if (Objects.get(i) instanceof PrivateLetter) {
                    PrivateLetter entity = (PrivateLetter) Objects.get(i);
                    num += entity.getUnReadMessageCount();
                }
            }
        }
        LogUtils.log("saveNumber", "num=" + num);
        EventBus.getDefault().post(new StringIntEvent("KEY_FOLLOW_NUMBER", num));
    }
}
