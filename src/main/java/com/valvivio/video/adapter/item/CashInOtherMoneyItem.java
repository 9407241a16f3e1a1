/*
 * Binds the trailing "other amount" entry of a cash-in amount list. Each update highlights the row
 * from the model's checked flag and installs a click handler. On tap, the handler reports the last
 * index of the option list to the amount listener and highlights the row straight away. The
 * listener and list are held by reference from the constructor, and the list size is read at click
 * time, not at bind time.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.recycler.CashInAmountAdapter;
import com.valvivio.video.bean.pay.CashInOptionEntity;

import java.util.List;

public class CashInOtherMoneyItem implements ItemBinder<CashInOptionEntity> {
    private LinearLayout otherMoneyView;
    private boolean otherMoneySelected;

    private CashInAmountAdapter.AmountSelectListener amountListener;
    /**
     * Only the size of this list is read; its last index is taken as this entry's position.
     */
    private List<CashInOptionEntity> amountOptions;

    public CashInOtherMoneyItem(Context context, CashInAmountAdapter.AmountSelectListener amountListener, List<CashInOptionEntity> amountOptions) {
        this.amountListener = amountListener;
        this.amountOptions = amountOptions;
    }

    @Override
    public void onBindViews(View view) {
        otherMoneyView = (LinearLayout) view.findViewById(R.id.ll_all_other_money);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CashInOptionEntity model, int position) {
        // Selection state comes from the model on every bind, so a recycled row drops any
        // highlight left from a tap on an earlier item.
        if (model.isChecked()) {
            otherMoneyView.setSelected(true);
        } else {
            otherMoneyView.setSelected(false);
        }
        otherMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five options this reports index 4; an empty list would report -1.
                amountListener.onAmountSelected(amountOptions.size() - 1);
                otherMoneySelected = true;
                // Sets the highlight so it matches the selection reported to the listener.
                otherMoneyView.setSelected(true);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cash_in_coins_end;
    }
}
