package com.valvivio.video.live.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The PK score bar: our share of the two scores in percent, drawn with the drawable of the PK's state
 * (running, won, lost).
 */
public class PbView extends ProgressBar {

    public PbView(Context context) {
        this(context, null);
    }

    public PbView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
