/*
 * Keeps the device orientation, rounded to 0, 90, 180 or 270, in a static field that getRotation
 * maps to the effect SDK's rotation enum. start registers one OrientationEventListener and does
 * nothing while one already exists; stop disables it and drops it, so a later start can create a
 * new one. Before start, or when the sensor cannot detect orientation, the value stays at its last
 * reading, which is 0 at first.
 */
package com.bytedance.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class OrientationTracker {

    private static OrientationEventListener listener;
    private static int orientation = 0;

    public static BytedEffectConstants.Rotation getRotation() {
        switch (orientation) {
            case 90:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
            case 180:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
            case 270:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
            case 0:
            default:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
        }
    }

    public static void stop() {
        if (listener != null) {
            listener.disable();
        }
        listener = null;
    }

    public static void start(Context ctx) {
        if (listener != null) {
            return;
        }
        listener = new OrientationEventListener(ctx, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // 取最接近的 90 度倍数
                orientation = (orientation + 45) / 90 * 90;
                orientation = orientation % 360;
                // The parameter hides the static field, so the field is reached through the class
                // name.
                if (orientation != OrientationTracker.orientation) {
                    OrientationTracker.orientation = orientation;
                }
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        } else {
            // Without orientation detection the listener is dropped, so a later start can try
            // again.
            listener = null;
        }
    }
}
