/*
 * Adapts a list of pay-record detail entries through CommonRcvAdapter, building a new
 * PayRecordItemHolder with the stored context on each call, whatever object is passed in.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.PayRecordDetailEntity;

import java.util.List;

public class ThirdPayCommonRcvAdapter extends CommonRcvAdapter<PayRecordDetailEntity> {

    /**
     * Held only to construct item holders in getItemView.
     */
    private Context context;
    public ThirdPayCommonRcvAdapter(Context context, List<PayRecordDetailEntity> items) {
        super(items);
        this.context = context;
    }

    @NonNull
    @Override
    public ItemBinder<PayRecordDetailEntity> getItemView(Object o) {
        return new PayRecordItemHolder(context);
    }
}
