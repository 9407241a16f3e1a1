/*
 * Shows payment records, binding every entry to a PayRecordItem that gets the record type string
 * given to the constructor.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PayRecordItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.pay.PayRecordListEntity;

import java.util.List;

public class PayCommonRcvAdapter extends CommonRcvAdapter<PayRecordListEntity> {
    private Context context;
    private String recordType;

    public PayCommonRcvAdapter(Context context, List<PayRecordListEntity> data, String recordType) {
        super(data);
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    @NonNull
    public ItemBinder<PayRecordListEntity> getItemView(Object type) {
        // The type argument is ignored, so each row gets the same binder class.
        return new PayRecordItem(context, recordType);
    }


}
