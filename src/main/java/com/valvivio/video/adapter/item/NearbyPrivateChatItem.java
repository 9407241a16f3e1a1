/*
 * Fills one nearby-user card from a one-to-one entity: rounded avatar, a free/busy status icon, a
 * live marker, a shortened nickname, distance text, and a gender-styled badge showing age. The
 * base class's onBindViews runs before the child views are looked up with the inherited findView.
 * Each branch below sets the status icon, live marker and badge text, so recycled cards don't keep
 * those from a previous user.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;

public class NearbyPrivateChatItem extends BaseViewItem<OneToOneEntity> {

    private ImageView thumbView;
    private ImageView stateView;
    private TextView addressView;
    private TextView nameView;
    private TextView sexAgeView;
    private ImageView liveView;

    public NearbyPrivateChatItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_recycler_private_chat_nearby;
    }

    @Override
    public void onBindViews(View view) {
        super.onBindViews(view);
        thumbView = (ImageView) findView(R.id.riv_thumb);
        stateView = (ImageView) findView(R.id.iv_private_state);
        addressView = (TextView) findView(R.id.tv_private_address);
        nameView = (TextView) findView(R.id.tv_private_username);
        sexAgeView = (TextView) findView(R.id.tv_sex_and_age);
        liveView = (ImageView) findView(R.id.iv_live);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(OneToOneEntity model, int position) {
        if (context != null) {
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 10, model.getLogourl(), R.drawable.ic_default_thumb);
        }
        // Status 1 is free and 3 is busy; any other value clears the icon with resource 0.
        if (model.getStatus() == 1) {
            //空闲
            stateView.setImageResource(R.drawable.icon_private_state_free);
        } else if (model.getStatus() == 3) {
            stateView.setImageResource(R.drawable.icon_private_state_busy);
        } else {
            stateView.setImageResource(0);
        }

        // The live marker shows whenever image_url is non-empty.
        if (!TextUtils.isEmpty(model.getImage_url())) {
            liveView.setVisibility(View.VISIBLE);
        } else {
            liveView.setVisibility(View.GONE);
        }

        String nickName = model.getNickname();
        // Names longer than six characters keep their first four plus "...", e.g. "Alexandra"
        // becomes "Alex..."; names of five or six characters stay whole.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
            nickName = nickName.substring(0, 4) + "...";
        }

        nameView.setText(nickName);
        addressView.setText(model.getDistance());
        int age;
        // A missing birthday gives age 0, which still passes the check below and shows "0".
        if (TextUtils.isEmpty(model.getBirthday())) {
            age = 0;
        } else {
            age = DateTimeUtil.getAge(model.getBirthday());
        }
        // Cleared first, so a negative age leaves no stale number from a recycled card.
        sexAgeView.setText("");

        // Any gender other than exactly "male", including null, gets the female styling.
        if ("male".equals(model.getGender())) {
            Drawable dra = ContextCompat.getDrawable(context, R.drawable.icon_sex_man_samall);
            if (dra != null) {
                // setCompoundDrawables needs explicit bounds; the minimum size draws the icon at
                // its intrinsic size. The background changes only when the drawable loaded.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                sexAgeView.setBackgroundResource(R.drawable.shape_private_chat_item_male);
                sexAgeView.setCompoundDrawables(dra, null, null, null);
            }
            // A negative age leaves the text empty.
            if (age >= 0) {
                sexAgeView.setText(String.valueOf(age));
            }
        } else {
            Drawable dra = ContextCompat.getDrawable(context, R.drawable.icon_sex_woman_samall);
            if (dra != null) {
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                sexAgeView.setBackgroundResource(R.drawable.shape_private_chat_item_female);
                sexAgeView.setCompoundDrawables(dra, null, null, null);
            }
            if (age >= 0) {
                sexAgeView.setText(String.valueOf(age));
            }
        }
    }

}
