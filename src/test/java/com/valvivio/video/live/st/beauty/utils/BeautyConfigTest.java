package com.valvivio.video.live.st.beauty.utils;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ST beauty is offered only under a licence the SDK accepts: switched on without one, it stays off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyConfigTest {

    @Test
    public void enabledWithoutALicenceIsNotSupported() {
        Context context = RuntimeEnvironment.getApplication();
        boolean was = BeautyConfig.enabled;
        BeautyConfig.enabled = true;
        try {
            assertFalse(BeautyConfig.hasLicense(context));
            assertFalse(BeautyConfig.isSupported(context));
        } finally {
            BeautyConfig.enabled = was;
        }
    }
}
