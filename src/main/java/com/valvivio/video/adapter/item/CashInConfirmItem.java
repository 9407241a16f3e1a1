/*
 * Binds the static confirm row under the cash-in amounts; it holds no per-option data, so its two
 * buttons are wired once and updates do nothing.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.valvivio.video.bean.pay.CashInOptionEntity;

/**
 * Binds the confirm row of the cash-in amounts: confirm and cancel go to the adapter's confirm listener.
 */
public class CashInConfirmItem implements ItemBinder<CashInOptionEntity> {
    private View confirmView;
    private View cancelView;

    /**
     * Shared by both buttons: confirm() for the confirm view, onCancel() for the cancel view.
     */
    private CashInAmountAdapter.CashInConfirmListener confirmListener;

    public CashInConfirmItem(Context context, CashInAmountAdapter.CashInConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onBindViews(View view) {
        confirmView = view.findViewById(R.id.tv_cash_in_confirm);
        cancelView = view.findViewById(R.id.tv_cash_in_cancel);
    }

    /**
     * Relies on onBindViews having filled both fields first.
     */
    @Override
    public void onSetViews() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time and may be null, in which case the tap does
                // nothing.
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
            }
        });
    }

    /**
     * Left empty because the row shows nothing from the option.
     */
    @Override
    public void onUpdateViews(CashInOptionEntity model, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cash_in_coins_confirm;
    }
}
