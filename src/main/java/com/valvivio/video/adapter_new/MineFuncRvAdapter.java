/*
 * Binds personal-page function entries, each a name and an icon image, with one item layout for
 * every view type. Titles are cut to eight characters, and the entry whose title matches the
 * message tab string also gets a message background behind its image.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.PersonalListEntity;

public class MineFuncRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {

    public MineFuncRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<PersonalListEntity> getAdaperItem(int viewType) {
            return new AdapterItem<PersonalListEntity>() {
                @Override
                public void onBindData(CommonBaseRVHolder<PersonalListEntity> holder, PersonalListEntity personalListEntity, int position) {
                    // A title of 12 characters shows only its first 8; a null title is passed to
                    // setText unchanged.
                    if(personalListEntity.getTitle()!=null &&personalListEntity.getTitle().length() >8){
                        holder.setText(R.id.tv_fun_name, personalListEntity.getTitle().substring(0, 8));
                    }else {
                        holder.setText(R.id.tv_fun_name, personalListEntity.getTitle());
                    }
                    // The comparison is made on the message string, so a null title is allowed here. Only the
                    // message entry gets the message background.
                    if(mContext.getString(R.string.tab_title_message).equals(personalListEntity.getTitle())){
                       holder.getView(R.id.user_fun_image).setBackgroundResource(R.drawable.icon_message);
                    }else {
                       // Resource id 0 clears the background, which is needed because a recycled
                       // holder may have shown the message entry before.
                       holder.getView(R.id.user_fun_image).setBackgroundResource(0);
                    }

                    // The thumbnail is loaded as the image content, on top of whichever background
                    // was just set.
                    holder.setImageUrl(R.id.user_fun_image, personalListEntity.getThumb());
                }

                @Override
                public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

                }

                @Override
                public int getLayoutRes() {
                    return R.layout.item_mine_func;
                }
            };
    }
}
