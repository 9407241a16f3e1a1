/*
 * Shows local video files as selectable thumbnails with a duration label, using one row type built
 * by an anonymous ItemBinder. The base adapter calls onBindViews to find the child views and
 * onUpdateViews to fill them for a position. The selected row is marked by comparing its position
 * with selectedPos, which the host sets and reads.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.solo.LocalVideoEntity;

import java.util.List;

public class SelectLocalVideoAdapter extends CommonRcvAdapter<LocalVideoEntity> {
    private Context context;

    /**
     * -1 means no row is selected, so every row shows the unselected icon.
     */
    private int selectedPos = -1;

    public SelectLocalVideoAdapter(Context context, List<LocalVideoEntity> list) {
        super(list);
        this.context = context;
    }

    @NonNull
    @Override
    public ItemBinder<LocalVideoEntity> getItemView(Object type) {
        return new ItemBinder<LocalVideoEntity>() {
            private ImageView thumbView;
            private ImageView selectIconView;
            private TextView durationView;

            @Override
            public int getLayoutResId() {
                return R.layout.item_select_local_video_layout;
            }

            @Override
            public void onUpdateViews(LocalVideoEntity data, int position) {
                if (context != null) {
                    Glide.with(context).load(data.getFilePath()).placeholder(R.color.colorBlack6).into(thumbView);
                }
                if (position == selectedPos) {
                    selectIconView.setImageResource(R.drawable.icon_image_selected_one);
                } else {
                    selectIconView.setImageResource(R.drawable.icon_personal_image_unsel);
                }

                // The duration is divided by 1000 and shown as whole seconds: 15500 becomes "15s",
                // and zero or a negative value becomes "0s".
                String durationStr = (data.getDuration() <= 0 ? 0 : data.getDuration() / 1000) + "s";
                durationView.setText(durationStr);
            }

            @Override
            public void onBindViews(View itemView) {
                thumbView = itemView.findViewById(R.id.iv_thumb);
                selectIconView = itemView.findViewById(R.id.select_type);
                durationView = itemView.findViewById(R.id.select_duration);
            }

            @Override
            public void onSetViews() {

            }
        };
    }

    @Override
    public Object getItemViewType(LocalVideoEntity data) {
        // Every entry shares one view type.
        return 0;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only stores the index. This method does not notify, so the icons change only when rows are
     * next bound.
     */
    public void setSelectedPos(int position) {
        this.selectedPos = position;
    }
}
