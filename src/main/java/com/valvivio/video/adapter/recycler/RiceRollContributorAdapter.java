/*
 * Shows a contributor ranking where ranks 1, 2 and 3 each get their own view type and a
 * RankingTopUserItem, and every other rank uses the base view type with a RiceRollContributorItem.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.RiceRollContributorItem;
import com.valvivio.video.adapter.item.RankingTopUserItem;
import com.valvivio.video.bean.user.NewRankUserEntity;

import java.util.List;

public class RiceRollContributorAdapter extends CommonRcvAdapter<NewRankUserEntity> {

    /**
     * Boxed type keys that getItemView compares by identity, so only these exact objects, as
     * returned by getItemViewType, select the top-three layout.
     */
    public static final Object RANK_ONE_TYPE = 5;
    public static final Object RANK_TWO_TYPE = 6;
    public static final Object RANK_THREE_TYPE = 7;
    private Context context;

    public RiceRollContributorAdapter(Context context, List<NewRankUserEntity> data) {
        super(data);
        this.context = context;
    }

    @Override
    public Object getItemViewType(NewRankUserEntity streamerEntity) {
        if (streamerEntity.getRank() == 1) {
            return RANK_ONE_TYPE;
        } else if (streamerEntity.getRank() == 2) {
            return RANK_TWO_TYPE;
        } else if (streamerEntity.getRank() == 3) {
            return RANK_THREE_TYPE;
        } else {
            return super.getItemViewType(streamerEntity);
        }
    }

    @NonNull
    @Override
    public ItemBinder<NewRankUserEntity> getItemView(Object o) {
        if (o == RANK_ONE_TYPE || o == RANK_TWO_TYPE || o == RANK_THREE_TYPE) {
            // For example, a rank-2 entity yields RANK_TWO_TYPE, which arrives here and is passed
            // to RankingTopUserItem unchanged.
            return new RankingTopUserItem(context, o);
        }
        return new RiceRollContributorItem(context);
    }

}
