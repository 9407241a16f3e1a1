/*
 * Shows guess history rows through the shared base adapter, which asks getAdaperItem for a binder
 * for each item. Each row gets a state icon chosen by the entry's type, the type text, the amount
 * with the currency string added, and the creation time.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.guess.GuessHisEntity;

public class GuessHisAdapter extends CommonBaseRvAdapter<GuessHisEntity> {
    public GuessHisAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<GuessHisEntity> getAdaperItem(int i) {
        return new AdapterItem<GuessHisEntity>() {
            @Override
            public void onBindView(CommonBaseRVHolder<GuessHisEntity> holder) {
            }

            @Override
            public void onBindData(CommonBaseRVHolder<GuessHisEntity> holder, GuessHisEntity data, int position) {
                // Types 0 to 4 map to bet, win, lost, draw and invalid icons; any other value
                // passes resource id 0 instead of keeping the last icon.
                switch (data.getType()){
                    case 0:
                        holder.setImageResource(R.id.iv_guess_state,R.drawable.ic_guess_type_bets);
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_guess_state,R.drawable.ic_guess_type_win);
                        break;
                    case 2:
                        holder.setImageResource(R.id.iv_guess_state,R.drawable.ic_guess_type_lost);
                        break;
                    case 3:
                        holder.setImageResource(R.id.iv_guess_state,R.drawable.ic_guess_type_draw);
                        break;
                    case 4:
                        holder.setImageResource(R.id.iv_guess_state,R.drawable.ic_guess_type_invalid);
                        break;
                    default:
                        holder.setImageResource(R.id.iv_guess_state,0);
                        break;
                }
                holder.setText(R.id.tv_guess_state,data.getTypeDesc());
                // The currency string is added with no space, so an amount text "+20" is followed
                // at once by the peas text.
                holder.setText(R.id.tv_guess_result,data.getAmountDesc() + GuessHisAdapter.this.mContext.getString(R.string.peas));
                holder.setText(R.id.tv_time,data.getCreateAt());
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_recycler_guess_history;
            }
        };
    }
}
