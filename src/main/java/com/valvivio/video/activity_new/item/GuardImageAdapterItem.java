/*
 * Renders one guard image row: onBindView wraps the row view in a ButterKnife holder, and
 * onBindData fills it from an Images entry. The image is loaded from its URL, and the level range
 * is shown. The button label and backgrounds are chosen by the ownership and default flags.
 * Tapping the button reports the image id to the listener, but only for an owned image that is not
 * yet the default.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.Images;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

import app.guard.image.listener.OnImageSelectListener;

public class GuardImageAdapterItem implements AdapterItem<Images> {
    private OnImageSelectListener actionListener;
    /**
     * onBindData reads every view through this field rather than through its holder argument, so
     * onBindView must have run on this instance first; otherwise the first access throws
     * NullPointerException.
     */
    ViewHolder holder = null;

    public GuardImageAdapterItem(Context mContext, OnImageSelectListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guard_image_manager_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Images> holder) {
        this.holder = new ViewHolder(holder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Images> holder, Images images, int position) {
        GlideImageLoader.INSTANCE.loadUrlRounded(this.holder.ivGuardImage, 10, images.getUrl());
        this.holder.guardShowLevel.setText(images.getLevelRange());
        // There are three states. Owned and default shows "already set". Owned but not default
        // shows "set default" on a red background. Not owned shows "not get" on a gray background
        // with the plain level background. Every branch sets both the text and the backgrounds, so
        // a recycled row never keeps the look of its previous entry.
        if (images.isOwn()) {
            if (images.isDefault()) {
                this.holder.tvGet.setBackgroundResource(R.drawable.shape_guard_already_set_bg);
                this.holder.tvGet.setText(R.string.already_set);
                this.holder.guardShowLevel.setBackgroundResource(R.drawable.shape_guard_show_level_red_bg);
            } else {
                this.holder.tvGet.setBackgroundResource(R.drawable.shape_task_red_bg);
                this.holder.tvGet.setText(R.string.set_default);
                this.holder.guardShowLevel.setBackgroundResource(R.drawable.shape_guard_show_level_red_bg);
            }
        } else {
            this.holder.tvGet.setBackgroundResource(R.drawable.shape_task_gray_bg);
            this.holder.tvGet.setText(R.string.not_get);
            this.holder.guardShowLevel.setBackgroundResource(R.drawable.shape_guard_show_level_bg);
        }
        // A new listener replaces the old one on each bind. The check is made again at click time,
        // so only an owned, non-default image sends its id; with a null listener the tap does
        // nothing.
        this.holder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isOwn() && !images.isDefault()) {
                    if (actionListener != null) {
                        actionListener.onImageSelected(images.getImageId());
                    }
                }
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.iv_guard_image)
        ImageView ivGuardImage;
        @BindView(R.id.guard_show_level)
        TextView guardShowLevel;
        @BindView(R.id.tv_get)
        TextView tvGet;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
