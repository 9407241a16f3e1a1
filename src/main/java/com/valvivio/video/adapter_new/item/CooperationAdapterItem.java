/*
 * Fills one recycler row from a CooperationEntity: thumbnail, description, the first user's avatar
 * and nickname, and a phone row whose number is cut out of the description after a "#". The
 * adapter must supply a CooperationEntity, since the item is cast without a check. Taps on the
 * avatar and on the phone row go to the OnCooperationItemListener if one was given. The extracted
 * number is kept in the phone field, which the phone-row click handler reads at click time.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserHelper;

import java.util.List;

public class CooperationAdapterItem implements AdapterItem<Object> {

    private Context context;
    private CooperationDetailRvAdapter.OnCooperationItemListener listener;
    /**
     * Written by onBindData whenever the description holds a "#" with text after it. The else
     * branch leaves it unchanged.
     */
    private String phone;

    public CooperationAdapterItem(Context context, CooperationDetailRvAdapter.OnCooperationItemListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindData(CommonBaseRVHolder holder, Object o, int position) {
        final CooperationEntity info = (CooperationEntity) o;

        holder.loadImage(R.id.iv_cooperation_image, info.getThumb(), R.drawable.load_logo_icon_big);
        holder.setText(R.id.tv_coop_detail_title, info.getDescription());

        // Only the first user of the list is shown. A null or empty list hides the avatar.
        List<UserEntity> userList = info.getUsers();
        ImageView avatarView = (ImageView) holder.findView(R.id.iv_coop_detail_user_head);

        if (userList != null && userList.size() > 0) {
            avatarView.setVisibility(View.VISIBLE);
            final UserEntity info1 = userList.get(0);
            UserHelper.loadAvatarDefault(context, info1.getLogourl(), avatarView);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the user's name, not the nickname shown in the row, to the
                        // listener.
                        listener.onTagAction(info1.getName());
                    }
                }
            });
            holder.setText(R.id.iv_coop_detail_user_name, info1.getNickname());
        } else {
            avatarView.setVisibility(View.GONE);
        }


        // The description must not be null here, because contains is called on it directly.
        String desc = info.getDescription();
        if (desc.contains("#") && desc.indexOf("#") < desc.length() - 1) {
            // Takes the text after the first "#" and drops the final character. For "Call us
            // #12345;", indexOf is 8 and length is 15, so substring(9, 14) gives "12345". For
            // "#x", substring(1, 1) gives "", so the row is shown but its tap does nothing.
            phone = desc.substring(desc.indexOf("#") + 1, desc.length() - 1);
            holder.setText(R.id.tv_coop_detail_phone_call, String.format(context.getString(R.string.call_phone_number), phone));
            holder.findView(R.id.cv_all_phone).setVisibility(View.VISIBLE);
        } else {
            // Without a "#" followed by at least one character, the phone row is hidden, and its
            // text is filled with an empty number.
            holder.setText(R.id.tv_coop_detail_phone_call, String.format(context.getString(R.string.call_phone_number), ""));
            holder.findView(R.id.cv_all_phone).setVisibility(View.GONE);
        }


        // Attached on every bind, even when the row is hidden. The empty check below keeps an
        // empty number from reaching the listener.
        holder.findView(R.id.cv_all_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone) && listener != null) {
                    listener.onTagClick(phone);
                }

            }
        });


    }

    /**
     * Nothing is cached per holder; onBindData looks up each view on every bind.
     */
    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_cooperation_detail;
    }




}
