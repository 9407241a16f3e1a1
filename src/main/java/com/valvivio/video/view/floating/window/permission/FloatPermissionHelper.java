/*
 * Checks and requests the permission to draw over other apps. requestPermission answers at once
 * when the permission is already held or the context is not a FragmentActivity. Otherwise it adds
 * a headless fragment that opens the system overlay settings page for this package. When that page
 * returns, the fragment reports the current permission state and removes itself. Only
 * canDrawOverlays after returning counts; the result code is not used.
 */
package com.valvivio.video.view.floating.window.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The permission to draw the floating player over other apps: asked on the system's overlay settings page,
 * the answer read when the user comes back.
 */
public class FloatPermissionHelper {

    private static final String TAG = "float_permission";

    public interface Callback {
        void onResult(boolean granted);
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the overlay settings of this app from a FragmentActivity; any other context is answered at once. */
    public static void requestPermission(Context context, Callback callback) {
        if (hasPermission(context) || !(context instanceof FragmentActivity)) {
            // For a context that is not an activity, this reports the current state, which may be
            // false.
            callback.onResult(hasPermission(context));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The callback is a plain field, not saved state, so a fragment recreated by the system
        // has no callback and reports nothing.
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_OVERLAY = 1001;
        Callback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the settings page was already opened, so it is not opened a second
            // time.
            if (savedInstanceState != null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_OVERLAY) {
                return;
            }
            if (callback != null) {
                callback.onResult(hasPermission(requireContext()));
            }
            // The fragment removes itself after its one answer, so each request adds and removes
            // its own fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
