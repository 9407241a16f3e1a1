package com.valvivio.video.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The room's hot-degree meter: the view is filled from the bottom up to the progress (0 to 100) with a
 * moving wave; stop and destroy end the movement.
 */
public class WaveView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private long progress;
    private float phase;
    private boolean running = true;

    public WaveView2(Context context) {
        this(context, null);
    }

    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FF6A3D);
    }

    public void setProgress(long progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        running = true;
        invalidate();
    }

    public void reset() {
        progress = 0;
        phase = 0;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public void destroy() {
        running = false;
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || progress == 0) {
            return;
        }
        float level = h - h * progress / 100f;
        float amplitude = h / 20f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        if (running && progress < 100) {
            phase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
