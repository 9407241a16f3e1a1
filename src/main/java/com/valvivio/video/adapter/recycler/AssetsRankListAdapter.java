/*
 * Feeds a ranking screen from one list of RankUserEntity rows. A row's pinned value from 1 to 7
 * picks a header, footer, tab or top-rank binder, and any other value falls back to the base type
 * and a RankPersonItem. The same list is handed to the base adapter and to the binders that need
 * the whole ranking, so a change to it shows in both. Listeners are copied into binders when those
 * are created, which is why the setters must run before the first layout. getItemCount shows fewer
 * rows than the list holds, as traced there.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetRankHeaderItem;
import com.valvivio.video.adapter.item.AssetsRankHeaderItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBar45Item;
import com.valvivio.video.adapter.item.RankFooterItem;
import com.valvivio.video.adapter.item.RankPersonItem;
import com.valvivio.video.adapter.item.RankTabHeadItem;
import com.valvivio.video.adapter.item.SisterAssetsRankTopItem;
import com.valvivio.video.adapter.item.TopAssetsRankItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

import java.util.List;

public class AssetsRankListAdapter extends CommonRcvAdapter<RankUserEntity> {
    private Context context;
    /**
     * Seven type keys, one per pinned value; the boxed Integers are cached by Java, so the ==
     * checks in getItemView match them.
     */
    private static final Object pinned1ViewType = 1;
    private static final Object pinned2ViewType = 2;
    private static final Object pinned3ViewType = 3;
    private static final Object pinned4ViewType = 4;
    private static final Object pinned5ViewType = 5;
    private static final Object pinned6ViewType = 6;
    private static final Object pinned7ViewType = 7;
    /**
     * The same list given to the base adapter; getItemCount and the top-rank, sister and person
     * binders all read it directly.
     */
    private List<RankUserEntity> rankUsers;
    private RankTabHeadItem.RankTabListener rankTabListener;
    private AssetRankHeaderItem.AssetRankTabListener assetRankTabListener;
    private AssetsRankHeaderItem.AssetsRankListener assetsRankListener;
    private TopAssetsRankItem.TopRankClickListener topRankClickListener;

    public AssetsRankListAdapter(Context context, List<RankUserEntity> rankUsers) {
        super(rankUsers);
        this.context = context;
        this.rankUsers = rankUsers;
    }

    @Override
    public Object getItemViewType(RankUserEntity item) {
        // Pinned values outside 1 to 7 fall through to the base adapter's type, which getItemView
        // maps to RankPersonItem unless it is one of the seven keys.
        if (item.getPinned() == 1) {
            return pinned1ViewType;
        }
        if (item.getPinned() == 2) {
            return pinned2ViewType;
        }
        if (item.getPinned() == 3) {
            return pinned3ViewType;
        }

        if (item.getPinned() == 4) {
            return pinned4ViewType;
        }
        if (item.getPinned() == 5) {
            return pinned5ViewType;
        }
        if (item.getPinned() == 6) {
            return pinned6ViewType;
        }
        if (item.getPinned() == 7) {
            return pinned7ViewType;
        }
        return super.getItemViewType(item);
    }

    @Override
    public int getItemCount() {

        // 数量为 size - 3，不足 3 时取 3 与 size 中较小者
        int t = rankUsers.size() - 3;
        if (t < 3) {
            if (rankUsers.size() > 3) {
                t = 3;
            } else {
                t = rankUsers.size();
            }
        }
        return t;
    }

    @Override
    @NonNull
    public ItemBinder<RankUserEntity> getItemView(Object type) {
        if (type == pinned1ViewType) {
            // Each tab, header and top binder takes its listener from the field when it is
            // created, so a listener set later does not reach binders already built.
            RankTabHeadItem item = new RankTabHeadItem(context);
            item.setListener(rankTabListener);
            return item;
        } else if (type == pinned2ViewType) {
            return new RankFooterItem();
        } else if (type == pinned3ViewType) {
            AssetRankHeaderItem item = new AssetRankHeaderItem();
            item.setListener(assetRankTabListener);
            return item;
        } else if (type == pinned4ViewType) {
            return new HeaderSubTitleBar45Item();
        } else if (type == pinned5ViewType) {
            AssetsRankHeaderItem item = new AssetsRankHeaderItem();
            item.setListener(assetsRankListener);
            return item;
        } else if (type == pinned6ViewType) {
            // The top-rank binder and the person binder receive the whole shared list rather than
            // a single row.
            TopAssetsRankItem item = new TopAssetsRankItem(context, rankUsers);
            item.setListener(topRankClickListener);
            return item;
        } else if (type == pinned7ViewType) {
            SisterAssetsRankTopItem item = new SisterAssetsRankTopItem(context, rankUsers);
            // Its month/total/week tabs filter the list like the header's.
            item.setTabListener(assetsRankListener);
            return item;
        } else {
            return new RankPersonItem(context, rankUsers);
        }
    }

    /**
     * This listener is also captured when the top-rank binder is created, like the other listeners
     * here.
     */
    public void setTopRankClickListener(TopAssetsRankItem.TopRankClickListener topRankClickListener) {
        this.topRankClickListener = topRankClickListener;
    }

    /**
     * Call this before the list is first laid out, so the rank tab header gets the listener.
     */
    public void setRankTabListener(RankTabHeadItem.RankTabListener rankTabListener) {
        this.rankTabListener = rankTabListener;
    }

    /**
     * Call this before the list is first laid out, so the asset rank header gets the listener.
     */
    public void setAssetRankTabListener(AssetRankHeaderItem.AssetRankTabListener assetRankTabListener) {
        this.assetRankTabListener = assetRankTabListener;
    }

    /**
     * Call this before the list is first laid out, so the assets rank header and sister top row
     * get the listener.
     */
    public void setAssetsRankListener(AssetsRankHeaderItem.AssetsRankListener assetsRankListener) {
        this.assetsRankListener = assetsRankListener;
    }
}
