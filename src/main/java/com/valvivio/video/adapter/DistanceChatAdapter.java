/*
 * Lists nearby users; each row shows a thumbnail, nickname, gender, distance and level. The
 * AdapterItem caches the gender and level views in onBindView and reads them in onBindData, so
 * onBindView must run on the same item before onBindData.
 */
package com.valvivio.video.adapter;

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

public class DistanceChatAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {

    public DistanceChatAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<NearByUsersEntity> getAdaperItem(int viewType) {
        return new AdapterItem<NearByUsersEntity>() {

            // These are set only by onBindView, and onBindData dereferences them without a null
            // check.
            private TextView genderView;
            private TextView levelView;

            @Override
            public void onBindView(CommonBaseRVHolder<NearByUsersEntity> holder) {
                genderView = (TextView) holder.getView(R.id.user_gender_tv);
                levelView = (TextView) holder.getView(R.id.tv_level);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<NearByUsersEntity> holder, NearByUsersEntity data, int position) {
                holder.loadImage(R.id.iv_video_thumb, data.getLogourl());
                holder.setText(R.id.tv_nickname, data.getNickname());

                UserHelper.setGenderView(genderView, data.getGender());

                // formatDistanceText is given the distance as a float.
                String distanceStr = TextFormatUtils.formatDistanceText((Context) mContext, (float) data.getDistance());
                // An empty result hides the label with INVISIBLE rather than GONE, so the row
                // keeps its layout space. A reused row keeps its old text, hidden.
                if (!TextUtils.isEmpty(distanceStr)) {
                    holder.setText(R.id.tv_location, distanceStr);
                    holder.setVisibility(R.id.tv_location, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_location, View.INVISIBLE);
                }

                // The number is written first, and then UserHelper.setLevelView styles the same
                // view for that level.
                levelView.setText(String.valueOf(data.getLevel()));
                UserHelper.setLevelView(mContext, 1, data.getLevel(), levelView);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.distance_chat_item;
            }
        };
    }

}
