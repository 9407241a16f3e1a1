/*
 * A carousel view over banner entries. setData installs an image adapter with a circle indicator,
 * sets a four-second loop, bridges clicks and starts paging. The adapter fills each page with a
 * full-size, center-cropped ImageView and loads the entry's thumb into it with Glide. Clicks go
 * from the library's OnBannerListener to the stored OnBannerClickListener, and the lifecycle
 * destroy callback clears that listener.
 */
package com.brivatix.flavor.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.renrovia.network.bean.BannerInfoEntity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

/**
 * 首页轮播图：图片取 thumb，点击交给 [OnBannerClickListener]；被观察的生命周期销毁时丢掉监听
 */
class HomeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Banner<BannerInfoEntity, HomeBanner.ImageAdapter>(context, attrs, defStyleAttr) {

    private var listener: OnBannerClickListener? = null

    /**
     * Runs only if this banner has been added as an observer of a lifecycle; clicks after it are
     * dropped because the bridge uses ?. on a null listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        listener = null
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener?) {
        this.listener = listener
    }

    /**
     * Overload for Kotlin lambdas: it wraps the lambda in an OnBannerClickListener and replaces
     * any listener already stored.
     */
    fun setOnBannerListener(listener: (Int, BannerInfoEntity) -> Unit) {
        setOnBannerClickListener(OnBannerClickListener { position, item -> listener(position, item) })
    }

    fun setData(banners: List<BannerInfoEntity>) {
        setAdapter(ImageAdapter(banners)).setIndicator(CircleIndicator(context))
        setLoopTime(4000)
        // The bridge reads the listener field at click time, so a listener set after setData still
        // gets clicks; the library passes data before position, and this swaps the order.
        setOnBannerListener(com.youth.banner.listener.OnBannerListener<BannerInfoEntity> { data, position ->
            listener?.onBannerClick(position, data)
        })
        start()
    }

    class ImageAdapter(banners: List<BannerInfoEntity>) : BannerAdapter<BannerInfoEntity, ImageAdapter.ImageViewHolder>(banners) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ImageViewHolder(imageView)
        }

        override fun onBindView(holder: ImageViewHolder, data: BannerInfoEntity, position: Int, size: Int) {
            // One placeholder image covers both loading and a failed load, so a page never stays
            // blank.
            Glide.with(holder.imageView).load(data.thumb).centerCrop()
                .placeholder(R.mipmap.place_holder_banner).error(R.mipmap.place_holder_banner)
                .into(holder.imageView)
        }

        class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
    }

    fun interface OnBannerClickListener {
        fun onBannerClick(position: Int, item: BannerInfoEntity)
    }
}
