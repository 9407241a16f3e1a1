package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.guard.Content;

/**
 * The rules list of the PK and guess rule dialogs: one PkRuleAdapterItem (title and its lines) per rule.
 */
public class PkRuleAdapter extends CommonBaseRvAdapter<Content> {

    public PkRuleAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<Content> getAdaperItem(int viewType) {
        return new PkRuleAdapterItem(mContext);
    }
}
