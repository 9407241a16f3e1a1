/*
 * Fills a video row from a VideoEntity: onBindViews looks up the thumbnail, permission badge,
 * title and watch-count views once, and onUpdateViews, which must follow it, rewrites each of them
 * for every entity. Each check sets a value or visibility on both paths, so a reused row never
 * shows data left from a previous entity.
 */
package com.valvivio.video.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.ImageLoader;

public class HighDefinitionVideoItem implements ItemBinder<VideoEntity> {
    private ImageView thumbView;
    private ImageView permissionView;
    private TextView titleView;
    private TextView watchCountView;

    @Override
    public void onBindViews(View view) {
        thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
        permissionView = (ImageView) view.findViewById(R.id.iv_permission);
        titleView = (TextView) view.findViewById(R.id.tv_video_title);
        watchCountView = (TextView) view.findViewById(R.id.tv_video_watch_count);
    }

    @Override
    public void onUpdateViews(VideoEntity data, int position) {
        // The thumb URL is passed together with a small logo drawable resource.
        ImageLoader.loadImage(thumbView.getContext(), thumbView, data.getThumb(), R.drawable.load_logo_icon_small);

        // permission 7: paid video
        if (data.getPermission() == 7) {
            permissionView.setImageResource(R.drawable.icon_permission_money);
            permissionView.setVisibility(View.VISIBLE);
        } else {
            // Any other permission hides the badge, so a reused row drops an icon set for an
            // earlier paid video.
            permissionView.setVisibility(View.GONE);
        }

        // An empty title clears the text, so a recycled view does not keep an earlier video's
        // title.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("");
        }

        // Concatenating with an empty string turns the count into text; passing the int to setText
        // directly would be read as a string resource id. A count of 1520 shows as 1520.
        watchCountView.setText("" + data.getWatch_count());
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_high_definition_video;
    }
}
