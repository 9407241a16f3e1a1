package span

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws a rendered view (a level, badge, gift or flag image) in place of the placeholder text it
 * spans, at the drawable's own size, centred on the line.
 */
class DrawableSpan(context: Context, drawable: Drawable) : ImageSpan(
    drawable.apply { if (bounds.isEmpty) setBounds(0, 0, intrinsicWidth, intrinsicHeight) },
    ALIGN_CENTER
)
