/*
 * Lists contributor ranking entries. Entities ranked 1, 2 or 3 get a top-rank item built with
 * their type constant; everyone else gets a standard contributor item. Each new item is given the
 * adapter's current click listener for its kind.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ItemMarker;
import com.valvivio.video.adapter.item.RiceRollContributorItem2;
import com.valvivio.video.adapter.item.RiceRollContributorItem3;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

import java.util.List;

/**
 * 贡献榜列表
 */

public class NewRiceRollContributorAdapter extends CommonRcvAdapter<RankUserEntity> {

    /**
     * Boxed constants that getItemView compares by identity. One of them is handed to
     * RiceRollContributorItem2 as its type.
     */
    public static final Object TYPE_RANK_ONE = 5;
    public static final Object TYPE_RANK_TWO = 6;
    public static final Object TYPE_RANK_THREE = 7;

    private Context context;

    private RiceRollContributorItem3.OnContributorClickListener contributorListener;
    private RiceRollContributorItem2.ClickListener topListener;

    public NewRiceRollContributorAdapter(Context context, List<RankUserEntity> list) {
        super(list);
        this.context = context;
    }

    @Override
    public Object getItemViewType(RankUserEntity item) {
        // Ranks outside 1 to 3 fall back to the base type and so get the standard item.
        if (item.getRank() == 1) {
            return TYPE_RANK_ONE;
        }
        if (item.getRank() == 2) {
            return TYPE_RANK_TWO;
        }
        if (item.getRank() == 3) {
            return TYPE_RANK_THREE;
        }
        return super.getItemViewType(item);
    }

    @NonNull
    @Override
    public ItemBinder<RankUserEntity> getItemView(Object type) {
        if (type == TYPE_RANK_ONE || type == TYPE_RANK_TWO || type == TYPE_RANK_THREE) {
            // The type is passed on, so one item class serves all three top ranks.
            RiceRollContributorItem2 item = new RiceRollContributorItem2(context, type);
            item.setListener(topListener);
            return item;
        } else {
            RiceRollContributorItem3 item = new RiceRollContributorItem3(context);
            item.setListener(contributorListener);
            return item;
        }
    }

    public void setRankListener(ItemMarker rankListener) {

    }

}
