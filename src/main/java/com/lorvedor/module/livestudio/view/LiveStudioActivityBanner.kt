/*
 * Provides a looping image carousel of live-studio activities. bindActivities wires the adapter,
 * lifecycle observer, auto-play and click handling. ImageAdapter turns each entity into one
 * full-size image page, and taps go to BannerClickListener, which opens the item's link.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.network.bean.studio.LiveActivityEntity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class LiveStudioActivityBanner : Banner<LiveActivityEntity, LiveStudioActivityBanner.ImageAdapter> {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 绑定数据
     */
    fun bindActivities(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager,
                       activities: List<LiveActivityEntity>?) {
        // With no activities the method returns before any setup, so the banner keeps whatever
        // adapter and listener it already had.
        if (activities.isNullOrEmpty()) {
            return
        }
        addBannerLifecycleObserver(lifecycleOwner).setAdapter(ImageAdapter(activities))
        isAutoLoop(true)
        // Auto-loop interval in milliseconds: 10000 moves to the next page every 10 seconds.
        setLoopTime(10000)
        setOnBannerListener(BannerClickListener(fragmentManager))
    }


    class ImageAdapter(mDatas: List<LiveActivityEntity>) :
            BannerAdapter<LiveActivityEntity, ImageAdapter.BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FIT_START scales the image to fit inside the page, keeping its aspect ratio, aligned
            // to the top-left.
            imageView.scaleType = ImageView.ScaleType.FIT_START
            return BannerViewHolder(imageView)
        }

        override fun onBindView(holder: BannerViewHolder, data: LiveActivityEntity, position: Int, size: Int) {
            // A null thumb is passed on as an empty string rather than skipping the load.
            GlideUtil.loadUrl(holder.imageView, data.thumb ?: "")
        }


        class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
    }
}
