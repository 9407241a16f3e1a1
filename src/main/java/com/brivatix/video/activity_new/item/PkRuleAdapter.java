/*
 * Lists RulesContentItemEntity items, creating a RuleItemBinder with the adapter's context for
 * each view type the base adapter requests.
 */
package com.brivatix.video.activity_new.item;

import android.content.Context;

import b4.RuleItemBinder;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.RulesContentItemEntity;

import itembinder.ItemViewBinder;

public class PkRuleAdapter extends CommonBaseRvAdapter<RulesContentItemEntity> {
    public PkRuleAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewBinder<RulesContentItemEntity> createDelegate(int viewType) {
        return new RuleItemBinder(context);
    }
}
