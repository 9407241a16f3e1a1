/*
 * Shows cooperation entries, videos and live notices in one list. getItemViewType maps each
 * element's class to a type number, using the living flag to split videos into two types.
 * getAdaperItem then builds the matching item and hands it the shared listener.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.CooperationAdapterItem;
import com.valvivio.video.adapter_new.item.CooperationLivingItem;
import com.valvivio.video.adapter_new.item.CooperationPlaybackItem;
import com.valvivio.video.adapter_new.item.LiveNoticeAdapterItem;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.renrovia.network.bean.VideoEntity;

public class CooperationDetailRvAdapter extends CommonBaseRvAdapter<Object> {
    /**
     * The listener is handed to each item when the item is built, so set it before items are
     * created. Items built earlier keep the reference they were given.
     */
    private OnCooperationItemListener listener;


    public CooperationDetailRvAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCooperationItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        // Type numbers must match those returned by getItemViewType. Type 0 and any other number
        // return null.
        if (viewType == 1) {
            return new CooperationAdapterItem(mContext, listener);
        } else if (viewType == 2) {
            return new CooperationLivingItem(mContext, listener);
        } else if (viewType == 3) {
            return new CooperationPlaybackItem(mContext, listener);
        } else if (viewType == 4) {
            return new LiveNoticeAdapterItem(mContext, listener);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getList().get(position);
        if (object instanceof CooperationEntity) {
            return 1;
        } else if (object instanceof VideoEntity) {
            // A living value of 1 selects the living item. Every other value, for example 0,
            // selects the playback item.
            if (((VideoEntity) object).getLiving() == 1) {
                return 2;
            } else {
                return 3;
            }
        } else if (object instanceof LiveNoticeEntity) {
            return 4;
        }
        // Elements of any other class get type 0, for which getAdaperItem has no item.
        return 0;
    }

    /**
     * One callback set serves all four item kinds, covering video clicks, tag clicks and actions,
     * and notice clicks, actions and sharing.
     */
    public interface OnCooperationItemListener {
        void onVideoClick(VideoEntity videoEntity);

        void onTagClick(String tag);

        void onNoticeClick(LiveNoticeEntity noticeEntity);

        void onTagAction(String action);

        void onNoticeAction(LiveNoticeEntity noticeEntity);

        void onNoticeShare(LiveNoticeEntity noticeEntity);
    }
}
