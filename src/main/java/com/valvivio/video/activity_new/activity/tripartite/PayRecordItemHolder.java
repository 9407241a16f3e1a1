/*
 * Fills one payout-record row from a PayRecordDetailEntity. onBindViews caches three TextViews and
 * onUpdateViews writes the commit time, platform text and formatted amount into them, so binding
 * must come first.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.PayRecordDetailEntity;

import java.text.DecimalFormat;

public class PayRecordItemHolder implements ItemBinder<PayRecordDetailEntity> {

    private Context context;
    private TextView descriptionView, timeView, amountView;

    public PayRecordItemHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_third_pay_record;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PayRecordDetailEntity item, int position) {
        // A record with an empty commit time leaves all three views unwritten in this call.
        if (!TextUtils.isEmpty(item.getCommitTime())) {
            timeView.setText(item.getCommitTime());
            descriptionView.setText(item.getPlatformText());
            // The pattern "#0.00" always keeps one integer digit and exactly two decimals.
            DecimalFormat df = new DecimalFormat("#0.00");
            // getRmb is treated as hundredths and divided by 100.0F, so 1505 shows as "15.05" and
            // 7 as "0.07", each after the crash_limit_amount label.
            amountView.setText(context.getResources().getString(R.string.crash_limit_amount) + df.format(item.getRmb() / 100.0F));
        }
    }

    @Override
    public void onBindViews(View itemView) {
        descriptionView = (TextView) itemView.findViewById(R.id.description_tv);
        timeView = (TextView) itemView.findViewById(R.id.time_tv);
        // The amount goes into the view with id barley_tv.
        amountView = (TextView) itemView.findViewById(R.id.barley_tv);
    }
}
