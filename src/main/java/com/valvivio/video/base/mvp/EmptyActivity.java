/*
 * AppCompat base activity that adds each instance to ActivityStack for its lifetime and cancels
 * its tagged OkGo requests on destroy. When the theme supplies a support action bar, onCreate
 * flattens it and replaces its content with a custom toolbar layout. In that layout the left
 * button goes back, the centre shows the activity title, and the right item sends clicks to
 * onClick. The toolbar setters and setRightItem use views found in initToolbar, so they need an
 * action bar to be present.
 */
package com.valvivio.video.base.mvp;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.view.DrawableCenterTextView;

import com.lzy.okgo.OkGo;

public class EmptyActivity extends AppCompatActivity implements View.OnClickListener {
    protected RelativeLayout toolbarLayout;
    protected ImageView leftButton;
    protected TextView titleView;
    protected DrawableCenterTextView rightView;
    protected View dividerView;

    protected void initToolbar() {
        View view = View.inflate(this, R.layout.toolbar, null);
        dividerView = view.findViewById(R.id.hor_line);
        toolbarLayout = view.findViewById(R.id.toolbar);
        leftButton = view.findViewById(R.id.toolbar_left);
        titleView = view.findViewById(R.id.toolbar_center);
        rightView = view.findViewById(R.id.toolbar_right);

        //设置标题
        titleView.setText(this.getTitle());
        rightView.setOnClickListener(this);
        leftButton.setOnClickListener(v -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            // Passing DISPLAY_SHOW_CUSTOM alone replaces every other display flag, so the default
            // title and home views give way to the custom layout.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }


    }

    public void setToolbarTitle(String string) {
        titleView.setText(string);
    }

    public void setLeftIconRes(@DrawableRes int iconRes) {
        this.leftButton.setImageResource(iconRes);
    }

    public void setToolbarTitleColor(@ColorInt int color) {
        this.titleView.setTextColor(color);
    }

    public void setToolbarBackgroundColor(@ColorInt int color) {
        this.toolbarLayout.setBackgroundColor(color);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0.0F);
            }
        }

        // initToolbar runs only here, so without an action bar leftButton, titleView, rightView,
        // toolbarLayout and dividerView stay null.
        if (this.getSupportActionBar() != null) {
            this.initToolbar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests sent with this activity as their OkGo tag are cancelled when the screen goes
        // away.
        OkGo.getInstance().cancelTag(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void setRightItem(ToolbarConfig toolbarConfig) {
        // Null hides the right item and drops its click listener; a config shows it and sends
        // clicks back to onClick.
        if (toolbarConfig == null) {
            rightView.setVisibility(View.GONE);
            rightView.setOnClickListener(null);

        } else {
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this);

            if (toolbarConfig.isShowIcon()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), toolbarConfig.getIconRes(), null);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; the icon goes in the left slot, before any text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Text mode sets only the text and its colour, taken from a colour resource in the
                // config.
                rightView.setText(toolbarConfig.getText());
                rightView.setTextColor(getResources().getColor(toolbarConfig.getTextColorRes()));
            }
        }

    }
}
