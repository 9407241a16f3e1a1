/*
 * Builds in code a vertical block, centred in the layout, that holds a spinner, an icon, a title,
 * a subtitle and a hidden button. Every show method goes through show, which records the type,
 * makes the view visible, swaps spinner and icon for the loading state, and sets the icon and
 * title; getEmptyType reports the last type recorded. emptyIconRes and emptyTitle hold the empty
 * state's icon and title so showEmpty can restore them after loading or an error. The error states
 * use a fixed icon and the network error text instead.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;

/**
 * The placeholder of an empty, loading or failed list: an icon, a title and a subtitle, or a spinner while
 * loading, centred in the view (a screen may move that block, empty_icon_title_ll). getEmptyType tells which state
 * is shown. A screen that gives a button listener also gets a button below the texts.
 */
public class EmptyView extends RelativeLayout {

    public static final int TYPE_LOADING = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_NO_NETWORK = 4;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView button;
    private int emptyType = TYPE_EMPTY;
    private int emptyIconRes = R.drawable.personal_empty;
    private CharSequence emptyTitle;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        // The id makes this block reachable from outside through findViewById.
        content.setId(R.id.empty_icon_title_ll);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        button = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        subTitleView.setGravity(Gravity.CENTER);
        button.setText(R.string.system_setting);
        button.setVisibility(GONE);
        content.addView(progressBar);
        content.addView(iconView);
        content.addView(titleView);
        content.addView(subTitleView);
        content.addView(button);
        emptyTitle = context.getString(R.string.empty_no_data_title);
        int shown = getVisibility(); // the layout's own: its screen shows the view when the list is empty
        // show forces VISIBLE, so the visibility saved above is put back right after it; only the
        // icon and title are prepared here.
        showEmpty();
        setVisibility(shown);
    }

    /**
     * The subtitle and button are not touched here, so they keep whatever was last set across
     * state changes.
     */
    private void show(int type, int iconRes, CharSequence title) {
        emptyType = type;
        setVisibility(VISIBLE);
        progressBar.setVisibility(type == TYPE_LOADING ? VISIBLE : GONE);
        iconView.setVisibility(type == TYPE_LOADING ? GONE : VISIBLE);
        iconView.setImageResource(iconRes);
        titleView.setText(title);
    }

    public int getEmptyType() {
        return emptyType;
    }

    public void setEmptyIcon(int iconRes) {
        emptyIconRes = iconRes;
        // Only a shown empty state swaps its icon now; in other states the new icon waits for the
        // next showEmpty or showLoading.
        if (emptyType == TYPE_EMPTY) {
            iconView.setImageResource(iconRes);
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getSubTitleTextView() {
        return subTitleView;
    }

    public void setButtonClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
        // A null listener hides the button again.
        button.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        // Stored so that a later showEmpty restores this title after loading or an error.
        emptyTitle = title;
        titleView.setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // Null or empty text hides the subtitle so it leaves no blank line.
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? GONE : VISIBLE);
    }

    public void showLoading() {
        // The title is cleared while loading; the icon is set but stays hidden.
        show(TYPE_LOADING, emptyIconRes, "");
    }

    public void showEmpty() {
        show(TYPE_EMPTY, emptyIconRes, emptyTitle);
    }

    public void showNoData() {
        showEmpty();
    }

    public void showError() {
        show(TYPE_ERROR, R.drawable.personal_empty, getContext().getString(R.string.Network_error));
    }

    /** No network: a tap on the view asks its owner to load again. */
    public void showNetworkError() {
        show(TYPE_NO_NETWORK, R.drawable.personal_empty, getContext().getString(R.string.Network_error));
    }

    public void showNoNetwork() {
        showNetworkError();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
