/*
 * Fills one bank-list row from a BankBranchInfoEntity. onBindViews caches the row's two TextViews
 * and onUpdateViews writes into them, so binding must happen before any update. The title prefers
 * the branch name and falls back to the bank name; both cases show the same labelled number line.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.BankBranchInfoEntity;

public class BankBranchItemHolder implements ItemBinder<BankBranchInfoEntity> {

    private Context context;
    private TextView bankTypeView, bankNumView;

    public BankBranchItemHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_bank_list;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(BankBranchInfoEntity item, int position) {
        // A non-empty branch name wins over the bank name. If both names are empty, neither view
        // is written in this call.
        if (!TextUtils.isEmpty(item.getBranchname())) {
            bankTypeView.setText(item.getBranchname());
            // The text is the blank_type_code string, a colon, then the number, for example
            // "<label>:6221".
            bankNumView.setText(context.getResources().getString(R.string.blank_type_code) + ":" + item.getNumber());
        } else if (!TextUtils.isEmpty(item.getBankname())) {
            bankTypeView.setText(item.getBankname());
            bankNumView.setText(context.getResources().getString(R.string.blank_type_code) + ":" + item.getNumber());
        }
    }

    @Override
    public void onBindViews(View itemView) {
        // The casts assume the item_bank_list layout holds TextViews under these ids.
        bankTypeView = (TextView) itemView.findViewById(R.id.bank_type_tv);
        bankNumView = (TextView) itemView.findViewById(R.id.bank_num_tv);
    }
}
