// Stand-in for PageIndicatorView (com.rd, not served): one dot per page of the ViewPager, the current one
// filled; with a dynamic count it follows the adapter's page count.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.utils.DensityUtils;

/**
 * Draws fixed white dots, 3 dp in radius and 8 dp apart, with the current dot opaque and the
 * others half-transparent. Size and colours can't be changed here, unlike the library, which
 * styles its indicator from piv_ XML attributes.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = DensityUtils.dpToPx(3);
    private final int spacing = DensityUtils.dpToPx(8);
    private ViewPager viewPager;
    private boolean dynamicCount;
    private boolean autoVisibility = true;
    private int count;
    private int selected;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    /**
     * attrs only reach the View base class; no piv_ attribute is read, so a pager or count set in
     * XML has no effect.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        releaseViewPager();
        viewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(this);
        if (dynamicCount && pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        selected = pager.getCurrentItem();
        updateCount();
    }

    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
        if (viewPager != null && viewPager.getAdapter() != null && dynamicCount) {
            viewPager.getAdapter().registerDataSetObserver(observer);
        }
    }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
        updateCount();
    }

    /** Marks the page as the current one. */
    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    public void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && dynamicCount) {
                try {
                    adapter.unregisterDataSetObserver(observer);
                } catch (IllegalStateException ignored) {
                    // was not registered
                }
            }
            viewPager = null;
        }
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        if (autoVisibility) {
            setVisibility(count > 1 ? VISIBLE : GONE);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * radius * 2 + Math.max(count - 1, 0) * spacing + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }

    /**
     * Empty here, so the filled dot jumps when onPageSelected arrives instead of sliding between
     * dots as the pager scrolls, as the library's indicator does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
