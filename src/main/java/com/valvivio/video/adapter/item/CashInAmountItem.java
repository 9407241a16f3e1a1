/*
 * Fills one cash-in option row. Views are found once per row view; each update then writes the
 * coin and price figures, marks the row selected from the option's checked flag, and rewires its
 * tap to report the row position.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.valvivio.video.bean.pay.CashInOptionEntity;

/**
 * Binds one fixed cash-in amount: the coins it buys and its price; a tap selects it.
 */
public class CashInAmountItem implements ItemBinder<CashInOptionEntity> {
    private View amountView;
    private TextView coinsTv;
    private TextView rmbTv;

    /**
     * Called without a null check on each tap, so one must be given.
     */
    private CashInAmountAdapter.AmountSelectListener amountListener;

    public CashInAmountItem(Context context, CashInAmountAdapter.AmountSelectListener amountListener) {
        this.amountListener = amountListener;
    }

    @Override
    public void onBindViews(View view) {
        amountView = view.findViewById(R.id.ll_cash_in_coins);
        coinsTv = (TextView) view.findViewById(R.id.tv_cash_in_coins);
        rmbTv = (TextView) view.findViewById(R.id.tv_cash_in_rmb);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CashInOptionEntity model, final int position) {
        coinsTv.setText(String.valueOf(model.getEcoin()));
        rmbTv.setText(String.valueOf(model.getRmb()));
        amountView.setSelected(model.isChecked());
        // Set on every update, so a recycled row reports the position it now holds, not the one it
        // first showed.
        amountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountListener.onAmountSelected(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cash_in_coins;
    }
}
