package com.valvivio.video.view.cirleprogressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.valvivio.video.view.progressbar.RoundProgressBar;

/**
 * The upload dialog's ring progress; drawn as RoundProgressBar.
 */
public class CircleProgressBar extends RoundProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
