/*
 * Shows topic categories as check boxes and checks the one whose id equals categoryId. onBindView
 * looks up the views, hides the name and icon, and leaves only the check box. onBindData then sets
 * the title, the background and the checked state. The background scheme depends on the style
 * passed to the constructor. setCategoryId changes the mark without notifying, so rows update on
 * their next bind.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.TopicEntity;

import java.util.List;

public class VideoCategoryAdapter extends CommonBaseRvAdapter<TopicEntity> {
    /**
     * Id of the topic to show as checked; it is compared with each topic's id.
     */
    private long categoryId;

    /**
     * Only 10 and 11 change the background; any other style leaves the layout's default.
     */
    private int styleType;

    private Context context;

    public VideoCategoryAdapter(Context context, int style, long categoryId) {
        super(context);
        this.context = context;
        this.categoryId = categoryId;
        this.styleType = style;
    }

    @Override
    protected AdapterItem<TopicEntity> getAdaperItem(int i) {
        return new AdapterItem<TopicEntity>() {

            private LinearLayout layout;
            private TextView nameView;
            private ImageView iconView;
            CheckBox checkBox;

            @Override
            public int getLayoutRes() {
                return R.layout.item_video_category;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<TopicEntity> holder) {
                checkBox = holder.getView(R.id.cb_video_category_name);
                nameView = holder.getView(R.id.tv_category_name);
                iconView = holder.getView(R.id.iv_category_icon);
                layout = holder.getView(R.id.catagory_layout);
                checkBox.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<TopicEntity> holder, TopicEntity held, int position) {
                checkBox.setText(held.getTitle());

                // Background and text color are set before the checked branch, so a checked row's
                // white text overrides the style's color.
                updateItemBackground(checkBox, position);

                // The unchecked branch does not reset the text color; it relies on
                // updateItemBackground having set it.
                if (categoryId == held.getId()) {
                    checkBox.setChecked(true);
                    checkBox.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    checkBox.setChecked(false);
                }
            }
        };
    }

    @Override
    public void setList(List<TopicEntity> topicEntities) {
        super.setList(topicEntities);
    }

    public void setCategoryId(long categoryid) {
        this.categoryId = categoryid;
    }

    private void updateItemBackground(CheckBox checkBox, int position) {
        if (checkBox == null) {
            return;
        }

        // Style 10 cycles four backgrounds by position. Position 5 gives remainder 1 and so
        // shape_video_category_1, while positions 0, 4 and 8 use the selected shape.
        int colorPosition = position % 4;
        switch (styleType) {
            case 10:
                if (colorPosition == 1) {
                    checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_1));
                } else if (colorPosition == 2) {
                    checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_2));
                } else if (colorPosition == 3) {
                    checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_3));
                } else {
                    checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_item_video_category_selected));
                }
                checkBox.setTextColor(context.getResources().getColor(R.color.white));
                break;
            // Style 11 uses one drawable for every row, whatever its position.
            case 11:
                checkBox.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_video_category));
                checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_6));
                break;
        }
    }
}
