/*
 * Shows a host's shopping goods, one ShoppingGoodItem per entry. The context, user id and
 * hide-buy-button flag given to the constructor are passed unchanged to every binder it creates.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ShoppingGoodItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.AnchorShoppingEntity;

import java.util.List;

public class LiveShoppingRvcAdapter extends CommonRcvAdapter<AnchorShoppingEntity> {
    private Context context;
    private String userId = "";
    private boolean hideBuyButton;

    public LiveShoppingRvcAdapter(Context context, List<AnchorShoppingEntity> items, String userId, boolean hideBuyButton) {
        super(items);
        this.context = context;
        this.userId = userId;
        this.hideBuyButton = hideBuyButton;
    }

    @Override
    public Object getItemViewType(AnchorShoppingEntity item) {
        // getItemView ignores the type, so whatever the base adapter returns here, each row gets
        // the same binder class.
        return super.getItemViewType(item);
    }

    @Override
    @NonNull
    public ItemBinder getItemView(Object type) {
        return new ShoppingGoodItem(context, userId, hideBuyButton);
    }
}
