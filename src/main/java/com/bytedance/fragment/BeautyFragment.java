/*
 * Builds a three-slider beauty panel for whichever filter the chosen constructor passed in, and
 * sends each user slider move to that filter. With the streamer's beauty filter, the switch is
 * hidden and sliders are saved here as integer percents. With the effect filter, sliders start
 * from saved ratios times 100, and changes are queued to the composer on the GL thread. With the
 * ST filter, only the switch shows. The no-argument constructor sets no filter, so the sliders
 * appear with effect labels but moving them changes nothing.
 */
package com.bytedance.fragment;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.model.ComposerNode;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.prirara.renrovia.R;
import com.valvivio.video.live.beauty2.BeautyFilter;
import com.valvivio.video.live.beauty2.BeautyFilter2;

import app.chat.AppPrefs;

/**
 * The anchor's beauty panel over the filter that BeautyFilterManager attached: the streamer's own beauty
 * (skin, whiten, rosy, kept as percentages), the ByteDance effect (smooth, whiten, sharpen, sent to its
 * composer on the GL thread and kept by it) or the ST beauty (on/off only).
 */
public class BeautyFragment extends Fragment {

    /**
     * The SIMPLE arrays are indexed by slider position 0..2 (skin, white, red), and their defaults
     * are percents.
     */
    private static final String[] SIMPLE_KEYS = {"key_beauty_simple_skin", "key_beauty_simple_white", "key_beauty_simple_red"};
    private static final int[] SIMPLE_DEFAULTS = {80, 40, 30};
    /**
     * Index i of EFFECT_IDS, EFFECT_KEYS, EFFECT_PREFS and EFFECT_DEFAULTS describes the same
     * slider, so the four arrays must keep the same order and length.
     */
    private static final int[] EFFECT_IDS = {65792, 66048, 66304};
    private static final String[] EFFECT_KEYS = {"smooth", "whiten", "sharp"};
    private static final String[] EFFECT_PREFS = {"byte_dance_smooth_value", "byte_dance_whiten_value", "byte_dance_sharpen_value"};
    /**
     * Default strengths are in 0..1 and shown as percents: 0.33 becomes 33 after rounding.
     */
    private static final float[] EFFECT_DEFAULTS = {0.7f, 0.33f, 0.45f};

    private ImgBeautyProFilter simpleFilter;
    private GLSurfaceView surfaceView;
    private BeautyFilter effectFilter;
    private BeautyFilter2 stFilter;

    public BeautyFragment() {
    }

    public BeautyFragment(BeautyFilter2 stFilter) {
        this.stFilter = stFilter;
    }

    public BeautyFragment(GLSurfaceView surfaceView, BeautyFilter effectFilter) {
        this.surfaceView = surfaceView;
        this.effectFilter = effectFilter;
    }

    public BeautyFragment(ImgBeautyProFilter simpleFilter) {
        this.simpleFilter = simpleFilter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beauty, container, false);
        AppPrefs prefs = AppPrefs.getInstance(inflater.getContext());
        CompoundButton beautySwitch = view.findViewById(R.id.beauty_switch);
        // The switch is hidden only in streamer-beauty mode, which has no on/off control here.
        beautySwitch.setVisibility(simpleFilter != null ? View.GONE : View.VISIBLE);
        beautySwitch.setOnCheckedChangeListener((button, checked) -> {
            // ST is checked first, but each constructor sets only one filter, so at most one
            // branch applies.
            if (stFilter != null) {
                stFilter.setBeautifyEnabled(checked);
            } else if (effectFilter != null) {
                effectFilter.setEnabled(checked);
            }
        });
        int[] labelIds = {R.id.beauty_label_1, R.id.beauty_label_2, R.id.beauty_label_3};
        int[] seekIds = {R.id.beauty_seek_1, R.id.beauty_seek_2, R.id.beauty_seek_3};
        // The third slider is ruddy for the streamer's beauty and sharpen for every other mode.
        int[] labels = simpleFilter != null
                ? new int[]{R.string.beauty_face_smooth, R.string.beauty_face_whiten, R.string.gena_beauty_ruddy}
                : new int[]{R.string.beauty_face_smooth, R.string.beauty_face_whiten, R.string.beauty_face_sharpen};
        for (int i = 0; i < seekIds.length; i++) {
            TextView label = view.findViewById(labelIds[i]);
            SeekBar seek = view.findViewById(seekIds[i]);
            // ST mode hides all three rows and attaches no listeners to them.
            if (stFilter != null) {
                label.setVisibility(View.GONE);
                seek.setVisibility(View.GONE);
                continue;
            }
            label.setText(labels[i]);
            // With nothing saved, effect smooth reads 0.7, and 0.7 × 100 rounds to 70. Streamer
            // skin reads the int default 80 directly.
            seek.setProgress(simpleFilter != null ? prefs.getInt(SIMPLE_KEYS[i], SIMPLE_DEFAULTS[i])
                    : Math.round(prefs.getFloat(EFFECT_PREFS[i], EFFECT_DEFAULTS[i]) * 100));
            // The effectively final copy of i lets each listener know its own slider.
            final int index = i;
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user are applied. The setProgress above runs before this
                    // listener exists, so restoring values writes nothing back.
                    if (fromUser) {
                        apply(prefs, index, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        return view;
    }

    private void apply(AppPrefs prefs, int index, int percent) {
        // A percent of 45 becomes a ratio of 0.45.
        float ratio = percent / 100f;
        if (simpleFilter != null) {
            // Only streamer-beauty values are saved here. Effect values are not written to prefs
            // by this panel.
            prefs.putInt(SIMPLE_KEYS[index], percent);
            // Slider 0 sets grind, slider 1 sets whiten, and any other slider sets ruddy.
            if (index == 0) {
                simpleFilter.setGrindRatio(ratio);
            } else if (index == 1) {
                simpleFilter.setWhitenRatio(ratio);
            } else {
                simpleFilter.setRuddyRatio(ratio);
            }
        } else if (effectFilter != null) {
            ComposerNode node = new ComposerNode(EFFECT_IDS[index], "beauty_Android_live", EFFECT_KEYS[index], ratio);
            // The surface view and the effect filter are set together by the same constructor, so
            // surfaceView is non-null here. queueEvent runs the composer update on the GL thread.
            surfaceView.queueEvent(() -> effectFilter.updateComposerNode(node, true));
        }
    }
}
