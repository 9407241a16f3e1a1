/*
 * Builds a mixed video feed in which each entity's pinned code picks its row binder:
 * PinnedHeightItem, VideoListItem, VideoCategoryItem, HomeClassifyItem, VideoItemHolder, an ad
 * slider or a header slider. Unknown codes get PinnedHeightItem(0). The two sliders are kept in
 * fields so stopSliders can halt them, and creating a new one first stops the one before.
 * showFlag, mode, type and topicList are read when a binder is created, so setShowFlag and setMode
 * only affect binders made afterward.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.AdvertisementSliderAdapterItem;
import com.valvivio.video.adapter.item.HeaderSliderAdapterItem;
import com.valvivio.video.adapter.item.HomeClassifyItem;
import com.valvivio.video.adapter.item.VideoCategoryItem;
import com.valvivio.video.adapter.item.PinnedHeightItem;
import com.valvivio.video.adapter.item.VideoListItem;
import com.renrovia.network.bean.AdListEntity;
import com.renrovia.network.bean.TopicEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.sister.VideoItemHolder;

import java.util.List;

public class VideoRcvAdapterEx extends CommonRcvAdapter<VideoEntity> {

    /**
     * Type keys matched by identity in getItemView; they must be the very objects that
     * getItemViewType returns.
     */
    private static final Object VIEW_TYPE_27 = 27;
    private static final Object VIEW_TYPE_28 = 28;
    private static final Object VIEW_TYPE_26 = 26;
    private static final Object VIEW_TYPE_29 = 29;
    private static final Object VIEW_TYPE_SISTER = 30;
    private static final Object VIEW_TYPE_ADVERTISEMENT = 31;

    private static final Object VIEW_TYPE_HEADER_SLIDER = 23;
    private static final Object VIEW_TYPE_DEFAULT = 22;

    private List<VideoEntity> videoList;
    private List<TopicEntity> topicList;
    private List<AdListEntity> adList;
    private Context context;
    /**
     * When 0, a pinned-150 row gets PinnedHeightItem(0) instead of a header slider; the value is
     * also passed to VideoCategoryItem.
     */
    private int type;
    private HeaderSliderAdapterItem headerItem;
    private AdvertisementSliderAdapterItem advertisementItem;
    private boolean showFlag;
    /**
     * Passed to PinnedHeightItem for pinned-1024 rows; it stays 0 until setMode is called.
     */
    private int mode;

    public VideoRcvAdapterEx(Context context, List<VideoEntity> videoList, List<TopicEntity> topicList, int type) {
        super(videoList);
        this.context = context;
        this.videoList = videoList;
        this.topicList = topicList;
        this.type = type;
        showFlag = false;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Either slider may be null if no matching row has been created, and a null slider is skipped.
     */
    public void stopSliders() {
        if (null != headerItem) {
            headerItem.stop();
        }
        if (null != advertisementItem) {
            advertisementItem.stop();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return null != videoList ? videoList.size() : 0;
    }

    @NonNull
    @Override
    public ItemBinder<VideoEntity> getItemView(Object o) {
        if (o == VIEW_TYPE_27) {
            return new VideoListItem(context, showFlag);
        }
        if (o == VIEW_TYPE_28) {
            return new VideoCategoryItem(context, topicList, type);
        }
        if (o == VIEW_TYPE_HEADER_SLIDER) {
            // With type 2, a pinned-150 row stops any earlier header slider and returns a new one
            // built with the string 直播; with type 0 it returns PinnedHeightItem(0).
            if (type != 0) {
                if (null != headerItem) {
                    headerItem.stop();
                }
                headerItem = new HeaderSliderAdapterItem(context, "直播");
                return headerItem;
            }
            return new PinnedHeightItem(0);
        }

        if (o == VIEW_TYPE_26) {
            return new PinnedHeightItem(mode);
        }
        if (o == VIEW_TYPE_29) {
            return new HomeClassifyItem(context);
        }
        if (o == VIEW_TYPE_SISTER) {
            return new VideoItemHolder(context);
        }
        if (o == VIEW_TYPE_ADVERTISEMENT) {
            // adList is set in getItemViewType when it sees pinned 157, so that call must come
            // first; if adList is still null, a zero-height row is returned.
            if (null != adList) {
                if (null != advertisementItem) {
                    advertisementItem.stop();
                }
                advertisementItem = new AdvertisementSliderAdapterItem(context, adList);
                return advertisementItem;
            }
        }
        return new PinnedHeightItem(0);
    }

    @Override
    public Object getItemViewType(VideoEntity videoEntity) {
        int pinned = videoEntity.getPinned();
        switch (pinned) {
            case 1024:
                return VIEW_TYPE_26;
            case 1025:
                return VIEW_TYPE_27;
            case 1026:
                return VIEW_TYPE_28;
            case 1040:
                return VIEW_TYPE_29;
            case 1028:
                //姐妹帮
                return VIEW_TYPE_SISTER;
            case 157:
                // Each pinned-157 entity overwrites adList, so the ad slider created next uses the
                // latest list seen.
                adList = videoEntity.getAdList();
                return VIEW_TYPE_ADVERTISEMENT;
            case 150:
                //header
                return VIEW_TYPE_HEADER_SLIDER;
            // Codes not listed, e.g. 0, map to VIEW_TYPE_DEFAULT, which getItemView turns into
            // PinnedHeightItem(0).
            default:
                return VIEW_TYPE_DEFAULT;
        }
    }
}
