package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.view.GiftPagerView;

import java.util.List;

/**
 * The gift panel's pages: the gifts of one tab. One gift is selected across all pages; the page last shown
 * is kept so that the tab opens on it again.
 */
public class GiftPagerAdapter extends GridPagerAdapter<GiftAllBean.GiftsBean, GiftGridAdapter> {

    private GiftGridAdapter.OnGiftSelectListener listener;

    public GiftPagerAdapter(Context context, GiftPagerView giftPagerView, int loadType) {
        super(context);
    }

    public void setGiftList(List<GiftAllBean.GiftsBean> list) {
        setItems(list);
        notifyDataSetChanged();
    }

    public void setOnGiftSelectListener(GiftGridAdapter.OnGiftSelectListener listener) {
        this.listener = listener;
    }

    /** The tapped gift becomes the only checked one of the tab before the panel hears of it. */
    private void select(GiftAllBean.GiftsBean gift) {
        for (GiftAllBean.GiftsBean each : items) {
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
    protected GiftGridAdapter createPage(List<GiftAllBean.GiftsBean> pageGifts) {
        return new GiftGridAdapter(pageGifts, this::select);
    }
}
