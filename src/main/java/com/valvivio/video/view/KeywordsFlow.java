/*
 * Rebuilds the flow of tag labels from three parallel lists set by setKeywords. names give the
 * text, ids give each label's view id, and selectedIds mark which labels get a tinted background.
 * showKeywords clears the children and creates one label per index, stopping at the shorter of
 * names and ids. It gives every label the same click listener, so the listener must be set before
 * showKeywords to reach the labels.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The interest tags as a flow of rounded labels. Each label's view id is its tag's id and a tap goes to the
 * item click listener; the tags already chosen are tinted.
 */
public class KeywordsFlow extends FlowLayout {
    /**
     * Fade-in length in milliseconds for showKeywords with animType 1; it is 0 until set.
     */
    private long duration;
    private OnClickListener itemClickListener;
    private List<String> names = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setKeywords(List<String> names, List<String> ids, List<String> selectedIds) {
        this.names = names;
        this.ids = ids;
        this.selectedIds = selectedIds;
    }

    /** Lays the tags out again; animType 1 fades them in over the duration. */
    public void showKeywords(int animType) {
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size() && i < ids.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(names.get(i));
            // Each id must parse as an int or this throws NumberFormatException; a click listener
            // can read the tag id back with getId.
            label.setId(Integer.parseInt(ids.get(i)));
            label.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            // The corner radius is twice the padding: 8 dp at density 2 gives 16 px padding and a
            // 32 px radius.
            background.setCornerRadius(padding * 2);
            background.setColor(Color.WHITE);
            background.setStroke(1, Color.LTGRAY);
            if (selectedIds.contains(ids.get(i))) {
                // MULTIPLY tints the white fill with the selected colour.
                background.setColorFilter(getResources().getColor(R.color.action_bar_title_indicator_selected),
                        PorterDuff.Mode.MULTIPLY);
            }
            label.setBackground(background);
            label.setOnClickListener(itemClickListener);
            addView(label);
            if (animType == 1) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(duration);
                label.startAnimation(fadeIn);
            }
        }
    }
}
