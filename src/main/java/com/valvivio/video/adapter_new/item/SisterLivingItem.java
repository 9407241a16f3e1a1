/*
 * Binds a followed user's avatar and nickname and loads a frame animation for the live indicator.
 * onBindView caches the animation ImageView in a field, and onBindData loads a fresh
 * AnimationDrawable into that view on each bind. startAnimation and stopAnimation act on whichever
 * drawable was loaded last. Because these fields are shared, onBindData relies on onBindView
 * having run first, and starting before any bind does nothing while the drawable is still null.
 */
package com.valvivio.video.adapter_new.item;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.renrovia.network.bean.VideoEntity;

public class SisterLivingItem implements AdapterItem<MultiTypeContentEntity> {
    private AnimationDrawable livingAnimDrawable;
    private ImageView livingAnimView;

    public SisterLivingItem() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_sister_follow_list;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<MultiTypeContentEntity> holder, MultiTypeContentEntity data, int position) {
        VideoEntity entity = data.getContent();
        // Null content clears the avatar, nickname and animation left by a previous bind.
        if (entity == null) {
            Glide.with(holder.getContext()).clear((ImageView) holder.getView(R.id.iv_user_head));
            holder.setTextValue(R.id.tv_user_nickname, "");
            stopAnimation();
            // Dropping the drawable makes later startAnimation and stopAnimation calls no-ops
            // until the next bind that has content.
            livingAnimDrawable = null;
            livingAnimView.setImageDrawable(null);
            return;
        }
        holder.setImageUrl(R.id.iv_user_head, entity.getLogourl());
        holder.setTextValue(R.id.tv_user_nickname, entity.getNickname());

        // A new drawable is fetched on every bind and is not started here, so it stays on its
        // first frame until startAnimation is called.
        livingAnimDrawable = (AnimationDrawable) ContextCompat.getDrawable(holder.getContext(), R.drawable.anim_sister_living);
        livingAnimView.setImageDrawable(livingAnimDrawable);
    }

    @Override
    public void onBindView(CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        livingAnimView = (ImageView) holder.getView(R.id.iv_living_anim);
    }

    public void stopAnimation(){
        if(livingAnimDrawable != null){
            livingAnimDrawable.stop();
        }
    }

    public void startAnimation(){
        if(livingAnimDrawable != null){
            livingAnimDrawable.start();
        }
    }

}
