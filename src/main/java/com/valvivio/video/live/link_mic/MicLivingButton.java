/*
 * Compound view that inflates a layout holding an avatar image and an acoustic wave view;
 * updateLogo sets the avatar, and startWave and stopWave start and stop the animation.
 */
package com.valvivio.video.live.link_mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view_new.AcousticWaveView;

/**
 * 连麦中用户头像与声波动画
 */
public class MicLivingButton extends FrameLayout {
    private ImageView logoView;
    private AcousticWaveView waveView;

    public MicLivingButton(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so the layout is inflated
        // once whichever constructor is used.
        this(context, null);
    }

    public MicLivingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicLivingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this FrameLayout, so the layout's views become its children.
        LayoutInflater.from(context).inflate(R.layout.view_mic_phone_living, this);
        logoView = findViewById(R.id.rv_mic_user_logo);
        waveView = findViewById(R.id.av_wave_view);
    }

    /**
     * A stealth user gets the mystery placeholder in place of their avatar; the null check covers
     * a layout that lacks the view.
     */
    public void updateLogo(String logoUrl, boolean isStealth) {
        if (logoView != null) {
            if (!isStealth) {
                UserHelper.loadAvatarDefault(getContext(), logoUrl, logoView);
            } else {
                logoView.setImageResource(R.drawable.ic_mystery_man);
            }
        }
    }

    /**
     * Does nothing if the layout had no wave view.
     */
    public void startWave() {
        if (waveView != null) {
            waveView.startAnim();
        }
    }

    public void stopWave() {
        if (waveView != null) {
            waveView.stopAnim();
        }
    }
}
