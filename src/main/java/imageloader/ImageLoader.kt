/*
 * Extension functions that hand an ImageView to GlideUtil with a nullable URL or a drawable
 * resource id.
 */
package imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.brivatix.ui.util.glide.GlideUtil

/**
 * 给 ImageView 加载网络图片或本地图片资源
 */
fun ImageView.loadImage(url: String?) = GlideUtil.loadUrl(this, url)

fun ImageView.loadImageRes(@DrawableRes resId: Int) = GlideUtil.loadLocalRes(this, resId)
