/*
 * Turns a runtime permission request into an Observable of PermissionResult. Permissions already
 * held are emitted first. The rest are asked for through a retained headless fragment, whose
 * result callback pushes one result per permission into a PublishSubject and then completes it.
 * The request itself starts only when that subject is subscribed.
 */
package com.valvivio.video.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits one PermissionResult per permission, then completes. Granted
 * permissions are reported at once; the others are requested through a headless fragment of the activity.
 */
public class PermissionRequester2 {

    private static final String FRAGMENT_TAG = "PermissionRequester2";
    private final FragmentActivity activity;

    public PermissionRequester2(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, with CAMERA held and RECORD_AUDIO not held, CAMERA true is emitted at once,
     * then RECORD_AUDIO is requested and its answer follows.
     */
    public Observable<PermissionResult> permissions(String... permissions) {
        List<PermissionResult> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new PermissionResult(permission, true));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(granted);
        }
        RequestFragment fragment = getFragment();
        PublishSubject<PermissionResult> subject = PublishSubject.create();
        // The fragment holds one subject at a time, so the latest call's subject gets the next
        // result.
        fragment.subject = subject;
        // concat subscribes here only after the granted items are out, so the system dialog
        // appears at that point; each subscription sends a new request.
        Observable<PermissionResult> requested = subject.doOnSubscribe(d ->
                fragment.requestPermissions(missing.toArray(new String[0]), 42));
        return Observable.concat(Observable.fromIterable(granted), requested);
    }

    private RequestFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof RequestFragment) {
            return (RequestFragment) fragment;
        }
        RequestFragment requestFragment = new RequestFragment();
        // commitNow attaches the fragment before requestPermissions is called on it.
        manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNow();
        return requestFragment;
    }

    /** The headless fragment that receives the permission results. */
    public static class RequestFragment extends Fragment {
        PublishSubject<PermissionResult> subject;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining keeps this instance, and its subject, across a configuration change while
            // the dialog is open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (subject == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant entry counts as denied. An interrupted request arrives with
                // empty arrays, so the stream just completes.
                subject.onNext(new PermissionResult(permissions[i],
                        grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            subject.onComplete();
        }
    }
}
