// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog, not served): an optional title, a message and a row of
// up to three buttons on a rounded card; each button runs its OnBtnClickL (set them with setOnBtnClickL, in order).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    private boolean titleShow = true;
    /**
     * No setter writes this, so the title row is empty whenever it shows, unlike the library's
     * NormalDialog, whose title(String) sets it.
     */
    private String title = "";
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private float contentTextSize = 17f;
    private int contentTextColor = Color.parseColor("#383838");
    private int bgColor = Color.WHITE;
    private float cornerRadius = 3f;
    private int dividerColor = Color.parseColor("#DCDCDC");
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private String[] btnTexts = {"Cancel", "OK"};
    private float[] btnTextSizes = {15f, 15f};
    private int[] btnTextColors = {Color.parseColor("#8A000000"), Color.parseColor("#8A000000")};
    private OnBtnClickL[] btnClicks = new OnBtnClickL[0];

    private LinearLayout card;
    private TextView titleView;
    private TextView contentView;
    private View divider;
    private LinearLayout buttons;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(dp2px(20), dp2px(16), dp2px(20), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        titleView.setTextColor(Color.BLACK);
        card.addView(titleView);
        contentView = new TextView(context);
        contentView.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        contentView.setMinHeight(dp2px(68));
        card.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        card.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        buttons = new LinearLayout(context);
        card.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45)));
        return card;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(cornerRadius);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        card.setBackground(bg);
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setTextColor(contentTextColor);
        divider.setBackgroundColor(dividerColor);
        buttons.removeAllViews();
        // The number of buttons follows the btnText array, capped at three, rather than a separate
        // btnNum setting as in the library.
        int count = Math.min(btnTexts.length, 3);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(dividerColor);
                buttons.addView(line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(btnTexts[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            button.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            button.setBackground(buttonBackground(i == 0, i == count - 1, radius));
            final int index = i;
            button.setOnClickListener(v -> {
                if (index < btnClicks.length && btnClicks[index] != null) {
                    btnClicks[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Pressed colour while touched; the outer buttons round the card's bottom corners. */
    private StateListDrawable buttonBackground(boolean first, boolean last, float radius) {
        StateListDrawable states = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(btnPressColor);
        pressed.setCornerRadii(new float[]{0, 0, 0, 0, last ? radius : 0, last ? radius : 0, first ? radius : 0, first ? radius : 0});
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return states;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... btnClicks) {
        this.btnClicks = btnClicks;
    }
}
