/*
 * Drives a user profile list that mixes several entity kinds in one list. getItemViewType maps
 * each object, and a field such as its show type, to a view type number, and getAdaperItem turns
 * that number into the matching item view. Live video, plain video and trends items are also kept
 * in lists as they are created, so pauseAll, resumeAll and refreshAll can reach them later.
 * selfMode and the callback are passed into most items at creation, so setCallback must come
 * before rows are built for those items to receive it.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.activity_new.item.UserTrendsAdapterItem;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.ShortVideoItem;
import com.valvivio.video.adapter_new.item.UserCenterEmptyItem;
import com.valvivio.video.adapter_new.item.UserGiftItem;
import com.valvivio.video.adapter_new.item.UserImageAddItem;
import com.valvivio.video.adapter_new.item.UserImageAddToggleItem;
import com.valvivio.video.adapter_new.item.UserImageItem;
import com.valvivio.video.adapter_new.item.UserNoticeItem;
import com.valvivio.video.adapter_new.item.UserVideoItem;
import com.valvivio.video.adapter_new.item.UserVideoLivingItem;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.ShortVideoListBean;
import com.renrovia.network.bean.UserGiftRecordEntity;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class UserCenterRvAdapter extends CommonBaseRvAdapter<Object> {
    private boolean selfMode;
    private UserCenterCallback callback;
    /**
     * Each of these lists gains an entry whenever getAdaperItem builds an item of its kind. No
     * method here removes entries, so each list holds every such item created so far.
     */
    private List<UserTrendsAdapterItem> trendsItems;
    private List<UserVideoItem> userVideoItems;
    private List<UserVideoLivingItem> liveItems;

    public UserCenterRvAdapter(Context context, boolean selfMode) {
        super(context);
        this.selfMode = selfMode;
        liveItems = new ArrayList<>();
        trendsItems = new ArrayList<>();
        userVideoItems = new ArrayList<>();
    }

    public void setCallback(UserCenterCallback callback) {
        this.callback = callback;
    }

    /**
     * Pauses the video in every tracked live item, then calls releaseCallbacks on every trends
     * item through refreshTrends.
     */
    public void refreshAll() {
        for (UserVideoLivingItem liveItem : liveItems) {
            liveItem.pauseVideo();
        }
        refreshTrends();
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        // These numbers must match what getItemViewType returns; for example, a living
        // UserVideoEntity gets 8 and so a UserVideoLivingItem, which is also tracked in liveItems.
        // Types 10, 11, 13 and 15 build UserCenterEmptyItem with that number. Any type without a
        // branch, such as the fallback 3, builds one with no argument.
        if (viewType == 1) {
            UserVideoItem userVideoItem = new UserVideoItem(mContext, selfMode, callback);
            userVideoItems.add(userVideoItem);
            return userVideoItem;
        } else if (viewType == 2) {
            return new UserNoticeItem(mContext, selfMode, callback);
        } else if (viewType == 12) {
            return new UserNoticeItem(mContext, selfMode, callback, 1);
        } else if (viewType == 4) {
            return new UserImageItem(mContext, selfMode, callback);
        } else if (viewType == 5) {
            return new UserImageAddItem(mContext, selfMode, callback);
        } else if (viewType == 7) {
            return new UserImageAddToggleItem(mContext, selfMode, callback);
        } else if (viewType == 6) {
            UserTrendsAdapterItem item = new UserTrendsAdapterItem(mContext, selfMode);
            trendsItems.add(item);
            return item;
        } else if (viewType == 8) {
            UserVideoLivingItem liveItem = new UserVideoLivingItem(mContext, selfMode, callback);
            liveItems.add(liveItem);
            return liveItem;
        } else if (viewType == 9) {
            return new UserGiftItem(mContext);
        } else if (viewType == 10) {
            return new UserCenterEmptyItem(10);
        } else if (viewType == 11) {
            return new UserCenterEmptyItem(11);
        } else if (viewType == 13) {
            return new UserCenterEmptyItem(13);
        } else if (viewType == 14) {
            return new ShortVideoItem(mContext, selfMode, callback);
        } else if (viewType == 15) {
            return new UserCenterEmptyItem(15);
        }
        return new UserCenterEmptyItem();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getList().get(position);
        // A FindEntity without user info becomes the empty type 11; one with user info becomes a
        // trends row, type 6.
        if (obj instanceof FindEntity) {
            if (((FindEntity) obj).getUserInfo() == null) {
                return 11;
            } else {
                return 6;
            }
        } else if (obj instanceof UserVideoEntity) {
            if (((UserVideoEntity) obj).isLiving()) {
                return 8;
            }
            return 1;
        } else if (obj instanceof LiveNoticeEntity) {
            // Show type 1 selects the notice item built with the extra argument 1 (type 12); any
            // other show type gives the plain notice item (type 2).
            if (((LiveNoticeEntity) obj).getShowType() == 1) {
                return 12;
            }
            return 2;
        } else if (obj instanceof PersonalImageEntity) {
            PersonalImageEntity entity = (PersonalImageEntity) obj;
            // Show type 1 gives the add item (5), 3 gives the empty item (13), and any other value
            // gives an ordinary image item (4).
            if (1 == entity.getShowType()) {
                return 5;
            } else if (3 == entity.getShowType()) {
                return 13;
            } else {
                return 4;
            }
        } else if (obj instanceof UserGiftRecordEntity) {
            if (3 == ((UserGiftRecordEntity) obj).getShowType()) {
                return 10;
            }
            return 9;
        } else if (obj instanceof ShortVideoListBean) {
            // A short video with a null clips id becomes the empty type 15 rather than a
            // ShortVideoItem (type 14).
            if (((ShortVideoListBean) obj).getClipsId() == null) {
                return 15;
            } else {
                return 14;
            }
        }
        // Objects of any other class fall back to type 3.
        return 3;
    }

    public void refreshTrends() {
        for (UserTrendsAdapterItem item : trendsItems) {
            item.releaseCallbacks();
        }
    }

    /**
     * Only stops animations; unlike refreshAll, it does not call pauseVideo on live items.
     */
    public void pauseAll() {
        for (UserVideoLivingItem liveItem : liveItems) {
            liveItem.stopLiveAnimation();
        }
        for (UserVideoItem item : userVideoItems) {
            item.stopAnimation();
        }
    }

    /**
     * Restarts each live item's animation and resumes its video, then restarts every plain video
     * item's animation.
     */
    public void resumeAll() {
        for (UserVideoLivingItem liveItem : liveItems) {
            liveItem.startLiveAnimation();
            liveItem.resumeVideo();
        }
        for (UserVideoItem item : userVideoItems) {
            item.startAnimation();
        }
    }

    /**
     * Implemented by the host and passed into the video, notice, image and short video items when
     * they are created.
     */
    public interface UserCenterCallback {
        void onLoadMore();

        void onVideoClick(UserVideoEntity videoEntity);

        void onNoticeClick(LiveNoticeEntity noticeEntity);

        void onVideoLike(UserVideoEntity videoEntity);

        void onVideoShare(UserVideoEntity videoEntity);

        void onNoticeLike(LiveNoticeEntity noticeEntity);

        void onNoticeShare(LiveNoticeEntity noticeEntity);

        void onImageLike(PersonalImageEntity imageEntity);

        void onImageItemClick(int position, PersonalImageEntity imageEntity);

        void onRefreshRequested();

        void onShortVideoClick(ShortVideoListBean videoListBean);

        void onShortVideoAction(ShortVideoListBean videoListBean, int action);
    }
}
