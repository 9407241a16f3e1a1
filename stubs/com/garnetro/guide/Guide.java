// Stand-in for the guide-overlay library's Guide (com.garnetro.guide, not served): show() lays a dimmed layer over
// the activity with the target view cut out and the components placed beside it; a tap on the layer dismisses it.
package com.garnetro.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null || config.targetView == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        for (Component component : config.components) {
            View view = component.getView(LayoutInflater.from(activity));
            view.setTag(component);
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mask.setOnClickListener(v -> dismiss());
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    public void dismiss() {
        if (mask == null) return;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) parent.removeView(mask);
        mask = null;
        if (config.listener != null) config.listener.onDismiss();
    }

    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        }

        /** The target's bounds in this view's coordinates, grown by the padding. */
        private RectF targetRect() {
            int[] own = new int[2];
            int[] loc = new int[2];
            getLocationInWindow(own);
            config.targetView.getLocationInWindow(loc);
            float pad = config.padding * density;
            target.set(loc[0] - own[0] - pad, loc[1] - own[1] - pad,
                    loc[0] - own[0] + config.targetView.getWidth() + pad, loc[1] - own[1] + config.targetView.getHeight() + pad);
            return target;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            RectF r = targetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                float x, y;
                int anchor = c.getAnchor();
                if (anchor == 1 || anchor == 3) {
                    x = anchor == 1 ? r.left - w : r.right;
                    y = fit(c.getFitPosition(), r.top, r.bottom, h);
                } else {
                    x = fit(c.getFitPosition(), r.left, r.right, w);
                    y = anchor == 2 ? r.top - h : anchor == 4 ? r.bottom : r.top;
                }
                int cx = Math.round(x + c.getXOffset() * density), cy = Math.round(y + c.getYOffset() * density);
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == 32) return start;
            if (fitPosition == 16) return end - size;
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF r = targetRect();
            path.reset();
            if (config.graphStyle == 1) {
                path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
            } else {
                float corner = config.corner * density;
                path.addRoundRect(r, corner, corner, Path.Direction.CW);
            }
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, paint);
        }
    }
}
