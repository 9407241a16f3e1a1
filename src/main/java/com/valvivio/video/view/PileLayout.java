/*
 * Builds a horizontal strip of round, bordered avatars from a list of image URLs, each sized from
 * the dp values given to setItemStyle and loaded with Glide. setUrls removes every child and
 * rebuilds the strip, so the style and direction setters only show on the next setUrls call. Each
 * avatar after the first gets a negative margin of a third of its width, so neighbours overlap. In
 * right-to-left mode each new avatar is inserted at index 0, so the first URL ends up rightmost.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A row of small round avatars that overlap by a third, left to right or right to left, each with a border
 * of the given colour.
 */
public class PileLayout extends LinearLayout {

    private int borderColorRes = android.R.color.white;
    private int itemWidthDp = 24;
    private int itemHeightDp = 24;
    private boolean rightToLeft;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemStyle(int borderColorRes, int widthDp, int heightDp) {
        this.borderColorRes = borderColorRes;
        this.itemWidthDp = widthDp;
        this.itemHeightDp = heightDp;
    }

    /**
     * Has the same effect as setItemStyle.
     */
    public void setBorder(int borderColorRes, int widthDp, int heightDp) {
        setItemStyle(borderColorRes, widthDp, heightDp);
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        // Pixel sizes are truncated. At density 2.75, 24 dp gives 66 px, and the border width is
        // the truncated density, 2 px.
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (itemWidthDp * density);
        int height = (int) (itemHeightDp * density);
        for (int i = 0; i < urls.size(); i++) {
            CircleImageView avatar = new CircleImageView(getContext());
            avatar.setBorderWidth((int) density);
            avatar.setBorderColor(ContextCompat.getColor(getContext(), borderColorRes));
            LayoutParams params = new LayoutParams(width, height);
            if (i > 0) {
                if (rightToLeft) {
                    // At 66 px wide the overlap is -22 px. In right-to-left mode the margin is on
                    // the right, because each later avatar is inserted to the left of the earlier
                    // ones.
                    params.rightMargin = -width / 3;
                } else {
                    params.leftMargin = -width / 3;
                }
            }
            Glide.with(getContext()).load(urls.get(i)).into(avatar);
            if (rightToLeft) {
                addView(avatar, 0, params);
            } else {
                addView(avatar, params);
            }
        }
    }
}
