/*
 * Resolves any host object to a Context, following enclosing-instance fields when the host is an
 * inner-class object, then checks each permission with ContextCompat.checkSelfPermission. Every
 * result carries the full requested array, the refused subset, and one of three states. A retained
 * RequestFragment holds the request array and the callback between asking and the system's answer,
 * and it removes itself before the callback runs. A null callback makes every outcome silent.
 */
package com.zx.basecore.p;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zx.basecore.p.bean.RequestPermissionResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: new P.Builder(host).requestPermissions(...).onRequestPermissionCallback(cb).show().
 * Permissions already granted are reported at once; otherwise the missing ones are requested
 * through a headless fragment added to the host's activity, and the answer goes to the callback.
 */
public class P {
    /**
     * Each show adds a new fragment under this tag; no code here looks a fragment up by it.
     */
    private static final String FRAGMENT_TAG = "com.zx.basecore.p.P.RequestFragment";
    /**
     * 0x5050 (20560) fits in 16 bits, which support-library fragments require of request codes;
     * the fragment ignores replies that carry any other code.
     */
    private static final int REQUEST_CODE = 0x5050;

    public interface OnRequestPermissionCallback {
        void onRequestPermissionResult(RequestPermissionResult result);
    }

    public static class Builder {
        private final Object host;
        /**
         * Starts empty, so show never iterates over null; an empty request reports STATE_GRANTED
         * at once.
         */
        private String[] permissions = new String[0];
        private OnRequestPermissionCallback callback;

        /**
         * host: a Fragment, an Activity or other Context, or an inner (e.g. anonymous listener)
         * object of one of these, whose enclosing instance is then used.
         */
        public Builder(Object host) {
            this.host = host;
        }

        public Builder requestPermissions(String... permissions) {
            // A null array, for example from requestPermissions((String[]) null), becomes an empty
            // one.
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Builder onRequestPermissionCallback(OnRequestPermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public void show() {
            // contextOf may return null; request then counts every permission as missing, finds no
            // activity, and reports them all as denied.
            request(contextOf(host), permissions, callback);
        }
    }

    /**
     * Headless fragment that asks for the permissions and receives the answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request right after creation: permissions is the full request used in the result,
         * while the system is asked only for the missing subset.
         */
        private String[] permissions;
        private OnRequestPermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            // A reply with another code is not this request's, so the fragment stays in place and
            // nothing is delivered.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            RequestPermissionResult result;
            // An empty grant array means the dialog was interrupted; the missing list is checked
            // again, and with no activity attached it becomes the whole request.
            if (grantResults.length == 0) {
                result = new RequestPermissionResult(RequestPermissionResult.STATE_CANCELED,
                        permissions, missing(getActivity(), permissions));
            } else {
                List<String> denied = new ArrayList<>();
                // Walks both arrays together and stops at the shorter one; requested holds only
                // the permissions that were missing when the request was made.
                for (int i = 0; i < requested.length && i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(requested[i]);
                    }
                }
                // Example: asked [CAMERA, RECORD_AUDIO] with CAMERA already granted, the system
                // gets [RECORD_AUDIO]; if the user refuses it, the result is STATE_DENIED with
                // permissions [CAMERA, RECORD_AUDIO] and denied [RECORD_AUDIO].
                result = new RequestPermissionResult(denied.isEmpty()
                        ? RequestPermissionResult.STATE_GRANTED : RequestPermissionResult.STATE_DENIED,
                        permissions, denied.toArray(new String[0]));
            }
            // getFragmentManager is null once the fragment is detached, so removal is skipped
            // then; commitAllowingStateLoss lets removal run even after the activity has saved its
            // state.
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // The removal is only queued at this point, so the callback runs before the fragment
            // is actually gone.
            deliver(callback, result);
        }
    }

    private static void request(Context context, String[] permissions, OnRequestPermissionCallback callback) {
        // Only permissions that are still missing are asked for; an empty result answers without
        // any UI.
        String[] denied = missing(context, permissions);
        if (denied.length == 0) {
            deliver(callback, new RequestPermissionResult(RequestPermissionResult.STATE_GRANTED, permissions, denied));
            return;
        }
        Activity activity = activityOf(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // nowhere to ask from: report what is missing
            deliver(callback, new RequestPermissionResult(RequestPermissionResult.STATE_DENIED, permissions, denied));
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // Keeps the same fragment object, with its permissions and callback fields, across a
        // configuration change such as rotation; those fields live nowhere else.
        fragment.setRetainInstance(true);
        // commitNow attaches the fragment synchronously, because requestPermissions on the next
        // line throws IllegalStateException on a fragment that is not yet attached.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // Only the missing subset goes to the system, so the grant array in the reply matches that
        // subset.
        fragment.requestPermissions(denied, REQUEST_CODE);
    }

    private static void deliver(OnRequestPermissionCallback callback, RequestPermissionResult result) {
        if (callback != null) {
            callback.onRequestPermissionResult(result);
        }
    }

    /** The permissions not yet granted (all of them when there is no context to check). */
    private static String[] missing(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // Order is kept: with CAMERA granted and RECORD_AUDIO not, [CAMERA, RECORD_AUDIO] yields
        // [RECORD_AUDIO]; a null context yields both.
        for (String permission : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts, such as a theme wrapper around an Activity, until an Activity
        // appears; an application context ends at a base that is not a wrapper, so the result is
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The context behind host: a Fragment's activity, the Context itself, or for an inner-class
     * object the context of its enclosing instance.
     */
    private static Context contextOf(Object host) {
        Object current = host;
        while (current != null) {
            // A Fragment is checked first; its getActivity is null before attach or after detach,
            // and request then treats that as having no context.
            if (current instanceof Fragment) {
                return ((Fragment) current).getActivity();
            }
            if (current instanceof Context) {
                return (Context) current;
            }
            // For an anonymous listener created inside an Activity, this steps out to the
            // Activity, which the next pass returns; an object with no outer instance gives null
            // and ends the loop.
            current = enclosingInstance(current);
        }
        return null;
    }

    private static Object enclosingInstance(Object inner) {
        // Superclasses are searched too, because the outer-reference field may be declared on a
        // parent inner class.
        for (Class<?> c = inner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // An inner-class object holds its enclosing instance in a synthetic field whose
                // name starts with this$; the first such field found is used.
                if (field.isSynthetic() && field.getName().startsWith("this$")) {
                    try {
                        field.setAccessible(true);
                        return field.get(inner);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
