/*
 * Renders a circular avatar loaded asynchronously through Coil, and can centre a frame view on top
 * of it. A placeholder drawable is shown while the avatar loads, on error and when the URL is
 * null. Frame URLs ending in .svga go to SVGAFrameView, sized at 1.5 times the avatar. Any other
 * non-empty frame URL goes to AvatarFrameView, which receives the avatar size in pixels. Each
 * frame view is created inside a key block, so a changed URL (or size) builds a new view instead
 * of reusing the old one.
 */
package com.brivatix.ui.compose

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.brivatix.ui.view.AvatarFrameView
import com.brivatix.ui.view.svga.SVGAFrameView
import com.renrovia.common.util.DensityUtil
import com.prirara.renrovia.R

@Composable
fun CustomAvatarView(
    modifier: Modifier = Modifier,
    size: Dp = 50.dp,
    url: String? = null,
    frameUrl: String? = null,
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // On API 28 and above, animated images decode through ImageDecoderDecoder; older
            // versions fall back to GifDecoder, so animated avatars can play on both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    val res = R.drawable.ic_avatar_placeholder

    // Placeholder, error and fallback all use the same drawable, so a null url, which triggers the
    // fallback, looks the same as a pending or failed load.
    val painter: AsyncImagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .placeholder(res)
            .error(res)
            .fallback(res)
            .data(url)
            .crossfade(100)
            .build(),
        imageLoader = imageLoader
    )

    // The painter state is inspected but no branch acts on it.
    val state = painter.state
    if (state is AsyncImagePainter.State.Empty) {
    } else if (state is AsyncImagePainter.State.Loading) {
    } else if (state is AsyncImagePainter.State.Success) {
    } else if (state is AsyncImagePainter.State.Error) {
    }

    Box(modifier, contentAlignment = Alignment.Center) {

        Image(
            painter,
            contentDescription = "",
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
        )

        if (frameUrl != null && frameUrl.endsWith(".svga")) {
            // For example, a size of 50.dp gives a 75.dp frame, which extends past the clipped
            // avatar circle on every side.
            val m = Modifier.size(size * 1.5f)
            // The factory runs only when the view is created, and play is called only inside it.
            // Keying on frameUrl discards the old view when the URL changes, so the new URL
            // actually plays.
            key(frameUrl) {
                AndroidView(
                    factory = remember(frameUrl) {
                        { SVGAFrameView(it).apply { play(frameUrl) } }
                    },
                    modifier = m
                )
            }
        } else if (!frameUrl.isNullOrEmpty()){
            key(size, frameUrl) {
                // loadFrame gets the pixel size only at creation, so size is part of the key:
                // changing either size or URL rebuilds the view with fresh values.
                AndroidView(factory = remember(size, frameUrl) {
                    {
                        AvatarFrameView(it).apply {
                            loadFrame(DensityUtil.dpToPx(it, size.value), frameUrl)
                        }
                    }
                })
            }
        }
    }

}
