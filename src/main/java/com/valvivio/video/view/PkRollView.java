package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.pk.pk.User;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.UserHelper;

import java.util.List;

/**
 * The top contributors of both PK sides under the score bar: our side's avatars on the left, the other
 * side's on the right, at most three each. A tap on a side opens that side's contribution rank.
 */
public class PkRollView extends LinearLayout {

    private static final int MAX_USERS = 3;

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;

    public PkRollView(Context context) {
        this(context, null);
    }

    public PkRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftLayout = new LinearLayout(context);
        leftLayout.setId(R.id.pkRollView_left);
        leftLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        rightLayout = new LinearLayout(context);
        rightLayout.setId(R.id.pkRollView_right);
        rightLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftClick(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightClick(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /** Our side's contributors, best first; null clears the side. */
    public void setLeftUrl(List<User> users) {
        fill(leftLayout, users);
    }

    /** The other side's contributors, best first; null clears the side. */
    public void setRightUrl(List<User> users) {
        fill(rightLayout, users);
    }

    private void fill(LinearLayout layout, List<User> users) {
        layout.removeAllViews();
        if (users == null) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), 24);
        for (int i = 0; i < users.size() && i < MAX_USERS; i++) {
            User user = users.get(i);
            MyUserPhoto photo = new MyUserPhoto(getContext());
            // A user hidden from the lists shows as the mystery man.
            if (user.isListStealth()) {
                photo.setImageResource(R.drawable.ic_mystery_man);
            } else {
                UserHelper.loadAvatar(getContext(), user.getLogourl(), photo);
            }
            layout.addView(photo, new LayoutParams(size, size));
        }
    }
}
