/*
 * A RecyclerView adapter over image URL strings whose rows all use FindImageAdapterItem, for every
 * view type.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;

public class FindImageRvAdapter extends CommonBaseRvAdapter<String> {


    public FindImageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<String> getAdaperItem(int viewType) {
        return new FindImageAdapterItem();
    }
}
