/*
 * Binds one album entry in a user's gallery grid. onBindData casts the model to
 * PersonalImageEntity, shows its cover and watch count, and makes a tap on the cover open
 * DisplayPersonalImageActivity. The tap uses the application context, so the intent needs
 * FLAG_ACTIVITY_NEW_TASK. The intent carries the entity, marked as the user's own, plus the
 * current user's name.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prirara.renrovia.R;
import com.brivatix.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.utils.ToastUtils;

/**
 * 图集部分item视图
 */
public class PersonalImageItem implements AdapterItem<Object> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_video_layout;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object model, int position) {
        // The cast expects PersonalImageEntity; any other model type throws ClassCastException.
        PersonalImageEntity model1 = (PersonalImageEntity) model;

        holder.setImageUrl(R.id.iv_image_logo, model1.getCoverThumb());
        holder.setText(R.id.tv_watch_count, String.valueOf(model1.getWatchCount()));
        holder.setOnClickListener(R.id.iv_image_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context snContext = YZBApplication.getInstance();

                // When the application reports itself in the foreground, the tap shows the
                // solo_waiting_upload_file_error toast and goes no further.
                if (YZBApplication.getInstance().isForeground()) {
                    ToastUtils.show(snContext, snContext.getString(R.string.solo_waiting_upload_file_error));
                    return;
                }

                if (model1 == null) {
                    return;
                }
                // Entries with a null or empty play URL ignore the tap.
                if (!TextUtils.isEmpty(model1.getPlayUrl())) {
                    Intent intent = new Intent(snContext, DisplayPersonalImageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The flag is set on the bound entity object itself before it is put into the
                    // intent, so the model held by the list changes too.
                    model1.setMine(true);
                    intent.putExtra(DisplayPersonalImageActivity.personalImageEntityKey, model1);
                    intent.putExtra(DisplayPersonalImageActivity.userInfoEntityKey, YZBApplication.getCurrentUser().getName());
                    snContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }
}
