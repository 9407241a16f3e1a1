/*
 * Formats one row of a points and coin ledger, with the layout chosen by the recordType string
 * given at construction. Deduction records show points with a minus sign unless the amount is
 * zero. Withdrawal records show no amount, and top-up records show the coin amount with a plus
 * sign.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.pay.PayRecordListEntity;

/**
 * 充值扣点流水Item
 */
public class PayRecordItem implements ItemBinder<PayRecordListEntity> {
    private Context context;
    private TextView descriptionView;
    private TextView timeView;
    private TextView barleyView;
    /**
     * Expected values are "barley_record", "cash_out_record" and "cash_in_record". Any other value
     * leaves all three views untouched, so a recycled row keeps its old text.
     */
    private String recordType;

    public PayRecordItem(Context context, String recordType) {
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    public void onBindViews(View view) {
        descriptionView = (TextView) view.findViewById(R.id.description_tv);
        timeView = (TextView) view.findViewById(R.id.time_tv);
        barleyView = (TextView) view.findViewById(R.id.barley_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PayRecordListEntity model, int position) {
        if ("barley_record".equals(recordType)) {
            descriptionView.setText(model.getDescription());
            timeView.setText(model.getTime());
            if (model.getBarley() == 0) {//钻石数为0时不显示符号
                barleyView.setText(context.getString(R.string.points_count_rear, model.getBarley()));
            } else {
                // For 30 points this shows "-" followed by the points string formatted with 30.
                barleyView.setText("-" + context.getString(R.string.points_count_rear, model.getBarley()));
            }
        } else if ("cash_out_record".equals(recordType)) {
            descriptionView.setText(model.getDescription());
            timeView.setText(model.getTime());
            barleyView.setText("");//不显示钻石数
        } else if ("cash_in_record".equals(recordType)) {
            descriptionView.setText(model.getDescription());
            timeView.setText(model.getTime());
            // Top-ups read the ecoin field, not barley, and always get a plus sign, even for zero.
            barleyView.setText("+" + context.getString(R.string.e_coin_count_rear, model.getEcoin()));
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_pay_record;
    }
}
