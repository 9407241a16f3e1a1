/*
 * A ScrollView that takes over a touch gesture once its vertical travel from the down point passes
 * the system touch slop. After that, child views stop receiving the vertical drag.
 */
package com.brivatix.video.activity_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    private int downX;
    private int downY;
    private int touchSlop;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        //认为是滑动的最小距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay fixed while the content scrolls; only Y is compared
                // later.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Example: with a slop of 8 px, down at y=100 and a move to 109 intercepts, while
                // 108 passes the event to ScrollView's own handling.
                if (Math.abs(moveY - downY) > touchSlop) {
                    //拦截事件
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }
}
