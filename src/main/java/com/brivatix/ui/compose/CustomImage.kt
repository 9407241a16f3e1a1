/*
 * Two Compose image composables that load pictures through Coil. One shows any image source, with
 * animated formats decoded. The other shows a single still frame taken from a video. Each builds
 * an ImageRequest with placeholder, error and fallback drawables and an ImageLoader with the
 * decoder it needs, then passes both to rememberAsyncImagePainter, which runs the load and updates
 * the Image as the state changes.
 */
package com.brivatix.ui.compose

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.request.ErrorResult
import coil.request.videoFramePercent
import coil.size.Size
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R

@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    data: Any? = null,
    model: Any? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    @DrawableRes placeholder: Int = R.drawable.ic_avatar_placeholder,
    @DrawableRes error: Int? = null,
    @DrawableRes fallback: Int? = null,
) {
    val context = LocalContext.current
    // data wins over model when both are given. Error and fallback default to the placeholder, so
    // with no overrides every non-success state shows the avatar placeholder. Size.ORIGINAL
    // decodes at the source's full resolution instead of the laid-out size.
    val request = ImageRequest.Builder(context)
        .placeholder(placeholder)
        .error(error ?: placeholder)
        .fallback(fallback ?: placeholder)
        .data(data ?: model)
        .size(Size.ORIGINAL)
        .build()

    // Animated images: ImageDecoder on API 28+, GIF decoder below
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()

    // fillMaxSize is chained after the caller's modifier, so this image always expands to the
    // largest size its constraints allow.
    Image(
        painter = rememberAsyncImagePainter(request, imageLoader),
        contentDescription = "",
        modifier = modifier.fillMaxSize(),
        alignment = alignment, contentScale = contentScale,
        alpha = alpha, colorFilter = colorFilter
    )
}

@Composable
fun CoilVideoFrameImage(
    modifier: Modifier = Modifier,
    any: Any? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int? = null,
    @DrawableRes fallback: Int? = null,
    videoFramePercent: Double = 0.0,
    onLoadSuccess: ((drawable: Drawable) -> Unit)? = null
) {
    val context = LocalContext.current
    // Only any supplies the source here. videoFramePercent selects the frame as a fraction of the
    // video's duration; for example, 0.5 takes the middle frame and the default 0.0 takes the
    // first.
    val request = ImageRequest.Builder(context)
        .placeholder(placeholder)
        .error(error ?: placeholder)
        .fallback(fallback ?: placeholder)
        .listener(object : ImageRequest.Listener {
            override fun onCancel(request: ImageRequest) {}
            override fun onError(request: ImageRequest, result: ErrorResult) {}
            override fun onStart(request: ImageRequest) {}
            // Only success is reported: the drawable is logged and then handed to onLoadSuccess if
            // one was given. Errors, cancellations and starts are silently ignored.
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                LogUtil.log("CoilVideoFrameImage", "listener     result.drawable = ${result.drawable}")
                onLoadSuccess?.invoke(result.drawable)
            }
        })
        .data(any)
        .videoFramePercent(videoFramePercent)
        .size(Size.ORIGINAL)
        .build()

    val imageLoader = ImageLoader.Builder(context)
        .components {
            // The video-frame decoder lets this loader turn a video source into one still image at
            // the requested percent.
            add(VideoFrameDecoder.Factory())
        }.build()

    // Unlike CoilImage, the modifier is passed unchanged, so the caller decides the size.
    Image(
        painter = rememberAsyncImagePainter(request, imageLoader),
        contentDescription = "",
        modifier = modifier,
        alignment = alignment, contentScale = contentScale,
        alpha = alpha, colorFilter = colorFilter
    )
}
