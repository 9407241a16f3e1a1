/*
 * Loads a plain string as an image URL into one cell of the item_find_image_layout layout, using a
 * placeholder drawable as the fallback; no per-view setup is done.
 */
package com.valvivio.video.activity_new.item;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;

public class FindImageAdapterItem implements AdapterItem<String> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_find_image_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<String> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<String> commonBaseRVHolder, String object, int position) {
        commonBaseRVHolder.loadImage(R.id.iv_image,object, R.drawable.somebody);
    }

}
