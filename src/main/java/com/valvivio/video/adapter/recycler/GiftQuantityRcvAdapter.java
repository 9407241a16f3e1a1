/*
 * Binds every quantity string in the list to a GiftQuantityItem, the only binder this adapter
 * creates.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.GiftQuantityItem;
import com.valvivio.video.adapter.item2.ItemBinder;

import java.util.List;

public class GiftQuantityRcvAdapter extends CommonRcvAdapter<String> {
    public GiftQuantityRcvAdapter(Context context, List<String> data) {
        super(data);
    }

    @Override
    @NonNull
    public ItemBinder<String> getItemView(Object type) {
        // A fresh binder is made for each request and takes no state from the adapter.
        return new GiftQuantityItem();
    }
}
