/*
 * Shows local pictures and videos as a list of thumbnails in which one entry can be selected,
 * tracked as a row index rather than on the items. Each row loads its thumbnail through Glide and
 * shows a selected or unselected icon by comparing its position with mSelectedPos. Entries that
 * are not pictures also show a video badge and a duration in seconds. Callers read the choice
 * through getSelectedItem or getSelectedPos and change it with setSelectedPos.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.chat_new.object.ChatLocalData;

public class ChatSelectMediaRvAdapter extends CommonBaseRvAdapter<ChatLocalData> {
    private Context mContext;
    /**
     * -1 means nothing is selected, and getSelectedItem treats any index outside
     * 0..getItemCount()-1 the same way.
     */
    private int mSelectedPos = -1;

    public ChatSelectMediaRvAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns null when no row is selected or when the stored index no longer fits the list, e.g.
     * index 4 after the list has shrunk to 3 items.
     */
    public ChatLocalData getSelectedItem() {
        if (mSelectedPos >= 0 && mSelectedPos < getItemCount())
            return getList().get(mSelectedPos);
        return null;
    }

    @Override
    protected AdapterItem<ChatLocalData> getAdaperItem(int viewType) {
        return new AdapterItem<ChatLocalData>() {

            private ImageView mIvThumb;

            private ImageView mIvSelected;
            private TextView mTvDuration;

            @Override
            public int getLayoutRes() {
                return R.layout.item_select_local_video_layout;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<ChatLocalData> holder) {
                // Looks up the row's views once, so onBindData can reuse them instead of searching
                // by id on every bind.
                mIvThumb = (ImageView) holder.getView(R.id.iv_thumb);
                mIvSelected = (ImageView) holder.getView(R.id.select_type);
                mTvDuration = (TextView) holder.getView(R.id.select_duration);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<ChatLocalData> holder, ChatLocalData chatLocalData, int position) {
                if (null != mContext) {
                    Glide.with(mContext).load(chatLocalData.getLogo()).placeholder(R.color.colorBlack6).into(mIvThumb);
                }

                //选中状态不同图标
                if (position == mSelectedPos) {
                    mIvSelected.setImageResource(R.drawable.icon_image_selected_one);
                } else {
                    mIvSelected.setImageResource(R.drawable.icon_personal_image_unsel);
                }

                if (1 == chatLocalData.getType()) {
                    //是图片
                    holder.setVisibility(R.id.video_type, View.GONE);
                    holder.setVisibility(R.id.select_duration, View.GONE);
                } else {
                    // Duration is held in milliseconds and shown in whole seconds, rounded down:
                    // 65432 becomes "65s", and 0 or a negative value becomes "0s".
                    String duration = (chatLocalData.getDuration() <= 0 ? 0 : chatLocalData.getDuration() / 1000) + "s";
                    mTvDuration.setText(duration);
                    holder.setVisibility(R.id.video_type, View.VISIBLE);
                    holder.setVisibility(R.id.select_duration, View.VISIBLE);
                }
            }
        };
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Only stores the index. Rows keep their old icon until the caller refreshes them, e.g. with
     * notifyDataSetChanged.
     */
    public void setSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }
}
