/*
 * Shows an empty-state placeholder in the user-center list, choosing its image from the type
 * passed at construction; it binds no row data.
 */
package com.valvivio.video.adapter_new.item;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;

public class UserCenterEmptyItem implements AdapterItem<Object> {
    /**
     * Stays 0 when the no-argument constructor is used; 0 matches no case, so the layout keeps its
     * own image.
     */
    private int type;

    public UserCenterEmptyItem(){

    }

    public UserCenterEmptyItem(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_empty;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // Picks the empty-state image for the list type
        switch (type) {
            // Types 13 and 15 share one image, and any type other than 10, 11, 13 or 15 sets no
            // image at all.
            case 10:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.ic_gift_record_empty);
                break;
            case 11:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.ic_trends_empty);
                break;
            case 13:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.icon_user_center_empty);
                break;
            case 15:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.icon_user_center_empty);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {

    }
}
