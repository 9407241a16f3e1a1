/*
 * Robolectric test of the anchor's beauty panel as built by BeautyFilterManager over a real
 * streamer and surface. The fragment is attached to a bare activity, its first slider must start
 * at the stored skin value, and a user move of that slider must be what BeautyParamsHelper reads
 * back. The stored skin value is put back in the finally block, so later tests see the same
 * preferences.
 */
package com.bytedance.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.fragment.BeautyFragment;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.prirara.renrovia.R;
import com.valvivio.video.live.beauty2.BeautyParamsHelper;

import app.chat.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The anchor's beauty panel over the streamer's own beauty (no beauty switch saved): it shows the stored skin
 * strength, and moving its slider stores the new one, which the next live start reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyFilterManagerTest {

    @Test
    public void skinSliderStoresTheStrengthTheNextStartReads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppPrefs prefs = AppPrefs.getInstance(activity);
        // 80 is only the fallback when no skin value is stored; the value read here is both the
        // expected starting position and what the finally block restores.
        int before = prefs.getInt("key_beauty_simple_skin", 80);
        prefs.putString("beauty_switch", "");
        try {
            BeautyFilterManager manager = new BeautyFilterManager(activity, new KSYStreamer(activity), new GLSurfaceView(activity));
            BeautyFragment fragment = manager.createBeautyFragment();
            // commitNow attaches the fragment at once, so its view exists for requireView on the
            // next line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            SeekBar skin = fragment.requireView().findViewById(R.id.beauty_seek_1);
            assertEquals(before, skin.getProgress());
            // Passing fromUser as true makes the listener treat this as a finger drag to 55.
            shadowOf(skin).getOnSeekBarChangeListener().onProgressChanged(skin, 55, true);

            // Index 0 of the simple beauty values is the skin strength, the same value the first
            // slider showed.
            assertEquals(55, BeautyParamsHelper.getSimpleBeautyValues(prefs)[0]);
        } finally {
            prefs.putInt("key_beauty_simple_skin", before);
        }
    }
}
