/*
 * Shows cash-in options and picks one of three binders for each entity. Entities with pinned value
 * 4 get CashInOptionListItem, which also receives the whole options list. Those with pinned value
 * 5 get CashInActionItem, wired to the primary and secondary action listener. Every other entity
 * gets CashInAmountItem. Both amount binders report choices through OnAmountSelectedListener.
 */
package com.brivatix.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivatix.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.bean.pay.CashInOptionEntity;

import com.valvivio.video.adapter.item2.ItemBinder;
import cashin.CashInActionItem;
import cashin.CashInAmountItem;
import cashin.CashInOptionListItem;

import java.util.List;

public class CashInAmountAdapter extends CommonRcvAdapter<CashInOptionEntity> {

    /**
     * Boxed type keys: createItemDelegate compares them with ==, which matches because getItemType
     * returns these same instances.
     */
    private static final Object TYPE_PINNED_4 = 1;
    private static final Object TYPE_PINNED_5 = 2;

    private List<CashInOptionEntity> options;
    private Context context;
    private OnAmountSelectedListener amountListener;
    private OnCashInActionListener actionListener;

    protected CashInAmountAdapter(Context context, List<CashInOptionEntity> options,
                                  OnAmountSelectedListener amountListener, OnCashInActionListener actionListener) {
        // The same list instance backs the base adapter and is also kept here for
        // CashInOptionListItem.
        super(options);
        this.context = context;
        this.options = options;
        this.amountListener = amountListener;
        this.actionListener = actionListener;
    }

    public interface OnCashInActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public interface OnAmountSelectedListener {
        void onAmountSelected(int position);
    }

    @Override
    public Object getItemType(CashInOptionEntity entity) {
        if (entity.getPinned() == 4) {
            return TYPE_PINNED_4;
        } else if (entity.getPinned() == 5) {
            return TYPE_PINNED_5;
        }
        // Any other pinned value returns null, which createItemDelegate maps to CashInAmountItem.
        return null;
    }

    @Override
    @NonNull
    public ItemBinder<CashInOptionEntity> createItemDelegate(Object type) {
        if (type == TYPE_PINNED_4) {
            return new CashInOptionListItem(context, amountListener, options);
        } else if (type == TYPE_PINNED_5) {
            return new CashInActionItem(context, actionListener);
        }
        return new CashInAmountItem(context, amountListener);
    }

}
