/*
 * Adapts a list of BankBranchInfoEntity for a recycler. The list goes to CommonRcvAdapter, and
 * each row comes from a BankBranchItemHolder built with the stored context.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.BankBranchInfoEntity;

import java.util.List;

public class BankSearchRcvAdapter extends CommonRcvAdapter<BankBranchInfoEntity> {

    private Context context;

    public BankSearchRcvAdapter(Context context, List<BankBranchInfoEntity> mCountryList) {
        super(mCountryList);
        this.context = context;
    }

    @NonNull
    @Override
    public ItemBinder<BankBranchInfoEntity> getItemView(Object type) {
        return new BankBranchItemHolder(context);
    }

}
