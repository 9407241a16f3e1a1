/*
 * Renders one partner entry: a rounded thumbnail, a caption taken from either the title or the
 * description, an optional call-phone bar, and up to two user avatars with names. A '#' in the
 * chosen text splits it into a caption before the '#' and a phone number after it. The number is
 * kept in a field that the call button's click handler reads to open the dialer. onBindViews must
 * run before onUpdateViews, which uses the views it looks up.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

/**
 * 合作伙伴条目
 */
public class CooperationItem implements ItemBinder<CooperationEntity> {

    private Context context;
    //其中一个用户
    private MyUserPhoto user1Photo;
    private TextView user1Name;
    //另一个用户
    private MyUserPhoto user2Photo;
    private TextView user2Name;
    private TextView titleView;
    private ImageView thumbView;
    /**
     * A value of 1 selects the model's title; any other value selects its description.
     */
    private int titleMode;
    private RelativeLayout cooperationLayout;
    private TextView phoneCallText;
    /**
     * Holds the number parsed by the last update that found a '#'. It is not cleared when a later
     * model has none, but the call bar is hidden in that case.
     */
    private String phoneNumber = "";
    private View shadowView;


    public CooperationItem(Context context, int titleMode) {
        this.context = context;
        this.titleMode = titleMode;
    }

    @Override
    public void onBindViews(View view) {
        user1Photo = (MyUserPhoto) view.findViewById(R.id.my_user_photo);
        user2Photo = (MyUserPhoto) view.findViewById(R.id.my_user_photo_1);
        user1Name = (TextView) view.findViewById(R.id.user_name_tv);
        user2Name = (TextView) view.findViewById(R.id.user_name_tv_1);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        thumbView = (ImageView) view.findViewById(R.id.cooperation_thumb_iv);
        cooperationLayout = (RelativeLayout) view.findViewById(R.id.call_phone_rl);
        phoneCallText = (TextView) view.findViewById(R.id.call_phone_tv);
        shadowView = view.findViewById(R.id.shadow_bg);

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final CooperationEntity model, int position) {
        final String title;
        if (context != null) {
            // Corner radius 11 with a logo placeholder; the load is skipped when no context was
            // given.
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 11, model.getThumb(), R.drawable.load_logo_icon_big);
        }
        if (titleMode == 1) {
            title = model.getTitle();
            // Only text before the first '#' is shown, e.g. "Shop#12345;" displays "Shop".
            if (title.contains("#")) {
                String substring = title.substring(0, title.indexOf("#"));
                titleView.setText(substring);
            } else {
                titleView.setText(model.getTitle());
            }

        } else {
            title = model.getDescription();
            if (title.contains("#")) {
                String substring = title.substring(0, title.indexOf("#"));
                titleView.setText(substring);
            } else {
                titleView.setText(model.getDescription());
            }

        }
        // The same text chosen above, title or description, decides whether the call bar appears.
        if (title.contains("#")) {
            // The number runs from after the first '#' up to, but not including, the last
            // character: "Shop#12345;" gives "12345".
            phoneNumber = title.substring(title.indexOf("#") + 1, title.length() - 1);
            cooperationLayout.setVisibility(View.VISIBLE);
            // The shadow shows only when the call bar is hidden, so exactly one of the two is
            // visible.
            shadowView.setVisibility(View.GONE);
            phoneCallText.setText(context.getString(R.string.call_phone) + phoneNumber);
        } else {
            cooperationLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on every bind. The emptiness check stops a tap from dialing
        // when no number was ever parsed.
        phoneCallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(phoneNumber)){
                    dialPhone(phoneNumber);
                }

            }
        });

        // All four user views are hidden first, so a recycled row doesn't keep users from a
        // previous model; only the slots filled below are shown again.
        user1Photo.setVisibility(View.GONE);
        user1Name.setVisibility(View.GONE);
        user2Photo.setVisibility(View.GONE);
        user2Name.setVisibility(View.GONE);

        if (model.getUsers() != null) {
            int size = model.getUsers().size();
            // Index 0 fills the first slot and index 1 the second. At a third user the method
            // returns, which skips nothing because the loop is the last step.
            for (int i = 0; i < size; i++) {
                // Declared final so each avatar's click listener captures its own user.
                final UserEntity user = model.getUsers().get(i);
                if (i == 0) {
                    UserHelper.loadAvatar(context, user.getLogourl(), user1Photo);
                    user1Name.setText(user.getNickname());
                    user1Photo.setIsVip(user.getVip());
                    user1Photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserHelper.startUserCenter(context, user.getName());
                        }
                    });
                    user1Name.setVisibility(View.VISIBLE);
                    user1Photo.setVisibility(View.VISIBLE);

                } else if (i == 1) {
                    UserHelper.loadAvatar(context, user.getLogourl(), user2Photo);
                    user2Name.setText(user.getNickname());
                    user2Photo.setIsVip(user.getVip());
                    user2Photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserHelper.startUserCenter(context, user.getName());
                        }
                    });
                    user2Name.setVisibility(View.VISIBLE);
                    user2Photo.setVisibility(View.VISIBLE);

                } else {
                    //当大于两个用户时，不再显示
                    return;
                }
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_cooperation;
    }



    /**
     * Opens the dialer with the number prefilled rather than placing the call;
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
