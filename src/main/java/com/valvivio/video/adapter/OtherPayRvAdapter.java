/*
 * Shows other payment options as rows, each with an icon loaded from the entity's URL and the
 * entity's title. One row layout serves every view type, and all the filling happens in
 * onBindData.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.pay.OtherPayEntity;

public class OtherPayRvAdapter extends CommonBaseRvAdapter<OtherPayEntity>{

    public OtherPayRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<OtherPayEntity> getAdaperItem(final int viewType) {
        return new AdapterItem<OtherPayEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.cash_in_recycler_item_other_pay;
            }
            @Override
            public void onBindView(CommonBaseRVHolder<OtherPayEntity> holder) {

            }
            @Override
            public void onBindData(CommonBaseRVHolder<OtherPayEntity> holder, OtherPayEntity object, int position) {
                // The white colour resource is the placeholder for the icon image.
                holder.setImageUrl(R.id.iv_other_icon, object.getIcon_url(), R.color.white);
                holder.setText(R.id.ctv_other_pay, object.getTitle());
            }
        };
    }
}
