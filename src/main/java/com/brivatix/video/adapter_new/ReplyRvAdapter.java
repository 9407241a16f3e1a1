/*
 * Shows replies with two binders. Entries with user info use ReplyItem, and entries whose userInfo
 * is null use ReplyPlaceholderItem. getItemViewType returns 11 or 13, and createDelegate builds
 * ReplyItem only for 11 and a placeholder for any other value.
 */
package com.brivatix.video.adapter_new;

import android.content.Context;

import reply.ReplyItem;
import reply.ReplyPlaceholderItem;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.ReplyEntity;

import itembinder.ItemViewBinder;

public class ReplyRvAdapter extends CommonBaseRvAdapter<ReplyEntity> {
    private boolean expanded;
    private ReplyItem.OnReplyListener replyListener;
    private Context replyContext;

    public ReplyRvAdapter(Context context) {
        super(context);
        this.replyContext = context;
    }

    public void setOnReplyClickListener(ReplyItem.OnReplyListener listener) {
        replyListener = listener;
    }

    @Override
    protected ItemViewBinder<ReplyEntity> createDelegate(int itemType) {
        if (itemType == 11) {
            // The current values of expanded and replyListener are copied into each new ReplyItem
            // when it is created, so a listener set later only reaches holders created after it is
            // set.
            ReplyItem delegate = new ReplyItem(replyContext, expanded);
            delegate.setOnReplyListener(replyListener);
            return delegate;
        } else {
            return new ReplyPlaceholderItem(replyContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getData().get(position);
        // A null entry fails this test and gets type 11.
        if (item instanceof ReplyEntity) {
            ReplyEntity entity = (ReplyEntity) item;
            if (entity.getUserInfo() == null) {
                return 13;
            }
        }
        return 11;
    }
}
