/*
 * Builds up to two section rows, one for a list of users and one for a list of videos. Each
 * section's item receives whichever list reference was set before that item is created.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.YaomeiRecommendUserItem;
import com.valvivio.video.adapter_new.item.YaomeiRecommendVideoItem;
import com.valvivio.video.bean.AttentionEntity;
import com.renrovia.network.bean.VideoEntity;

import java.util.List;

public class YaomeiRecommedRvAdapter extends CommonBaseRvAdapter<Object> {

    private List<AttentionEntity> userList;

    private List<VideoEntity> videoList;

    /**
     * Markers for the base list. getItemViewType compares by reference, so only this exact
     * constant yields the user row.
     */
    public static final Object USER_TYPE = "user";

    public static final Object VIDEO_TYPE = "video";

    public YaomeiRecommedRvAdapter(Context context) {
        super(context);
    }

    public void setUserList(List<AttentionEntity> userList) {
        this.userList = userList;
    }

    public void setVideoList(List<VideoEntity> videoList) {
        this.videoList = videoList;
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        if (viewType == 1) {
            return new YaomeiRecommendUserItem(userList);
        } else {
            return new YaomeiRecommendVideoItem(videoList);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Each non-empty list adds one row: both set and non-empty gives 2, one gives 1, and none
        // gives 0.
        if (userList!= null && !userList.isEmpty()) {
            count++;
        }
        if (videoList != null && !videoList.isEmpty()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element other than USER_TYPE, including VIDEO_TYPE, gives type 2 and so a video
        // section.
        if (getList().get(position) == USER_TYPE) {
            return 1;
        } else {
            return 2;
        }
    }
}
