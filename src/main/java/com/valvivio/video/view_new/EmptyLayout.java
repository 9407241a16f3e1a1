package com.valvivio.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;

/**
 * The empty state of a list screen: an image, a text and a button, shown with showEmpty and hidden when the
 * content is shown.
 */
public class EmptyLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final Button mBtnEmpty;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        mBtnEmpty = new Button(context);
        mBtnEmpty.setText(R.string.empty_no_data_title);
        mBtnEmpty.setVisibility(GONE);
        addView(imageView);
        addView(textView);
        addView(mBtnEmpty);
    }

    /** Sets the image and text without showing the layout. */
    public void setEmpty(int imageRes, String text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
    }

    public void setEmptyContent(int imageRes, String text) {
        setEmpty(imageRes, text);
    }

    public void showEmpty(int imageRes, String text) {
        setEmpty(imageRes, text);
        setVisibility(VISIBLE);
    }

    public void showContent(int imageRes, String text) {
        showEmpty(imageRes, text);
    }

    public void showState(int imageRes, String text) {
        showEmpty(imageRes, text);
    }

    public void showEmptyContent(int imageRes, String text) {
        showEmpty(imageRes, text);
    }

    public void setEmptyInfo(int imageRes, String text) {
        setEmpty(imageRes, text);
    }

    public void setEmptyText(String text) {
        textView.setText(text);
    }

    /** The content is shown: the empty layout hides. */
    public void showContent() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public Button getmBtnEmpty() {
        return mBtnEmpty;
    }
}
