package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A user's round avatar. A VIP user gets a gold badge at the bottom right, a user waiting for a one-to-one
 * call a green dot at the top right.
 */
public class MyUserPhoto extends CircleImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int vip;
    private boolean soloWaiting;

    public MyUserPhoto(Context context) {
        super(context);
    }

    public MyUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyUserPhoto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The avatar image itself. */
    public ImageView getRoundImageView() {
        return this;
    }

    /** A VIP level above 0 shows the VIP badge. */
    public void setIsVip(int vip) {
        this.vip = vip;
        invalidate();
    }

    public void setSoloWaiting(boolean soloWaiting) {
        this.soloWaiting = soloWaiting;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        if (vip > 0) {
            badgePaint.setColor(Color.rgb(0xF5, 0xB7, 0x00));
            canvas.drawCircle(getWidth() - radius, getHeight() - radius, radius, badgePaint);
        }
        if (soloWaiting) {
            badgePaint.setColor(Color.rgb(0x2E, 0xCC, 0x71));
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
        }
    }
}
