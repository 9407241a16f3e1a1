package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The guide tip shown over the home page's title bar (BaseMainFragment binds it from its layout).
 */
public class GuideTipView extends AppCompatTextView {

    public GuideTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
