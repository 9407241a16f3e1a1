/*
 * Reuses VideoCommonItem for a header row, overriding only the layout and how loadCover loads the
 * cover image.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ImageLoader;

public class VideoHeaderItem extends VideoCommonItem {

    public VideoHeaderItem(Context context) {
        super(context);
    }

    @Override
    protected void loadCover(String url) {
        // context and coverView come from VideoCommonItem. While the URL loads, the large logo is
        // shown as the placeholder.
        ImageLoader.loadImage(context, coverView, url, R.drawable.load_logo_icon_big);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_header;
    }

}
