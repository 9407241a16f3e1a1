/*
 * Shows one PersonalListEntity as a row with its title and thumbnail; a null entry collapses the
 * row instead of drawing it, and nothing is prepared when the view is created.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.PersonalListEntity;

public class PersonalListAdapterItem implements AdapterItem<PersonalListEntity> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_banana_center_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<PersonalListEntity> commonBaseRVHolder, PersonalListEntity object, int position) {
        // Null entries are hidden with GONE; visibility is set back to VISIBLE below because a
        // recycled row may still be hidden from an earlier null entry.
        if (object==null){
            commonBaseRVHolder.itemView.setVisibility(View.GONE);
            return;
        }
        commonBaseRVHolder.itemView.setVisibility(View.VISIBLE);
        commonBaseRVHolder.setText(R.id.tv_name, object.getTitle());
        commonBaseRVHolder.loadImage(R.id.iv_icon, object.getThumb());
    }


}
