// Stand-in for ViewPagerIndicator's TitlePageIndicator (served only as an apklib on the support
// ViewPager): the app only binds it as a view, so it is a plain view here.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TitlePageIndicator extends View {
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
