/*
 * Clips its image to a rounded rectangle the size of the view on every draw. The radius is in
 * pixels, 18 by default, and can be set in dp or px, with each setter scheduling a redraw.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片组件
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * 圆角半径
     */
    private float radius = 18;

    /**
     * 裁切路径
     */
    private Path clipPath = new Path();

    /**
     * 要裁切的区域
     */
    private RectF clipRect = new RectF();

    public RoundCornerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 切图做圆角
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so the clip follows size changes. Clipping before
        // super.onDraw confines the image to the rounded shape.
        clipRect.set(0, 0, getWidth(), getHeight());

        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * dp转px
     * @param dp dp值
     * @param resources resources
     * @return 对应的px值
     */
    private float dpToPx(float dp, Resources resources) {
        // Example: 6 dp at density 3.0 gives 18 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 设置圆角半径，按dp给值
     */
    public void setRadiusDp(float dp) {
        radius = dpToPx(dp, getResources());
        // postInvalidate lets the radius be changed from any thread.
        postInvalidate();
    }
    /**
     * 设置圆角半径，按px给值
     * @param px 像素值
     */
    public void setRadiusPx(int px) {
        radius = px;
        postInvalidate();
    }
}
