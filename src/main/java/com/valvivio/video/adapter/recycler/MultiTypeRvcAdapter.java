/*
 * Assembles a feed from several entity classes, each mapped to its own binder: cooperation
 * entries, live and ordinary videos, live notices, multi-content cards, sub-title bars, spacer
 * rows and a recommended-attention header. getItemViewType chooses a key from the item's class and
 * then from fields such as pinned, living or type. getItemView turns that key into a new binder,
 * copying in whichever listeners and presenter are set at that moment. The attention header also
 * reads its users from the first item in the list, so that entry matters beyond its own row.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AttentionHeaderItem;
import com.valvivio.video.adapter.item.ConcernVideoItem;
import com.valvivio.video.adapter.item.CooperationItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBarItem;
import com.valvivio.video.adapter.item.LiveNoticeItem;
import com.valvivio.video.adapter.item.PinnedHeightItem;
import com.valvivio.video.adapter.item.VideoCommonItem;
import com.valvivio.video.adapter.item.VideoConcernItem;
import com.valvivio.video.adapter.item.VideoHeaderItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import lib.presenter.contract.attention.AttentionPresenter;

public class MultiTypeRvcAdapter extends CommonRcvAdapter {
    /**
     * Keys are boxed Integers from Java's cache, so == in getItemView matches any key of the same
     * value.
     */
    private static final Object cooperationViewType = 1;
    private static final Object liveVideoViewType = 2;
    private static final Object noticeViewType = 3;
    private static final Object defaultViewType = 4;
    private static final Object multiContentViewType = 5;
    private static final Object specialViewType = 6;
    private static final Object liveContentViewType = 7;
    private static final Object dividerViewType = 9;
    private static final Object attentionViewType = 10;

    private Context context;
    /**
     * Kept only to find the attention header's user list at position 0; it is the same list the
     * base adapter holds.
     */
    private List items;
    private ConcernVideoItem.ConcernClickListener concernClickListener;
    private AttentionHeaderItem.AttentionClickListener attentionClickListener;
    private AttentionPresenter attentionPresenter;
    private AttentionAdapter.AttentionItemListener attentionItemListener ;
    public MultiTypeRvcAdapter(Context context, List items, List<UserEntity> userList) {
        super(items);
        this.context = context;
        this.items = items;
    }

    public void setCooperationListener(ConcernVideoItem.ConcernClickListener listener) {
        this.concernClickListener = listener;
    }

    @Override
    @NonNull
    public ItemBinder getItemView(Object type) {
        LogUtils.debug("MultiTypeRvcAdapter", type + "");
        if (type == cooperationViewType) {
            return new CooperationItem(context, 2);
        } else if (type == liveVideoViewType) {
            return new VideoHeaderItem(context);
        } else if (type == noticeViewType) {
            return new LiveNoticeItem(context);
        } else if (type == defaultViewType) {
            return new VideoCommonItem(context);
        } else if (type == multiContentViewType) {
            ConcernVideoItem item = new ConcernVideoItem(context);
            item.setClickListener(concernClickListener);
            return item;
        } else if (type == specialViewType) {
            return new HeaderSubTitleBarItem();
        } else if (type == liveContentViewType) {
            return new VideoConcernItem(context);
        } else if (type == dividerViewType) {
            // The spacer's height comes from the divider_height dimension, in pixels.
            return new PinnedHeightItem(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        } else if (type == attentionViewType) {
            // An empty feed gives the header an empty list rather than null, so its background is
            // hidden.
            List<AttentionEntity> userList = new ArrayList<>();
            if (items.size() > 0) {
                // The first item must be a OneToOneEntity whenever an attention row exists, or
                // this cast throws ClassCastException; its attention list is read once, when the
                // binder is built.
                OneToOneEntity entity = (OneToOneEntity) items.get(0);
                userList =  entity.getAttentionList();
            }
            AttentionHeaderItem item = new AttentionHeaderItem(context, userList);
            item.setClickListener(attentionClickListener);
            item.setAttentionPresenter(attentionPresenter);
            item.setItemListener(attentionItemListener);
            return item;
        }
        // Unknown keys fall back to the same binder as defaultViewType.
        return new VideoCommonItem(context);
    }

    @Override
    public Object getItemViewType(Object item) {
        if (item instanceof MultiContentEntity) {
            MultiContentEntity entity = (MultiContentEntity) item;
            // Pinned 140 is checked before living, so a pinned live card still becomes a sub-title
            // bar.
            if (entity.getPinned() == 140) {
                return specialViewType;
            }
            if (entity.getLiving() == 1) {
                return liveContentViewType;
            }
            return multiContentViewType;
        } else if (item instanceof CooperationEntity) {
            return cooperationViewType;
        } else if (item instanceof LiveNoticeEntity) {
            return noticeViewType;
        } else if (item instanceof VideoEntity) {
            VideoEntity video = (VideoEntity) item;
            if (video.getLiving() == 1) {
                return liveVideoViewType;
            } else {
                return defaultViewType;
            }
        } else if (item instanceof OneToOneEntity) {
            if (item != null) {
                OneToOneEntity entity  = (OneToOneEntity)item;
                // Type 1 becomes a divider, type 16 the attention header, and any other type falls
                // through to defaultViewType and a VideoCommonItem.
                if (entity.getType() == 1) {
                    return dividerViewType;
                }
                if (entity.getType() == 16) {
                    return attentionViewType;
                }
            }
        }
        // Objects of any other class, including null, end here.
        return defaultViewType;
    }

    /**
     * Like the other setters, this only affects binders created after the call.
     */
    public void setAttentionListener(AttentionHeaderItem.AttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    public void setAttentionPresenter(AttentionPresenter attentionPresenter) {
        this.attentionPresenter = attentionPresenter;
    }

    public void setAttentionItemListener(AttentionAdapter.AttentionItemListener attentionItemListener) {
        this.attentionItemListener = attentionItemListener;
    }
}
