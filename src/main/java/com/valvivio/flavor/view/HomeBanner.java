/*
 * Home-screen image carousel built on the Banner widget. setBanners installs an adapter that loads
 * each BannerEntity thumbnail with Glide, starts auto-looping, and routes taps to a click
 * listener. The listener sits in a field that the tap handler reads at click time, so setListener
 * and clearListener take effect without rebuilding the banner. An ON_DESTROY lifecycle event also
 * drops the listener.
 */
package com.valvivio.flavor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivatix.network.bean.BannerEntity;
import com.prirara.renrovia.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class HomeBanner extends Banner implements LifecycleObserver {

    private OnBannerClickListener listener = null;

    /**
     * Runs only when this view has been added as an observer of a Lifecycle; it then drops the
     * listener on that owner's ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onFatherDestroy() {
        clearListener();
    }

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void clearListener(){
        listener = null;
    }

    public void setBanners(List<BannerEntity> banners){
        // Each call installs a fresh adapter and indicator, replacing the previous list, and sets
        // 4000 ms between pages.
        setAdapter(new ImageAdapter(banners)).setIndicator(new CircleIndicator(getContext()));
        setLoopTime(4000);
        setIndicatorGravity(1);
        //设置监听事件，回调时读取当前的listener，父容器销毁时listener会被置空
        setOnBannerListener((data, position )-> {
            // Copying the field once makes the null check and the call use the same reference,
            // even if clearListener runs in between.
            OnBannerClickListener proxy = listener;
            if(proxy != null){
                proxy.onBannerClick(position, (BannerEntity) data);
            }
        });
        start();
    }

    public static class ImageAdapter extends BannerAdapter<BannerEntity, ImageAdapter.ImageViewHolder> {
        public ImageAdapter(List<BannerEntity> datas) {
            super(datas);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the page and crops its image, and that view
            // is also the holder's item view.
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为MATCH_PARENT
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(imageView);
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public ImageViewHolder(@NonNull ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }

        @Override
        public void onBindView(ImageViewHolder holder, BannerEntity data, int position, int size) {
            // The error and placeholder images are the same banner drawable. The request is sized
            // to the view's current measured width and height before loading into it.
            RequestBuilder builder = (RequestBuilder) Glide.with(holder.imageView).asDrawable().centerCrop();
            builder.load(data.getThumb());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.error(R.mipmap.place_holder_banner)).placeholder(R.mipmap.place_holder_banner))
                    .override(holder.imageView.getMeasuredWidth(), holder.imageView.getMeasuredHeight())).into(holder.imageView);
        }
    }

    /**
     * Receives the tapped page position and the BannerEntity bound to it.
     */
    public interface OnBannerClickListener{
        public void onBannerClick( int position, BannerEntity entity );
    }
}
