/*
 * Backs an assets ranking screen in which each NewAssetsRankUserEntity's pinned value picks its
 * row kind. Pinned 5 gives a filter header, 4 a subtitle bar, 6 a top-ranks podium item, and
 * anything else a person item. Filter choices from the header come back to this adapter, which
 * forwards them to an outer RankFilterListener. For receive and send it first restyles the podium
 * item it last created. Listeners and rankEnabled are copied into items inside getItemView, so
 * they must be set before those items are created.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankHeader;
import com.valvivio.video.adapter.item.AssetsRankPersonItem;
import com.valvivio.video.adapter.item.AssetsRankTopItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBar45Item;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.NewAssetsRankUserEntity;

import java.util.List;

public class NewAssetsRankListAdapter extends CommonRcvAdapter<NewAssetsRankUserEntity> implements AssetsRankHeader.RankFilterListener {

    /**
     * Boxed Integer constants. getItemView compares them by identity, so the type handed back must
     * be the same object that getItemViewType returned.
     */
    private static final Object TYPE_PINNED_FOUR = 4;
    private static final Object TYPE_PINNED_FIVE = 5;
    private static final Object TYPE_PINNED_SIX = 6;


    private AssetsRankHeader.RankFilterListener rankListener;
    private AssetsRankTopItem.AssetsRankClickListener headerListener;

    /**
     * The most recently created podium and person items, kept so filter changes can restyle them.
     * Both stay null until getItemView creates them.
     */
    private AssetsRankTopItem header;
    private AssetsRankPersonItem footer;

    private Context context;
    private List<NewAssetsRankUserEntity> dataList;

    private boolean rankEnabled;

    public NewAssetsRankListAdapter(Context context, List<NewAssetsRankUserEntity> rankList) {
        super(rankList);
        this.context = context;
        this.dataList = rankList;
    }


    @Override
    public Object getItemViewType(NewAssetsRankUserEntity item) {
        if (item.getPinned() == 4) {
            return TYPE_PINNED_FOUR;
        }
        if (item.getPinned() == 5) {
            return TYPE_PINNED_FIVE;
        }
        if(item.getPinned() == 6) {
            return TYPE_PINNED_SIX;
        }
        return super.getItemViewType(item);
    }

    @Override
    public void onTotalSelected() {
        if(rankListener != null) {
            rankListener.onTotalSelected();
        }
    }

    @Override
    public void onWeekSelected() {
        if(rankListener != null) {
            rankListener.onWeekSelected();
        }
    }

    @Override
    public void onMonthSelected() {
        if(rankListener != null) {
            rankListener.onMonthSelected();
        }
    }

    @Override
    public void onReceiveSelected() {
        if (header != null) {
            header.setRostrumImage(R.mipmap.bg_rank_rostrum_1);
            header.setHaloImage(R.mipmap.icon_bg_assets_rank_top_1);
            header.setHideNickname(false);
            // The person item is updated only when a podium item also exists.
            if (footer != null) {
                footer.setShowStealth(false);
            }
        }

        if(rankListener != null) {
            rankListener.onReceiveSelected();
        }
    }

    @Override
    public void onSendSelected() {
        if (header != null) {
            header.setRostrumImage(R.mipmap.bg_rank_rostrum_2);
            header.setHaloImage(R.mipmap.icon_bg_assets_rank_top_2);
            header.setHideNickname(false);
            if (footer != null) {
                footer.setShowStealth(false);
            }
        }
        if(rankListener != null) {
            rankListener.onSendSelected();
        }
    }

    @Override
    public void onYearSelected() {
        if(rankListener != null) {
            rankListener.onYearSelected();
        }
    }


    @Override
    public int getItemCount() {
        // The row count comes from the list size, not one row per entry. For example, 10 entries
        // give 8, then 7 rows; 2 to 5 entries give 2 rows; fewer than 2 entries give 0. dataList
        // must not be null.
        int size = dataList.size() - 2;
        if(size>=0) {
            if (size <= 3) {
                return 2;
            } else {
                return size - 1;
            }
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public ItemBinder<NewAssetsRankUserEntity> getItemView(Object type) {
        if (type == TYPE_PINNED_FIVE) {
            AssetsRankHeader header = new AssetsRankHeader();
            // The header reports filter choices to this adapter, which restyles the podium item
            // and then forwards them.
            header.setListener(this);
            return header;
        }

        if (type == TYPE_PINNED_FOUR) {
            return new HeaderSubTitleBar45Item();
        }

        if (type == TYPE_PINNED_SIX) {
            // Each new podium item replaces the stored header reference, so only the latest one is
            // restyled. It is given the whole list.
            header = new AssetsRankTopItem(context, dataList);
            header.setClickListener(headerListener);
            return header;
        }

        // Any type not matched above yields a person item built with the current rankEnabled
        // value. It also replaces the stored footer.
        footer = new AssetsRankPersonItem(context, dataList, rankEnabled);
        return footer;
    }


    public void setRankListener(AssetsRankHeader.RankFilterListener rankListener ) {
        this.rankListener = rankListener;
    }

    public void setHeaderListener(AssetsRankTopItem.AssetsRankClickListener clickListener) {
        this.headerListener = clickListener;
    }

    public void setRankEnabled(boolean rankEnabled) {
        this.rankEnabled = rankEnabled;
        // Asks for a full rebind after the flag changes.
        notifyDataSetChanged();
    }

}
