/*
 * Lists nearby users: every row, whatever its view type, gets an item that inflates the user card,
 * caches four views and binds avatar, nickname, gender badge, distance and level.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UserHelper;

/**
 *  附近的人适配器
 */

public class LorveDorNearbyPeopleRvAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {

    public LorveDorNearbyPeopleRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<NearByUsersEntity> getAdaperItem(int viewType) {
        // A new anonymous item is built on each call and the viewType argument is ignored, so all
        // rows share one layout.
        return new AdapterItem<NearByUsersEntity>() {
            private TextView genderText;
            private View liveTagLayout;
            private TextView liveTagText;
            private TextView levelText;

            @Override
            public int getLayoutRes() {
                return R.layout.item_user_lorvedor;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<NearByUsersEntity> holder) {
                // The views are cached in fields of this item so onBindData can reach them without
                // another lookup.
                genderText = (TextView) holder.getView(R.id.user_gender_tv);
                liveTagLayout = holder.getView(R.id.ll_tag_live);
                liveTagText = (TextView) holder.getView(R.id.iv_tag_live);
                levelText = (TextView) holder.getView(R.id.tv_level);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<NearByUsersEntity> holder, NearByUsersEntity entity, int pos) {
                holder.loadImage(R.id.iv_video_thumb, entity.getLogourl());
                holder.setText(R.id.tv_nickname, entity.getNickname());
                UserHelper.setGenderBadge(genderText, entity.getGender());
                // The distance is cast to float before formatting; an empty result makes the
                // location INVISIBLE, which keeps its space, rather than GONE.
                String distanceText = TextFormatUtils.formatDistanceText(mContext, (float)entity.getDistance());
                if (!TextUtils.isEmpty(distanceText)) {
                    holder.setText(R.id.tv_location, distanceText);
                    holder.setVisibility(R.id.tv_location, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_location, View.INVISIBLE);
                }
                // String.valueOf keeps the int level from being read as a resource id, and the
                // same view then gets a level drawable from UserHelper.
                levelText.setText(String.valueOf(entity.getLevel()));
                UserHelper.setUserLevelDrawable(mContext, 1, entity.getLevel(), levelText);
            }
        };
    }

}
