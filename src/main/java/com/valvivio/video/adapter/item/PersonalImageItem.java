/*
 * Renders one tile of a user's own media grid: a rounded cover thumbnail plus, depending on review
 * status, either a view count and a video/image type badge or a "checking" marker. onBindViews
 * resolves the views once. onUpdateViews sets the visibility of the count, type and checking views
 * on every bind, so recycled tiles show the current state.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

public class PersonalImageItem implements ItemBinder<PersonalImageEntity> {
    private Context context;

    private ImageView checkingView;
    private ImageView thumbView;
    private TextView watchCountView;
    private ImageView typeView;
    private ImageView selectedView;

    public PersonalImageItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View view) {
        thumbView = (ImageView) view.findViewById(R.id.image_thumb);
        watchCountView = (TextView) view.findViewById(R.id.image_watch_count);
        typeView = (ImageView) view.findViewById(R.id.image_type);
        selectedView = (ImageView) view.findViewById(R.id.image_selected);
        checkingView = (ImageView) view.findViewById(R.id.image_checking);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PersonalImageEntity model, int position) {
        if (context != null) {
            // Corner radius 5, with a color resource as the placeholder.
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 5, model.getCoverThumb(), R.color.colorBlackC);
        }
        // Only audit status 1 counts as approved; any other value hides count and type and shows
        // the checking marker.
        if (model.getAuditStatus() == 1) {
            watchCountView.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.VISIBLE);
            checkingView.setVisibility(View.GONE);
            // The image_watch_count string is used as a format pattern and filled with the watch
            // count.
            watchCountView.setText(String.format(context.getString(R.string.image_watch_count), model.getWatchCount()));
            // Type 0 gets the video icon; any other type gets the image icon.
            if (model.getType() == 0) {
                typeView.setImageResource(R.drawable.icon_image_type_video);
            } else {
                typeView.setImageResource(R.drawable.icon_image_type_image);
            }
        } else {
            watchCountView.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
            checkingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_image_layout;
    }

}
