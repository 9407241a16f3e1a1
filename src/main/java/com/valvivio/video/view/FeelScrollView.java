package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll offset to a listener (the recharge screen fades its title
 * shadow in by it).
 */
public class FeelScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public FeelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /** Back to the top of the page (the recharge screen calls it when another option is picked). */
    public void reset() {
        smoothScrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t);
        }
    }
}
