/*
 * RecyclerView adapter over a list of strings that hands every row to SelectFriendsAdapterItem for
 * binding.
 */
package com.valvivio.video.chat.adapter;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;

import java.util.List;

public class SelectFriendsAdapter extends CommonRcvAdapter<String> {
    public SelectFriendsAdapter(List<String> list) {
        super(list);
    }

    @NonNull
    @Override
    public ItemBinder<String> getItemView(Object viewType) {
        // The viewType argument is ignored, so every row uses the same binder type, and each call
        // builds a fresh instance.
        return new SelectFriendsAdapterItem();
    }
}
