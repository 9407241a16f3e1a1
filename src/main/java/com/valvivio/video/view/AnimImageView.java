package com.valvivio.video.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvivio.video.utils.ShareUtils;

import java.io.File;

/**
 * A bottom tab icon that can show a server-configured icon (cached by its id) instead of its own drawable,
 * fading it in when the tab is selected.
 */
public class AnimImageView extends AppCompatImageView {

    private String bottomIconId;

    public AnimImageView(Context context) {
        super(context);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadBottomIconId(String id) {
        bottomIconId = id;
    }

    /** Whether a configured icon was set and has been downloaded. */
    public boolean isLoadBottomIconId() {
        return !TextUtils.isEmpty(bottomIconId) && ShareUtils.getIconFile(bottomIconId).exists();
    }

    public void loadBottomIcon() {
        File file = ShareUtils.getIconFile(bottomIconId);
        if (file.exists()) {
            setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    public void runAlphaAnimator() {
        ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1f).setDuration(300).start();
    }
}
