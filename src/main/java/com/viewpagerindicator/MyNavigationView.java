/*
 * A frame layout that fills itself with the navigation layout when constructed from XML.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prirara.renrovia.R;

public class MyNavigationView extends FrameLayout {



    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateNavigationLayout(context);
    }

    public MyNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateNavigationLayout(context);
    }

    private void inflateNavigationLayout(Context context) {
        // With a null parent the inflated root's layout attributes are dropped, so addView gives
        // it the frame's default parameters.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_navigation, null));
    }

}
