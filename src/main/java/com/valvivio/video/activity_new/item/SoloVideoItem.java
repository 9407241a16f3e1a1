/*
 * Binds a video card for a SoloEntity: thumbnail, owner name, a status badge and the gender and
 * age views. onBindView caches the three gender views in fields, and onBindData later hands them
 * to UserHelper.setGenderView, so the order of those two calls matters.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.utils.UserHelper;

public class SoloVideoItem implements AdapterItem<SoloEntity> {
    private View sexBgView;
    private ImageView sexIcon;
    private TextView ageView;
    @Override
    public void onBindView(CommonBaseRVHolder<SoloEntity> holder) {
        sexBgView = holder.getView(R.id.ll_user_sex_bg);
        sexIcon = (ImageView) holder.getView(R.id.iv_user_sex);
        ageView = (TextView) holder.getView(R.id.tv_user_age);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<SoloEntity> holder, SoloEntity data, int pos) {
        holder.loadImage(R.id.video_thumb, data.getLogoUrl(), R.drawable.somebody);

        holder.setText(R.id.video_owner_name, data.getNickname());

        // Made visible first so a badge hidden for an earlier item shows again in a reused row.
        holder.setVisibility(R.id.video_status, View.VISIBLE);

        // Status 1 and 3 each pick their own icon; any other value, for example 2, hides the
        // badge.
        if (data.getStatus() == 1) {
            holder.setImageResource(R.id.video_status, R.drawable.ic__chat_free);
        } else if (data.getStatus() == 3) {
            holder.setImageResource(R.id.video_status, R.drawable.ic_not_free);
        }else{
            holder.setVisibility(R.id.video_status, View.GONE);
        }

        // Gender and birthday are passed unchanged, together with the cached views; the holder's
        // context is used rather than a stored one.
        UserHelper.setGenderView(holder.getContext(),sexBgView, ageView, sexIcon, data.getGender(), data.getBirthday());

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_video;
    }
}
