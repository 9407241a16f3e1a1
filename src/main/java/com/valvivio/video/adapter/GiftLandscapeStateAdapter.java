package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.view.GiftPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's one list of a tab's gifts for the landscape screen. A tap makes the gift the tab's only
 * checked one and hands it to the listener.
 */
public class GiftLandscapeStateAdapter extends GiftGridAdapter {

    private GiftGridAdapter.OnGiftSelectListener giftListener;

    public GiftLandscapeStateAdapter(Context context, GiftPagerView giftPagerView, int loadType) {
        super(new ArrayList<GiftAllBean.GiftsBean>(), null);
        setListener(gift -> {
            for (GiftAllBean.GiftsBean each : getList()) {
                each.setCheck(each == gift);
            }
            if (giftListener != null) {
                giftListener.onGiftSelected(gift);
            }
            return true;
        });
    }

    public void setData(List<GiftAllBean.GiftsBean> gifts) {
        setList(gifts);
    }

    public void setOnGiftSelectListener(GiftGridAdapter.OnGiftSelectListener listener) {
        this.giftListener = listener;
    }
}
