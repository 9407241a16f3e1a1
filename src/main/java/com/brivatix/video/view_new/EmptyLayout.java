/*
 * Reusable empty-state view that inflates an image, a message, a button and a background container
 * into itself. Both constructors end in the three-argument one, which looks up the child views
 * once. Every other method then updates those children or switches this view between VISIBLE and
 * GONE.
 */
package com.brivatix.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.renrovia.R;

public class EmptyLayout extends FrameLayout {
    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;
    private View rootLayout;

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes a default style attribute of 0, so construction from XML reaches the inflating
        // constructor.
        this(context, attrs, 0);
    }

    /**
     * Changes only the image and the text, leaving visibility as it was; showContent also reveals
     * the view.
     */
    public void setContent(@DrawableRes int ivRes, String txtString) {
        emptyImage.setImageResource(ivRes);
        emptyText.setText(txtString);
    }

    public void showContent(@DrawableRes int ivRes, String txtString) {
        setContent(ivRes, txtString);
        setVisibility(VISIBLE);
    }

    public void setTextColor(int color) {
        emptyText.setTextColor(color);
        // Besides recolouring the text, this reveals the layout, so calling it on a hidden view
        // shows it.
        setVisibility(VISIBLE);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_new_version_common_empty_layout, this);
        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
        emptyButton = findViewById(R.id.empty_btn);
        rootLayout = findViewById(R.id.common_empty_layout);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden layout takes no space in its parent.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Exposes the inflated button so callers can set its text or click handling.
     */
    public Button getmBtnEmpty() {
        return emptyButton;
    }

    public void setRootLayoutBgColor(int color) {
        rootLayout.setBackgroundColor(color);
    }
}
