/*
 * Circular image view with a drop shadow, drawn as an oval ShapeDrawable background in a given
 * fill colour. From Lollipop on, view elevation draws the shadow. On older versions a custom oval
 * shape paints a radial-gradient ring behind the circle, the view switches to a software layer,
 * pads itself by the shadow radius and enlarges its measured size to fit the shadow. The view's
 * animation start and end callbacks are forwarded to an optional AnimationListener.
 */
package com.valvivio.video.view.SwipRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class CircleImageView extends AppCompatImageView {

    private Animation.AnimationListener animationListener;
    /**
     * Shadow radius in pixels (3.5dp). Before Lollipop it serves as both the padding and the extra
     * measured size on each side.
     */
    private int shadowRadius;

    public CircleImageView(Context context, int color, final float radius) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // radius is in dp. For example, radius 20 at density 2 gives a diameter of (int)(20*2*2) =
        // 80 pixels.
        final int diameter = (int) (radius * density * 2);
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0f);

        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable drawable;
        if (supportsElevation()) {
            drawable = new ShapeDrawable(new OvalShape());
            // A 4dp elevation lets the platform draw the shadow, so no padding or size change is
            // needed on this path.
            ViewCompat.setElevation(this, 4 * density);

        } else {

            OvalShape oval = new ShadowOvalShape(shadowRadius, diameter);
            drawable = new ShapeDrawable(oval);
            // A software layer is set because setShadowLayer on shapes does not render under
            // hardware acceleration on these versions.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, drawable.getPaint());
            drawable.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            // Padding equal to the shadow radius keeps the image content inside the circle while
            // the shadow fills the margin.
            final int padding = shadowRadius;

            setPadding(padding, padding, padding, padding);
        }
        drawable.getPaint().setColor(color);
        setBackgroundDrawable(drawable);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds the shadow on both sides. At density 2, shadowRadius is 7, so each dimension
            // grows by 14 pixels.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    /**
     * Sets an animation listener to be notified when the animation starts,
     * ends or repeats.
     *
     * @param listener the animation listener to be notified
     */
    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the existing oval's paint instead of replacing the background, so the shape
        // and shadow stay. With any other background the call does nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Update the background color of the image
     *
     * @param colorRes : The resource Id of the color
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Pre-Lollipop shadow shape: a gradient circle one shadowRadius wider than the fill circle,
     * both centred in the view.
     */
    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();
        private int diameter;

        public ShadowOvalShape(int shadowRadius, int diameter) {
            CircleImageView.this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            // The gradient runs from translucent black to transparent over shadowRadius, centred
            // at (diameter/2, diameter/2). It is clamped beyond that radius.
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                    CircleImageView.this.shadowRadius, new int[]{
                    0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            // The shadow circle is drawn first so the fill circle covers its middle. For example,
            // diameter 80 and shadowRadius 7 give radii 47 and 40.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, diameter / 2
                    + shadowRadius, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, diameter / 2, paint);
        }
    }

}
