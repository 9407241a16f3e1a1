/*
 * Lays three state views over the children inflated into this FrameLayout: a centred progress bar,
 * an empty panel with an image and text, and an error text. Only the content or a single state is
 * visible at a time. Every show call walks all children. With null, the state views are hidden and
 * every other child is made visible. With a state view, only that child stays visible. The paired
 * method names, such as showContent and showContentView, do the same thing.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.renrovia.R;

/**
 * Wraps a content view (its child from the layout) and switches between it and a loading, empty or error
 * state; the empty and error states call their click listeners when tapped.
 */
public class StateLayout extends FrameLayout {

    private final ProgressBar loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final TextView errorView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyImage.setImageResource(R.drawable.personal_empty);
        emptyText = new TextView(context);
        emptyText.setText(R.string.empty_no_data_title);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.Network_error);
        // The progress bar keeps its own size and is centred. The empty and error views fill the
        // layout, so a tap anywhere on them reaches their click listeners.
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, center);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs before the XML children are added, so at this point it only hides the three state
        // views. Content added later starts out visible.
        show(null);
    }

    /** Shows only the given state view, or the content when null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any child that is not one of the three state views counts as content, so several
            // content children are all toggled together.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility(state == null ? (isState ? GONE : VISIBLE) : (child == state ? VISIBLE : GONE));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showContentView() {
        showContent();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showErrorView() {
        show(errorView);
    }

    /**
     * Changes only the empty state's picture. It stays set for every later showEmpty call.
     */
    public void setEmptyImageRes(int imageRes) {
        emptyImage.setImageResource(imageRes);
    }

    public void setEmptyHintText(CharSequence text) {
        emptyText.setText(text);
    }

    public void setEmptyClick(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    public void setErrorClick(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
