// Stands in for the RxPermissions library (not served by the registry): a small replacement
// written from this project's callers (CaptureActivity, AttestationActivity). request(...) gives
// an rx 1 Observable that emits true once every permission is granted, false otherwise.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Activity activity;

    private RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissions getInstance(Activity activity) {
        return new RxPermissions(activity);
    }

    /**
     * On subscribe, emits true at once when all permissions are already granted; otherwise asks
     * the user and emits whether all were granted, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    emit(subscriber, true);
                    return;
                }
                if (!(activity instanceof FragmentActivity)) {
                    // No fragment host to receive the answer: ask, and report the current state.
                    ActivityCompat.requestPermissions(activity, permissions, 0);
                    emit(subscriber, false);
                    return;
                }
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
                }
                fragment.ask(permissions, new ResultListener() {
                    @Override
                    public void onResult(boolean granted) {
                        emit(subscriber, granted);
                    }
                });
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    interface ResultListener {
        void onResult(boolean granted);
    }

    /**
     * Headless fragment that makes the system request and receives its answer.
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ResultListener> pending = new SparseArray<>();
        private int nextCode = 1;

        public PermissionsFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void ask(String[] permissions, ResultListener listener) {
            int code = nextCode;
            // Fragment request codes must fit in the low 16 bits.
            nextCode = nextCode >= 0xff ? 1 : nextCode + 1;
            pending.put(code, listener);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ResultListener listener = pending.get(requestCode);
            if (listener == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            listener.onResult(granted);
        }
    }
}
