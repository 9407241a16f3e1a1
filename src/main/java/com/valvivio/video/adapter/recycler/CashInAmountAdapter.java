/*
 * Supplies binders for a cash-in amount picker. Pinned 4 marks the custom-amount row, pinned 5 the
 * confirm row, and every other option is a preset amount row. Both kinds of amount binder report
 * picks through the same AmountSelectListener, and the confirm binder reports confirm or cancel.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CashInAmountItem;
import com.valvivio.video.adapter.item.CashInConfirmItem;
import com.valvivio.video.adapter.item.CashInOtherMoneyItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.pay.CashInOptionEntity;

import java.util.List;

public class CashInAmountAdapter extends CommonRcvAdapter<CashInOptionEntity> {
    /**
     * Boxed 1 and 2 come from Java's Integer cache, so the == checks in getItemView hold for them.
     */
    private static final Object amountViewType = 1;
    private static final Object confirmViewType = 2;
    private AmountSelectListener amountListener;
    private CashInConfirmListener confirmListener;
    private Context context;
    private List<CashInOptionEntity> amountOptions;

    public CashInAmountAdapter(Context context, List<CashInOptionEntity> payWays) {
        super(payWays);
        this.context = context;
        this.amountOptions = payWays;
    }

    @Override
    public Object getItemViewType(CashInOptionEntity item) {
        // Any other pinned value returns null, which matches neither key in getItemView and so
        // yields a CashInAmountItem.
        if (item.getPinned() == 4) {
            return amountViewType;
        }
        if (item.getPinned() == 5) {
            return confirmViewType;
        }
        return null;
    }

    @Override
    @NonNull
    public ItemBinder<CashInOptionEntity> getItemView(Object type) {
        if (type == amountViewType) {
            // The custom-amount binder also receives the whole option list, unlike the preset
            // binder.
            return new CashInOtherMoneyItem(context, amountListener, amountOptions);
        } else if (type == confirmViewType) {
            return new CashInConfirmItem(context, confirmListener);
        }
        return new CashInAmountItem(context, amountListener);
    }

    /**
     * The listener is passed to both amount binders when they are created.
     */
    public void setAmountListener(AmountSelectListener listener) {
        this.amountListener = listener;
    }

    /**
     * Like the amount listener, this is captured when a binder is built, so set it before the list is first shown.
     */
    public void setConfirmListener(CashInConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface AmountSelectListener {
        void onAmountSelected(int amount);
    }

    public interface CashInConfirmListener {
        void confirm();

        void onCancel();
    }
}
