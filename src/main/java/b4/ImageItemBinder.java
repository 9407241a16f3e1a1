/*
 * Fills one guard image row for an ItemViewBinder list: getLayoutId names the layout, initViews
 * does nothing, and bindData loads the picture with Glide and sets the level and state views from
 * the item. Taps only pass the image id to the ImageClickListener; the row itself does not change
 * until it is bound again.
 */
package b4;

import android.content.Context;
import android.widget.TextView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.Images;

import itembinder.ItemViewBinder;
import listener.ImageClickListener;

/**
 * A guard image of the guard image manager: the picture, the guard levels it is for and its state (set, can be
 * set, not owned). Tapping the state of an owned image that is not set picks it.
 */
public class ImageItemBinder implements ItemViewBinder<Images> {

    private final Context context;
    private final ImageClickListener clickListener;

    public ImageItemBinder(Context context, ImageClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guard_image_manager_layout;
    }

    @Override
    public void initViews(CommonBaseRVHolder<Images> holder) {
    }

    @Override
    public void bindData(CommonBaseRVHolder<Images> holder, Images image, int position) {
        GlideUtil.INSTANCE.loadUrl(holder.findView(R.id.iv_guard_image), image.getUrl());
        TextView levelView = holder.findView(R.id.guard_show_level);
        TextView stateView = holder.findView(R.id.tv_get);
        levelView.setText(image.getLevelRange());
        // Owned and default shows "already set", owned only shows the red "set default", not owned
        // shows the gray "not get"; the level badge is red only for owned images.
        if (image.isOwn()) {
            stateView.setBackgroundResource(image.isDefault() ? R.drawable.shape_guard_already_set_bg : R.drawable.shape_task_red_bg);
            stateView.setText(image.isDefault() ? R.string.already_set : R.string.set_default);
            levelView.setBackgroundResource(R.drawable.shape_guard_show_level_red_bg);
        } else {
            stateView.setBackgroundResource(R.drawable.shape_task_gray_bg);
            stateView.setText(R.string.not_get);
            levelView.setBackgroundResource(R.drawable.shape_guard_show_level_bg);
        }
        // Set on every bind because holders are recycled; the condition is checked at tap time, so
        // taps on set or not-owned images, or with no listener, do nothing.
        stateView.setOnClickListener(v -> {
            if (image.isOwn() && !image.isDefault() && clickListener != null) {
                clickListener.onImageClick(image.getImageId());
            }
        });
    }
}
