/*
 * Lists users with one row layout chosen by the viewType given at construction. The exception is
 * VIEW_TYPE_1004, where each user's pinned value picks a header or a normal row. For every other
 * mode getItemViewType returns null, so all rows share one type and getItemView looks only at the
 * adapter's viewType.
 */
package com.valvivio.video.adapter.recycler;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.HeaderSubTitleBar45Item;
import com.valvivio.video.adapter.item.HeaderItemType1;
import com.valvivio.video.adapter.item.HeaderItemType0;
import com.valvivio.video.adapter.item.TypedItemFour;
import com.valvivio.video.adapter.item.TypedItemTwo;
import com.valvivio.video.adapter.item.CityWideUserHeaderItem;
import com.valvivio.video.adapter.item.FixedSpanItem;
import com.valvivio.video.bean.user.UserEntity;

import java.util.List;

public class UserRcvAdapter extends CommonRcvAdapter<UserEntity> {

    /**
     * These keys are compared with == against viewType, so callers must pass these constant
     * objects; a separately boxed 1004 need not be the same object and would fall through to
     * TypedItemTwo.
     */
    public static final Object VIEW_TYPE_1001 = 1001;
    public static final Object VIEW_TYPE_1002 = 1002;
    public static final Object VIEW_TYPE_1003 = 1003;
    public static final Object VIEW_TYPE_1004 = 1004;
    public static final Object VIEW_TYPE_1005 = 1005;
    public static final Object VIEW_TYPE_1006 = 1006;

    private Object viewType;

    public UserRcvAdapter(@NonNull List<UserEntity> data, Object viewType) {
        super(data);
        this.viewType = viewType;
    }


    @Override
    public Object getItemViewType(UserEntity userEntity) {
        if (VIEW_TYPE_1004 == viewType) {
            return userEntity.getPinned();
        }
        return null;
    }


    @NonNull
    @Override
    public ItemBinder<UserEntity> getItemView(Object o) {
        if (VIEW_TYPE_1001 == viewType) {
            return new HeaderItemType0();
        } else if (VIEW_TYPE_1006 == viewType) {
            return new FixedSpanItem();
        } else if (VIEW_TYPE_1002 == viewType) {
            return new HeaderItemType1();
        } else if (VIEW_TYPE_1005 == viewType) {
            return new TypedItemFour();
        } else if (VIEW_TYPE_1004 == viewType) {
            // Here o is the boxed pinned value from getItemViewType and must be non-null for the
            // unboxing below. Pinned 1 gives a subtitle header, 110 a city-wide header, and
            // anything else, e.g. 0, a TypedItemTwo.
            Integer type = (Integer) o;
            if (type == 1) {
                return new HeaderSubTitleBar45Item();
            } else if (type == 110) {
                return new CityWideUserHeaderItem();
            } else {
                return new TypedItemTwo();
            }
        } else {
            // VIEW_TYPE_1003 and any unmatched value end up here.
            return new TypedItemTwo();
        }
    }

}
