/*
 * Avatar block for a watching user. It inflates one layout holding a main avatar, a guard avatar
 * with a frame, three ranked avatars and six ranking labels, and setDefault switches it to a
 * single-user look. A user with a positive guard level gets the guard avatar and frame styled by
 * that level; otherwise the main avatar loads the image and shows its VIP mark. In both cases the
 * ranked avatars and ranking labels are hidden.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.utils.ImageLoader;

public class WatchingUserView extends RelativeLayout {
    MyUserPhoto logoIv;
    MyUserPhoto logoIvOne;
    MyUserPhoto logoIvTwo;
    MyUserPhoto logoIvThree;
    private MyUserPhoto guardLogoIv;
    private ImageView guardBgIv;
    TextView rankOneTv;
    TextView rankTwoTv;
    TextView rankThreeTv;
    TextView rankOneHeadTv;
    TextView rankTwoHeadTv;
    TextView rankThreeHeadTv;
    /**
     * Kept for the ImageLoader calls in setDefault.
     */
    private Context context;

    public WatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }
    private void initViews(Context context) {
        // Inflated with a null root, so the layout_ attributes on the inflated root are not
        // applied; addView then gives it this RelativeLayout's default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_watching_user, null);
        logoIv = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_iv);
        logoIvOne = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_iv_one);
        logoIvTwo = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_iv_two);
        logoIvThree = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_iv_three);
        rankOneTv = (TextView) view.findViewById(R.id.rice_ranking_one_tv);
        rankTwoTv = (TextView) view.findViewById(R.id.rice_ranking_two_tv);
        rankThreeTv = (TextView) view.findViewById(R.id.rice_ranking_three_tv);
        rankOneHeadTv = (TextView) view.findViewById(R.id.rice_ranking_one_head_tv);
        rankTwoHeadTv = (TextView) view.findViewById(R.id.rice_ranking_two_head_tv);
        rankThreeHeadTv = (TextView) view.findViewById(R.id.rice_ranking_three_head_tv);
        guardBgIv = (ImageView) view.findViewById(R.id.iv_guardBg);
        guardLogoIv = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_guard);
        addView(view);
    }
    private void setDefault(WatchingUserEntity entity) {
        // getGt picks the guard style: 3 and 2 each have their own border colour and frame, and
        // any other positive value, e.g. 1 or 5, uses the level-one style.
        if (entity.getGt() > 0) {
            guardBgIv.setVisibility(VISIBLE);
            guardLogoIv.setVisibility(VISIBLE);
            ImageLoader.loadImage(context, guardLogoIv, entity.getLogourl(), R.drawable.guestavatar);
            if (entity.getGt() == 3) {
                guardLogoIv.setBorderColor(getResources().getColor(R.color.color_guard_border3));
                guardBgIv.setBackgroundResource(R.drawable.icon_head_guard3);
            } else if (entity.getGt() == 2) {
                guardLogoIv.setBorderColor(getResources().getColor(R.color.color_guard_border2));
                guardBgIv.setBackgroundResource(R.drawable.icon_head_guard2);
            } else {
                guardLogoIv.setBorderColor(getResources().getColor(R.color.color_guard_border1));
                guardBgIv.setBackgroundResource(R.drawable.icon_head_guard1);
            }
            // In the guard branch only the guard avatar gets the image, and the main avatar's VIP
            // mark is set to 0.
            logoIv.setIsVip(0);
        } else {
            guardBgIv.setVisibility(GONE);
            guardLogoIv.setVisibility(GONE);
            ImageLoader.loadImage(context, logoIv, entity.getLogourl(), R.drawable.guestavatar);
            logoIv.setIsVip(entity.getRealVip());
        }
        // The three ranked avatars and six labels are hidden on every call, and the main avatar is
        // made visible in both branches.
        logoIvOne.setVisibility(GONE);
        logoIvTwo.setVisibility(GONE);
        logoIvThree.setVisibility(GONE);
        logoIv.setVisibility(VISIBLE);
        rankOneTv.setVisibility(GONE);
        rankOneHeadTv.setVisibility(GONE);
        rankTwoTv.setVisibility(GONE);
        rankTwoHeadTv.setVisibility(GONE);
        rankThreeTv.setVisibility(GONE);
        rankThreeHeadTv.setVisibility(GONE);
    }
    public MyUserPhoto getmLogoIv() {
        return logoIv;
    }
    /**
     * Same setup as the two-argument constructor: it stores the context and inflates the layout.
     */
    public WatchingUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }
}
