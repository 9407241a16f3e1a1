/*
 * ViewPager that, when its height is not fixed, sizes itself to its tallest child. It measures
 * every child against the incoming specs. Under AT_MOST or UNSPECIFIED it then takes the largest
 * child height; under EXACTLY it keeps the given size.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class WrapViewPager extends ViewPager {
    public WrapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager's normal measurement runs first. The children are then measured again using
        // their own layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int hMode = MeasureSpec.getMode(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            //按照测量规则进行测量
            int cWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            // With padding 0, children get the full spec. For example, a WRAP_CONTENT child under
            // AT_MOST 500 is measured with AT_MOST 500.
            int cHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(cWidthMeasureSpec, cHeightMeasureSpec);
        }
        // For example, children measuring 300 and 420 under AT_MOST 500 give the pager a height of
        // 420.
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            for (int i = 0; i < getChildCount(); i++) {
                //获得每个子控件测量后的大小
                int childMeasuredHeight = getChildAt(i).getMeasuredHeight();
                //拿到最大
                height = Math.max(height, childMeasuredHeight);
            }
            //给自己设置最大的子控件高
            measuredHeight = height;
        } else if (hMode != MeasureSpec.EXACTLY) {
            measuredHeight = 0;
        }
        //将我们计算的结果设置生效
        int measureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, measureSpec);
    }
}
