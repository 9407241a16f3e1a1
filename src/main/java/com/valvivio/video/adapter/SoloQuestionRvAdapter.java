/*
 * Shows question entries as cards with a title, a price and a check mark, allowing one selection.
 * Cards cycle through three backgrounds by position, and the row at selectedPos is checked.
 * setSelectedPosition stores the index and redraws every row, so both the old and the new
 * selection update. getSelectedEntity turns the index back into an entry.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;

public class SoloQuestionRvAdapter extends CommonBaseRvAdapter<SoloQuestionEntity> {
    /**
     * Starts at 0, so the first entry is selected by default.
     */
    private int selectedPos = 0;

    public SoloQuestionRvAdapter(Context context) {
        super(context);
    }

    public SoloQuestionEntity getSelectedEntity() {
        // Returns null for an index outside the list, which includes any index when the list is
        // empty.
        if (selectedPos >= 0 && selectedPos < getItemCount()) {
            return getList().get(selectedPos);
        }
        return null;
    }

    @Override
    protected AdapterItem<SoloQuestionEntity> getAdaperItem(int i) {
        return new AdapterItem<SoloQuestionEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.item_solo_question_layout;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<SoloQuestionEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<SoloQuestionEntity> holder, SoloQuestionEntity data, int position) {
                holder.setText(R.id.tv_message, data.getTitle());
                holder.setText(R.id.tv_price, String.format(mContext.getString(R.string.many_easy_coin), data.getPrice()));
                CardView cardView = holder.getView(R.id.card_view);
                // Position modulo 3 picks the background: position 4 gives remainder 1 and so
                // truth_bg2.
                if (position % 3 == 0) {
                    cardView.setBackgroundResource(R.drawable.truth_bg1);
                } else if (position % 3 == 1) {
                    cardView.setBackgroundResource(R.drawable.truth_bg2);
                } else {
                    cardView.setBackgroundResource(R.drawable.truth_bg3);
                }
                CheckedTextView checkedTextView = holder.getView(R.id.ctv_select);
                // Setting the checked state both ways clears a stale mark on recycled rows.
                if (position == selectedPos) {
                    checkedTextView.setChecked(true);
                } else {
                    checkedTextView.setChecked(false);
                }
            }
        };
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    public void setSelectedPosition(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
