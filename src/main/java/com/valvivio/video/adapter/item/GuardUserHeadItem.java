/*
 * Shows a guard user's avatar in a recycler row: onBindView does no lookups, and onBindData loads
 * the entity's logo URL into the head image view through the holder, with a placeholder drawable
 * passed along.
 */
package com.valvivio.video.adapter.item;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;

public class GuardUserHeadItem implements AdapterItem<GuardUserInfoEntity> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_guard_userinfo_head;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<GuardUserInfoEntity> holder, GuardUserInfoEntity guardUserInfoEntity, int position) {
        holder.setImageUrl(R.id.iv_user_head, guardUserInfoEntity.getLogourl(), R.drawable.somebody);
    }
}
