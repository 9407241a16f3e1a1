/*
 * Lists live notices. Pinned 110 gives a NoticeHeaderItem, pinned 120 gives a spacer row as tall
 * as the action bar, and every other entry gets a LiveNoticeItem that receives the notice listener
 * and display mode when it is created.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.LiveNoticeItem;
import com.valvivio.video.adapter.item.NoticeHeaderItem;
import com.valvivio.video.adapter.item.PinnedHeightItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.LiveNoticeEntity;

import java.util.List;

public class NoticeRcvAdapter extends CommonRcvAdapter<LiveNoticeEntity> {
    private static final Object headerViewType = 1;
    private static final Object pinnedViewType = 2;
    private static final Object defaultViewType = 3;
    private static final Object dividerViewType = 4;

    private Context context;
    private LiveNoticeItem.NoticeListener noticeListener;
    private int mode;

    public NoticeRcvAdapter(Context context, List<LiveNoticeEntity> data, int mode) {
        super(data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Object getItemViewType(LiveNoticeEntity item) {
        // Pinned 1 gets its own key, yet it reaches the same LiveNoticeItem branch in getItemView
        // as the default key.
        if (item.getPinned() == 1) {
            return pinnedViewType;
        }
        if (item.getPinned() == 110) {
            return headerViewType;
        }
        if (item.getPinned() == 120) {
            return dividerViewType;
        }
        return defaultViewType;
    }

    @Override
    @NonNull
    public ItemBinder<LiveNoticeEntity> getItemView(Object type) {
        if (type == headerViewType) {
            return new NoticeHeaderItem(context);
        } else if (type == dividerViewType) {
            // The spacer height is read from the action_bar_height dimension, in pixels.
            return new PinnedHeightItem(context.getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        } else {
            LiveNoticeItem item = new LiveNoticeItem(context);
            item.setListener(noticeListener);
            // The mode is fixed at construction, so every notice binder gets the same value.
            item.setMode(mode);
            return item;
        }
    }

    /**
     * Binders created before this call keep the listener they were given.
     */
    public void setNoticeListener(LiveNoticeItem.NoticeListener listener) {
        this.noticeListener = listener;
    }
}
