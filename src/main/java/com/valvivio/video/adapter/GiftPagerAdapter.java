package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.view.GiftPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's pages: the gifts of one tab, eight to a page in two rows of four. One gift is selected
 * across all pages; the page last shown is kept so that the tab opens on it again.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<GiftAllBean.GiftsBean> gifts = new ArrayList<>();
    private final List<GiftGridAdapter> pages = new ArrayList<>();
    private GiftGridAdapter.OnGiftSelectListener listener;
    private int currentPage;

    public GiftPagerAdapter(Context context, GiftPagerView giftPagerView, int loadType) {
        this.context = context;
    }

    public void setGiftList(List<GiftAllBean.GiftsBean> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        if (currentPage >= getCount()) {
            currentPage = 0;
        }
        notifyDataSetChanged();
    }

    public void setOnGiftSelectListener(GiftGridAdapter.OnGiftSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** The tapped gift becomes the only checked one of the tab before the panel hears of it. */
    private void select(GiftAllBean.GiftsBean gift) {
        for (GiftAllBean.GiftsBean each : gifts) {
            each.setCheck(each == gift);
        }
        for (GiftGridAdapter page : pages) {
            page.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onGiftSelected(gift);
        }
    }

    @Override
    public int getCount() {
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_gift_view_pager, container, false);
        page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        List<GiftAllBean.GiftsBean> pageGifts = new ArrayList<>(gifts.subList(position * PAGE_SIZE, Math.min(gifts.size(), (position + 1) * PAGE_SIZE)));
        GiftGridAdapter adapter = new GiftGridAdapter(pageGifts, this::select);
        pages.add(adapter);
        page.setTag(adapter);
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        pages.remove(page.getTag());
        container.removeView(page);
    }

    /** The pages are rebuilt when the list changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
