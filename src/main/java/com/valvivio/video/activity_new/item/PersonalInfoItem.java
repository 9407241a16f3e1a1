package com.valvivio.video.activity_new.item;

import android.text.TextUtils;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.PersonalListEntity;

public class PersonalInfoItem implements AdapterItem<PersonalListEntity> {

    @Override
    public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<PersonalListEntity> holder, PersonalListEntity item, int position) {
        // A null item hides the whole row and binds nothing else.
        if (item == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.setText(R.id.tv_title, item.getTitle());
        // Without a thumbnail, the icon comes from one of two fixed URLs; any other URL leaves the
        // icon unchanged. The red point is only updated for the message entry.
        if (TextUtils.isEmpty(item.getThumb())) {
            if ("oupai://user/settings".equals(item.getUrl())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_sister_sittings);
            } else if ("oupai://user/message".equals(item.getUrl())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_sister_message);
                // The red point shows only for a positive unread count.
                if (item.getUnRead() > 0) {
                    holder.getView(R.id.iv_red_point).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_red_point).setVisibility(View.GONE);
                }
            }
        } else {
            holder.setImageUrl(R.id.iv_icon,item.getThumb());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mine_info_layout;
    }
}
