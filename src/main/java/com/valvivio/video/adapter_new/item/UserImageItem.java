/*
 * Binds one personal image tile with the cover thumbnail and watch count. When canManage is true,
 * it also shows a status label and a more button for managing the image. Taps on the more button
 * go to onImageItemClick with the position, and taps on the thumbnail go to onImageLike; both skip
 * a null listener.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.renrovia.network.bean.PersonalImageEntity;

public class UserImageItem implements AdapterItem<Object> {

    private boolean canManage;

    private UserCenterRvAdapter.UserCenterCallback listener;

    public UserImageItem(Context context, boolean canManage, UserCenterRvAdapter.UserCenterCallback listener) {
        this.listener = listener;
        this.canManage = canManage;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_new_version;
    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, final Object o, final int position) {
        // The cast throws ClassCastException if any other object type reaches this item.
        final PersonalImageEntity imageEntity = (PersonalImageEntity) o;
        holder.loadImage(R.id.iv_image_thumb, imageEntity.getCoverThumb());
        holder.setTextValue(R.id.image_watch_count, imageEntity.getWatchCount() + "");
        final AppCompatCheckedTextView chkAuditing = (AppCompatCheckedTextView) holder.getView(R.id.image_checking);
        if (canManage) {
            chkAuditing.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.image_watch_more, View.VISIBLE);
            // The show flag takes precedence: a shown image gets a checked label with the default
            // text, and its audit status is never read.
            if (imageEntity.getShow()) {
                chkAuditing.setChecked(true);
                chkAuditing.setText("默认");
            } else {
                chkAuditing.setChecked(false);
                // Audit statuses 0, 1 and 2 each get their own text; any other status sets no
                // text, so the label keeps what an earlier bind wrote.
                if (imageEntity.getAuditStatus() == 0) {
                    chkAuditing.setText("审核中");
                } else if (imageEntity.getAuditStatus() == 1) {
                    chkAuditing.setText("已通过");
                } else if (imageEntity.getAuditStatus() == 2) {
                    chkAuditing.setText("未通过");
                }
            }
            // This listener is attached only in the managing branch; otherwise the button is gone
            // and cannot receive taps.
            holder.getView(R.id.image_watch_more).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageItemClick(position, imageEntity);
                }
            });
        } else {
            chkAuditing.setVisibility(View.GONE);
            holder.setVisibility(R.id.image_watch_more, View.GONE);
        }
        holder.getView(R.id.iv_image_thumb).setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageLike(imageEntity);
            }
        });
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

}
