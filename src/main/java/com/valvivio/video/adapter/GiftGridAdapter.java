package com.valvivio.video.adapter;

import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.mvp.adapter.GiftAdapter;

import java.util.List;

/**
 * One page of the gift panel's grid. A tap hands the gift to the listener, which makes it the panel's
 * selection; the grid then moves its highlight to it.
 */
public class GiftGridAdapter extends GiftAdapter {

    public GiftGridAdapter(List<GiftAllBean.GiftsBean> gifts, final OnGiftSelectListener listener) {
        setList(gifts);
        setListener(gift -> {
            listener.onGiftSelected(gift);
            return true;
        });
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(GiftAllBean.GiftsBean gift);
    }
}
