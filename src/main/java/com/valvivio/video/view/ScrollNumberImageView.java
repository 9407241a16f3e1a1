/*
 * Draws a count as a row of digit images, optionally led by an x image, as in x123. loadBitmaps
 * decodes eleven images at construction: digits 0 to 9 at their own index and the x at index 10.
 * It picks the image set from FlavorConfig and, in the build isFurongBuild reports, from whether
 * the context is a PlayerActivity. setList splits a number into digits, least significant first,
 * and swaps in the new list; onDraw lays that list out right to left so the number reads normally.
 * setDeviationFactor staggers alternate digits up and down, and resetDeviation sets them back
 * level.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.utils.FlavorConfig;

import java.util.ArrayList;
import java.util.List;

public class ScrollNumberImageView extends View {

    /**
     * Index n holds the image for digit n; index 10 holds the x.
     */
    List<Bitmap> digitBitmaps = new ArrayList<>(11);
    /**
     * Digits of the shown number, least significant first; setList replaces the list as a whole,
     * and onDraw reads it through a local copy of the reference.
     */
    volatile List<Integer> digits = new ArrayList<>();
    /**
     * Filled by setRollerIntegerList in the same least-significant-first order as digits.
     */
    List<Integer> rollerDigits = new ArrayList<>();

    /**
     * Size of every digit slot, taken from the 0 image.
     */
    int digitWidth = 0;
    int digitHeight = 0;

    int xWidth = 0;
    int xHeight = 0;

    Paint paint;

    Rect srcRect;
    Rect xDstRect;
    Rect xSrcRect;
    /**
     * Reused destination rectangle, rewritten for each digit so no rectangle is allocated per
     * digit while drawing.
     */
    Rect digitRect = new Rect();

    /**
     * A value of 1.0 means no offset; each staggered digit moves top*(factor-1) away from center.
     */
    private float deviationFactor = 1.0f;

    private boolean deviating;

    public ScrollNumberImageView(Context context) {
        super(context);
        loadBitmaps(context);
    }

    public ScrollNumberImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps(context);
    }

    public ScrollNumberImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps(context);
    }

    /**
     * Appends digits from least significant up by recursing on numer/10, so 407 gives [7, 0, 4]; a
     * value below 10, including 0, adds one element.
     */
    private void addDigits(int numer, List<Integer> list) {

        if (numer < 10) {
            list.add(numer);
        } else {
            list.add(numer % 10);
            addDigits(numer / 10, list);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only builds other than the one isFurongBuild reports draw the x, at the far left, and
        // those builds shift the digits right by its width.
        if (!FlavorConfig.isFurongBuild()) {
            canvas.drawBitmap(digitBitmaps.get(10), xSrcRect, xDstRect, paint);
        }
        // top centers the digit band vertically within the measured height.
        int top = (getMeasuredHeight() - digitHeight) / 2;
        List<Integer> digits = this.digits;
        for (int i = 0; i < digits.size(); i++) {
            if (FlavorConfig.isFurongBuild()) {
                // Element i goes into slot size-1-i, so the least significant digit lands
                // rightmost; with 123 stored as [3,2,1], digitWidth 20 and xWidth 15, 1 sits at
                // 15..35, 2 at 35..55 and 3 at 55..75.
                digitRect.left = (digits.size() - 1 - i) * digitWidth;
                digitRect.right = (digits.size() - i) * digitWidth;
            } else {
                digitRect.left = (digits.size() - 1 - i) * digitWidth + xWidth;
                digitRect.right = (digits.size() - i) * digitWidth + xWidth;
            }
            // Even positions (ones, hundreds) move up and odd positions move down by the same
            // amount; with top 10 and factor 1.2 their tops are 8 and 12, and a factor below 1
            // swaps the directions. The int cast truncates toward zero.
            if (deviating) {
                if (i % 2 == 0) {
                    digitRect.top = (int) (top * (1 - deviationFactor)) + top;
                } else {
                    digitRect.top = (int) (top * (deviationFactor - 1)) + top;
                }
            } else {
                digitRect.top = top;
            }
            digitRect.bottom = digitRect.top + digitHeight;

            // Each digit value indexes its image directly, and the 0 image's bounds serve as the
            // source rectangle for every digit.
            canvas.drawBitmap(digitBitmaps.get(digits.get(i)), srcRect, digitRect, paint);
        }
    }

    /**
     * Calls invalidate, which needs the UI thread; the stagger stays on until resetDeviation is
     * called.
     */
    public void setDeviationFactor(float deviationFactor) {
        deviating = true;
        this.deviationFactor = deviationFactor;
        invalidate();
    }

    /**
     * Builds the new list separately, publishes it with one volatile write, then calls
     * postInvalidate, which may be called from any thread.
     */
    public void setList(int serialCount) {
        List<Integer> newDigits = new ArrayList<>();
        addDigits(serialCount, newDigits);
        digits = newDigits;
        postInvalidate();
    }

    /**
     * Unlike setList, this edits the list in place and doesn't redraw.
     */
    public void setRollerIntegerList(int integerList) {
        rollerDigits.clear();
        addDigits(integerList, rollerDigits);
    }

    /**
     * Must yield exactly eleven bitmaps in digit order, because the sizes and rectangles below
     * read indices 0 and 10.
     */
    private void loadBitmaps(Context context) {
        if (FlavorConfig.isFurongBuild()) {
            if (context instanceof PlayerActivity) {
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_0));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_1));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_2));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_3));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_4));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_5));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_6));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_7));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_8));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_9));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_room_gift_number_x));
            } else {
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_0));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_1));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_2));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_3));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_4));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_5));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_6));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_7));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_8));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_9));
                digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.furong_other_gift_number_x));
            }
        } else {
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.gift_number_0));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.gift_number_1));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_2));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_3));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_4));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_5));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_6));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_7));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_8));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_9));
            digitBitmaps.add(BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.gift_number_x));
        }
        paint = new Paint();

        // Every digit image is treated as the size of the 0 image.
        digitWidth = digitBitmaps.get(0).getWidth();
        digitHeight = digitBitmaps.get(0).getHeight();
        xWidth = digitBitmaps.get(10).getWidth();
        xHeight = digitBitmaps.get(10).getHeight();
        srcRect = new Rect(0, 0, digitWidth, digitHeight);
        // Places the x's bottom edge at y = digitHeight, the bottom of a digit-height band at the
        // top of the view.
        xDstRect = new Rect(0, digitHeight - xHeight, xWidth, digitHeight);
        xSrcRect = new Rect(0, 0, xWidth, xHeight);
    }

    /**
     * Restores the level layout but does not invalidate, so the change shows on the next draw.
     */
    public void resetDeviation() {
        if (deviating) {
            deviating = false;
        }
        if (deviationFactor != 1.0f) {
            deviationFactor = 1.0f;
        }
    }
}
