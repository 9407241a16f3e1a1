/*
 * Image carousel built on the Banner library, with an adapter that loads each cover image through
 * Glide into a full-size, centre-cropped ImageView. configureIndicator installs a rectangle
 * indicator, and setIsMe then chooses between a non-looping banner with a circle indicator and an
 * auto-looping one. Call order matters: setIsMe(true) after configureIndicator replaces the
 * rectangle indicator, while setIsMe(false) keeps whichever indicator was already set.
 */
package com.brivatix.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.CoverWall;
import com.just.agentweb.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

import com.renrovia.common.util.DensityUtil;

public class UserCenterBanner extends Banner {

    public UserCenterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configureIndicator() {
        // Sizes are converted from dp to pixels: a 7 dp tall indicator whose selected item is 14
        // dp wide, twice the 7 dp of the others, with 10 dp between items and a 3.5 dp corner
        // radius.
        setIndicator(new RectangleIndicator(getContext()));
        // The selected colour comes from the imported R class, and the normal colour comes from
        // the app's own R.
        setIndicatorSelectedColorRes(R.color.white);
        setIndicatorNormalColorRes(com.prirara.renrovia.R.color.zsq_c);
        setIndicatorRadius(DensityUtil.dp2px(getContext(), 3.5f));
        setIndicatorHeight(DensityUtil.dp2px(getContext(), 7));
        setIndicatorNormalWidth(DensityUtil.dp2px(getContext(), 7));
        setIndicatorSelectedWidth(DensityUtil.dp2px(getContext(), 14));
        setIndicatorSpace(DensityUtil.dp2px(getContext(), 10));
        setIndicatorGravity(1);
    }

    public void setIsMe(boolean isMe) {
        if (isMe) {
            isAutoLoop(false);
            // Replaces any rectangle indicator set earlier by configureIndicator with a circle
            // one.
            setIndicator(new CircleIndicator(getContext()), false);
        } else {
            isAutoLoop(true);
            setLoopTime(2000);
        }
    }

    public UserCenterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Banner setCurrentItem(int position) {
        return super.setCurrentItem(position);
    }

    public static class ImageAdapter extends BannerAdapter<CoverWall, ImageAdapter.ImageViewHolder> {
        public ImageAdapter(List<CoverWall> data) {
            super(data);
        }

        @Override
        public void onBindView(ImageViewHolder holder, CoverWall data, int position, int size) {
            // Loads the cover with no transition and shows the same banner placeholder while
            // loading and on failure. It requests the image at the view's measured size as it
            // stands at bind time.
            Glide.with(holder.imageView).asDrawable().dontAnimate().load(data.getCover()).placeholder(com.prirara.renrovia.R.mipmap.place_holder_banner).error(com.prirara.renrovia.R.mipmap.place_holder_banner).override(holder.imageView.getMeasuredWidth(), holder.imageView.getMeasuredHeight()).into(holder.imageView);
        }

        @Override
        public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Fills the whole page and centre-crops, so covers of any shape fill the page without
            // distortion.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(view);
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            /**
             * Keeps the view typed as an ImageView so onBindView can load into it without a cast.
             */
            public ImageViewHolder(@NonNull ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }
}
