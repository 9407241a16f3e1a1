/*
 * Shows topic titles in a single view type, with one selected index drawn with its own background
 * and text colour. setSelectedIndex stores the new index and refreshes every row, so the old and
 * new selected rows both redraw.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.TopicEntity;

import java.util.List;

public class HighDefinationTitleAdapter extends CommonRcvAdapter<TopicEntity> {
    private Context context;
    /**
     * Starts at 0, so the first topic is highlighted before any selection.
     */
    private int selectedIndex = 0;

    public HighDefinationTitleAdapter(Context context, List<TopicEntity> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public Object getItemViewType(TopicEntity topicEntity) {
        return 0;
    }

    @NonNull
    @Override
    public ItemBinder<TopicEntity> getItemView(Object type) {
        return new ItemBinder<TopicEntity>() {

            // One title view per binder, found in onBindViews and used by onUpdateViews.
            private TextView titleView;

            @Override
            public void onSetViews() {

            }

            @Override
            public void onUpdateViews(TopicEntity model, int position) {
                titleView.setText(model.getTitle());
                // Both branches set background and colour, since a recycled view may come from a
                // row that was selected.
                if (selectedIndex == position) {
                    titleView.setBackgroundResource(R.drawable.shape_highdefination_selected);
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.color_normal_new));
                } else {
                    titleView.setBackgroundResource(R.drawable.shape_highdefination_unselected);
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack6));
                }
            }

            @Override
            public void onBindViews(View view) {
                // The id comes from butterknife's R class, so the item layout must use that id.
                titleView = view.findViewById(butterknife.R.id.title);
            }

            @Override
            public int getLayoutResId() {
                return R.layout.item_highdefiniation_video_item;
            }
        };
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
        }
        // Refreshes all rows even when the index is unchanged.
        notifyDataSetChanged();
    }
}
