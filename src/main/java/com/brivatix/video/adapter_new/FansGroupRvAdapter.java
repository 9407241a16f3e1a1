/*
 * Maps fans-group members to binders by member type: type 1 gets FansGroupTopItem, type 2 gets
 * FansGroupItem, type 3 gets FansGroupBlankItem, and any other type falls back to the base class's
 * null type and a FansGroupItem. The type keys are boxed objects compared by reference, so
 * getItemType must return these exact constants.
 */
package com.brivatix.video.adapter_new;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivatix.video.adapter.base.recycler.CommonRcvAdapter;
import com.renrovia.network.bean.FansGroupMember;

import com.valvivio.video.adapter.item2.ItemBinder;
import item.FansGroupBlankItem;
import item.FansGroupItem;
import item.FansGroupTopItem;

import java.util.List;

public class FansGroupRvAdapter extends CommonRcvAdapter<FansGroupMember> {

    private static final Object TYPE_RANK_2 = 2;
    private static final Object TYPE_RANK_3 = 3;
    private static final Object TYPE_RANK_4 = 4;

    private Context context;
    private List<FansGroupMember> groupList;

    public FansGroupRvAdapter(Context context, List<FansGroupMember> groupList) {
        super(groupList);
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public Object getItemType(FansGroupMember member) {
        if (member.getType() == 1) {
            return TYPE_RANK_2;
        } else if (member.getType() == 2) {
            return TYPE_RANK_3;
        } else if (member.getType() == 3) {
            return TYPE_RANK_4;
        }
        // The base class returns null, which matches no key below and falls through to
        // FansGroupItem.
        return super.getItemType(member);
    }

    @Override
    @NonNull
    public ItemBinder<FansGroupMember> createItemDelegate(Object itemType) {
        if (itemType == TYPE_RANK_2) {
            return new FansGroupTopItem(context);
        } else if (itemType == TYPE_RANK_3) {
            return new FansGroupItem(context);
        } else if (itemType == TYPE_RANK_4) {
            return new FansGroupBlankItem();
        }
        return new FansGroupItem(context);
    }

    @Override
    public int getItemCount() {
        return groupList.size() > 0 ? groupList.size() : 0;
    }
}
